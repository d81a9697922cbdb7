/*
 * Realm transaction that deletes every stored DBOverview row, leaving the overview table empty.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.realm.DBOverview
import io.realm.Realm

object ClearOverviewTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DBOverview::class.java).findAll().deleteAllFromRealm()
    }
}
