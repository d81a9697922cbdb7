/*
 * Realm-stored meta key value row holding the key and value, image, status, organisation and
 * last-update details, plus a selection flag.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBColor  (
    var metaKeyValueId: Int = 0,
    var metaKeyId: Int = 0,
    var metaKeyValue: String = "",
    var image: String = "",
    var status: Int = 0,
    var organisationId: Int = 0,
    var lastUpdateId: Int = 0,
    var lastUpdateTs: String = "",
    var homeBrand: Int = 0,
    var metaKey: String = "",
    var isChecked:Boolean =false
): RealmObject(){


    /**
     * Replaces all eleven fields at once in place; on a managed object, call it within a Realm
     * write transaction.
     */
    fun copy(metaKeyValueId: Int,
             metaKeyId: Int,
             metaKeyValue: String,
             image: String,
             status: Int,
             organisationId: Int,
             lastUpdateId: Int,
             lastUpdateTs: String,
             homeBrand: Int,
             metaKey: String,
             isChecked:Boolean
    ){
        this.metaKeyValueId = metaKeyValueId
        this.metaKeyId = metaKeyId
        this.metaKeyValue = metaKeyValue
        this.image = image
        this.status = status
        this.organisationId = organisationId
        this.lastUpdateId = lastUpdateId
        this.lastUpdateTs = lastUpdateTs
        this.homeBrand = homeBrand
        this.metaKey = metaKey
        // The checked flag is persisted with the rest, since nothing here excludes it from Realm
        // storage.
        this.isChecked = isChecked
    }
}
