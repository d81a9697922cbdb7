/*
 * Stores a recent product summary tagged with a category_id string as a Realm object. The
 * no-argument constructor supplies empty defaults, and copy overwrites all six fields in place.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

/**
 * No field is marked as a primary key, so the same category_id and product_id pair can be stored
 * more than once.
 */
open class DBRecentProductByCategoryId(
    var category_id : String,
    var product_id : Int,
    var product_name : String,
    var noOfVariants : Int,
    var product_status : Int,
    var image : String
) : RealmObject() {
    constructor() : this(
        category_id = "",
        product_id = 0,
        product_name = "",
        noOfVariants = 0,
        product_status = 0,
        image = ""
    )

    fun copy(
        category_id : String,
        product_id : Int,
        product_name : String,
        noOfVariants : Int,
        product_status : Int,
        image : String
    ){
        this.category_id = category_id
        this.product_id = product_id
        this.product_name = product_name
        this.noOfVariants = noOfVariants
        this.product_status = product_status
        this.image = image
    }
}
