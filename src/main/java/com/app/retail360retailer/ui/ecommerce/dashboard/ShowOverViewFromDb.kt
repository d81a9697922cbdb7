/*
 * Reads the stored dashboard overview into a fresh DashboardOverview through
 * ShowOverViewTransaction, and returns it after closing Realm.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import io.realm.Realm

class ShowOverViewFromDb {
    operator fun invoke(): DashboardOverviewResponse.DashboardOverview {
        val realm = Realm.getDefaultInstance()
        val overview = DashboardOverviewResponse.DashboardOverview()
        realm.executeTransaction(ShowOverViewTransaction(overview))
        realm.close()
        return overview
    }
}
