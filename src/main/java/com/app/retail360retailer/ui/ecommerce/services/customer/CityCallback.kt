/*
 * Handles a city picked in the dialog that CityObserver opens: it shows the city name, clears the
 * store field and requests that city's stores from the view model.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.utils.SessionManager

class CityCallback(private val observer: CityObserver) : CityDialogCallback {
    override fun onCitySelected(city: GetCities.City) {
        // Only the text is set here, so the txtCity tag keeps whatever value it held before.
        observer.dialog.mainView.findViewById<TextView>(R.id.txtCity)!!.apply {
            text = city.city
        }
        // Clearing the store and resetting its tag to 0 stops a store chosen for the earlier city
        // from staying set.
        observer.dialog.mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
            text = ""
            tag = 0
        }
        // Loads the stores for the chosen city; the result reaches CustomerFilterStoreObserver.
        observer.dialog.mViewModel.getRetailerDtlsByLocationId(
            SessionManager.getOrganizationId(observer.dialog.context!!),
            city.retailer_store_id.toString()
        )
    }

}
