/*
 * Fills a DashboardOverview supplied by the caller from the first stored DBOverview row.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.realm.DBOverview
import io.realm.Realm

class ShowOverViewTransaction(private val overView: DashboardOverviewResponse.DashboardOverview) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        // When no row is stored, each field falls back to zero. Callers then cannot tell an empty
        // table from real zero counts.
        val result = realm.where(DBOverview::class.java).findFirst()
        overView.orders = result?.orders ?: 0
        overView.product_view = result?.product_view ?: 0
        overView.sales = result?.sales ?: 0F
        overView.store_view = result?.store_view ?: 0

    }
}
