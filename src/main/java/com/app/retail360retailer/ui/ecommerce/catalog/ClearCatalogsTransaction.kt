/*
 * Realm transaction that deletes every stored DBCatalog. saveCatalogsInDB runs it before writing
 * the fresh list.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.realm.DBCatalog
import io.realm.Realm

/** Realm transaction that clears all catalogs. */
object ClearCatalogsTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DBCatalog::class.java).findAll().deleteAllFromRealm()
    }
}
