/*
 * Realm transaction that deletes every stored DBCategory. saveCategoryInDB runs it before it
 * inserts the new categories.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm

/** Realm transaction that clears all categories. */
object ClearCategoriesTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DBCategory::class.java).findAll().deleteAllFromRealm()
    }
}
