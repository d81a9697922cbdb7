/*
 * Handles taps on the order screen's store filter by reading cached cities from Realm. When some
 * exist it shows a CityDialogFragment with an "All" entry first. Picking "All" sets the fragment's
 * store to "0", relabels storeCityFilter and reloads orders. Picking a city asks the view model
 * for retailer details for that city's store.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CityFilterClickListener(private val fragment: OrderFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs on the main dispatcher in the fragment's lifecycleScope, so the dialog is shown on
        // the UI thread and the coroutine is cancelled when the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val localCities = RealmOperations.getCities()
            // Cached cities are shown directly; otherwise they are fetched from the server
            if (localCities.isNotEmpty()) {
                val localCities1: ArrayList<GetCities.City> = ArrayList()
                // Its city name "All" is what onCitySelected checks to turn this choice into store
                // "0".
                val allCity = GetCities.City(0, "", "All", "", 1)
                localCities1.add(allCity)
                localCities1.addAll(localCities)
                CityDialogFragment.newInstance(localCities1, object : CityDialogCallback {
                    override fun onCitySelected(city: GetCities.City) {
                        fragment.store =
                            if (city.city == "All") "0" else city.city
                        if (fragment.store == "0") {
                            val filterTextView =
                                fragment.view!!.findViewById<TextView>(R.id.storeCityFilter)!!
                            filterTextView.text = "Store: All"
                            fragment.loadOrders()
                        } else {

                            // The city's retailer_store_id, not its name, is sent, converted to a
                            // String.
                            fragment.mViewModel.getRetailerDtlsByLocationId(
                                SessionManager.getOrganizationId(
                                    fragment.context!!
                                ),
                                city.retailer_store_id.toString()
                            )
                        }
                    }
                }, true).show(fragment.fragmentManager!!, "city")
            } else {
                // This branch shows no dialog; it only starts the city fetch through the view
                // model.
                fragment.mViewModel.getCities(
                    SessionManager.getOrganizationId(
                        fragment.context!!
                    )
                )
            }
        }
    }

}
