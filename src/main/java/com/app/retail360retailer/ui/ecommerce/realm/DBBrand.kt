/*
 * Stores one brand record as a Realm object; the class is open and every parameter has a default,
 * so Realm can construct it with no arguments.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBBrand (

    var meta_key_value_id:Int=0,

    var brandName:String="",

    var image:String="",

    var organisation_id:Int=0,

    var product_count:Int?=0,

    var isChecked:Boolean=false

) : RealmObject(){
    /**
     * Overwrites all six fields in place and returns nothing; on a managed object this needs an
     * open write transaction.
     */
    fun copy(
        meta_key_value_id: Int,
        brandName: String,
        image: String,
        organisation_id: Int,
        product_count:Int?,
        isChecked:Boolean
    ) {
        this.meta_key_value_id = meta_key_value_id
        this.brandName = brandName
        this.image = image
        this.organisation_id = organisation_id
        this.product_count = product_count
        this.isChecked = isChecked
    }
}
