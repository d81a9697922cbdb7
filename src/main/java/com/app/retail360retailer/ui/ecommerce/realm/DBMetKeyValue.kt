/*
 * Realm-stored nullable color, ram and storage strings that default to empty; copy overwrites all
 * three in place, nulls included.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBMetKeyValue  (
    var color: String? = "",
    var ram: String? = "",
    var storage: String? = ""
): RealmObject(){



    fun copy(
             color: String?,
             ram: String?,
             storage: String?
    ){
        this.color = color
        this.ram = ram
        this.storage = storage
    }
}
