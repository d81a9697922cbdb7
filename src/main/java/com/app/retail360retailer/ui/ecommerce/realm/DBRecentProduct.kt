/*
 * Stores a recent product summary as a Realm object. The no-argument constructor serves Realm, and
 * copy overwrites every field of an existing instance in place.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBRecentProduct(
    var product_id : Int,
    var product_name : String,
    var product_status : Int,
    var product_variant_count: Int,
    var image : String
) : RealmObject() {

    constructor() : this(
        product_id = 0,
        product_name = "",
        product_status = 0,
        product_variant_count = 0,
        image = ""
    )


    /**
     * The variant count comes before the status here, the reverse of the constructor order.
     * Positional callers must pass them in this order.
     */
    fun copy(
        product_id : Int,
        product_name : String,
        product_variant_count : Int,
        product_status : Int,
        image : String
    ){
        this.product_id = product_id
        this.product_name = product_name
        this.product_variant_count = product_variant_count
        this.product_status = product_status
        this.image = image
    }
}
