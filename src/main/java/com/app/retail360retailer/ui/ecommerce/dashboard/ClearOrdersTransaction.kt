/*
 * Realm transaction that deletes every stored DBOrder row in one step.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.realm.DBOrder
import io.realm.Realm

object ClearOrdersTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(DBOrder::class.java).findAll().deleteAllFromRealm()
    }
}
