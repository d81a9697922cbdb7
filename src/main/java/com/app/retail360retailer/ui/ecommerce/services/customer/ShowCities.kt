package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager

// show cities from local db, or load them from the server when none are stored
suspend fun showCities(dialog: CustomerFilterDialog) {
    val cities = RealmOperations.getCities()
    // Hits the server only when no cities are stored; that result arrives through CityObserver,
    // which saves them.
    if (cities.isEmpty()) {
        dialog.mViewModel.getCities(SessionManager.getOrganizationId(dialog.context!!))
    } else {
        // Stored cities are already filtered, so the list is shown as is.
        val fragment =
            CityDialogFragment.newInstance(cities, ShowCitiesCityCallback(dialog))
        fragment.show(dialog.fragmentManager!!, "city")
    }
}
