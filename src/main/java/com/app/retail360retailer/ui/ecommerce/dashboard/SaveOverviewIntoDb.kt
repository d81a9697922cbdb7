/*
 * Replaces the stored dashboard overview with the given one. One transaction empties DBOverview,
 * and a second creates a new row, passing it the orders, sales and view counts.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.realm.DBOverview
import io.realm.Realm

class SaveOverviewIntoDb(private val overview: DashboardOverviewResponse.DashboardOverview) {
    operator fun invoke() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(ClearOverviewTransaction)
        realm.executeTransaction { r: Realm ->
            r.createObject(DBOverview::class.java).copy(
                orders = overview.orders,
                sales = overview.sales,
                store_view = overview.store_view,
                product_view = overview.product_view
            )
        }
        realm.close()
    }
}
