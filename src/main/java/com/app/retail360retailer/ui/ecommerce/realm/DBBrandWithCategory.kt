/*
 * Stores a brand as it appears under one category, keyed by a text category id and a numeric brand
 * id, along with its product count.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBBrandWithCategory (
    var category_id:String = "",

    var brand_id:Int=0,

    var brandName:String="",

    var image:String="",

    var noOfProducts : Int = 0

) : RealmObject(){
    /**
     * Reassigns all five fields in place instead of building a new object.
     */
    fun copy(
        category_id: String,
        brand_id: Int,
        brandName: String,
        image: String,
        noOfProducts: Int){
        this.category_id = category_id
        this.brand_id = brand_id
        this.brandName = brandName
        this.noOfProducts = noOfProducts
        this.image = image
    }
}
