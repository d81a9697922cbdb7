/*
 * Deletes every object from the default Realm in one transaction, only printing any exception.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import io.realm.Realm

suspend fun clearRealmDatabase() {
    try {
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
