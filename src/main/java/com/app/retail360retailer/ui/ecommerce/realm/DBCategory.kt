/*
 * Stores one category record as a Realm object; all seven fields have defaults, and unlike the
 * other records it has no copy method.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBCategory (
    var category_id:Int=0,

    var category_name:String="",

    var last_update_ts:String="",

    var category_image:String="",

    var no_of_product : Int = 0,

    var no_of_productvariant: Int = 0,

    var status: Int = 0
) : RealmObject(){
}
