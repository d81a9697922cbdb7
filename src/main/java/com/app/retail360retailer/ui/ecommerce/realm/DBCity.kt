/*
 * Realm-stored retailer store entry; defaults on every field give Realm the no-argument
 * constructor it needs, and the class stays open for Realm.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBCity(
    var retailer_store_id: Int = 0,
    var retailer_name: String = "",
    var city: String = "",
    var image: String = "",
    var is_retailer_store: Int = 0
): RealmObject(){



    /**
     * Mutates all fields in place rather than returning a copy; managed objects need a write
     * transaction.
     */
    fun copy(
        retailer_store_id: Int,
        retailer_name: String,
        city: String,
        image: String,
        is_retailer_store: Int
    ){
        this.retailer_store_id = retailer_store_id
        this.retailer_name = retailer_name
        this.city = city
        this.image = image
        this.is_retailer_store = is_retailer_store
    }
}
