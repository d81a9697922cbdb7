/*
 * Turns a fetched city list into a store-city filter picker for the order screen. Only cities with
 * is_retailer_store equal to 1 are kept. They are cached through RealmOperations and listed after
 * a leading "All" entry. Picking "All" sets fragment.store to "0", resets the filter label and
 * reloads orders. Any other city starts a retailer-details lookup by its store id instead.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CitiesObserver(private val fragment: OrderFragment) :
    Observer<GetCities> {
    /**
     * A null value or a null city list throws at the loop's !! before anything is saved or shown.
     */
    override fun onChanged(cities: GetCities?) {
        val localCities: ArrayList<GetCities.City> = ArrayList()
        // The added "All" entry, with id 0, always heads the list so the user can clear the store
        // filter.
        val allCity = GetCities.City(0, "", "All", "", 1)
        localCities.add(allCity)
        val localCities1: ArrayList<GetCities.City> = ArrayList()

        // Example: three cities flagged 1, 0 and 1 give two kept entries, and the dialog shows
        // three rows including "All".
        for (city in cities?.city!!) {
            if (city.is_retailer_store == 1)
                localCities1.add(city)
        }
        //save to realm
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            RealmOperations.saveCities(
                localCities1
            )
        }
        localCities.addAll(localCities1)
        CityDialogFragment.newInstance(localCities, object : CityDialogCallback {
            override fun onCitySelected(city: GetCities.City) {

                // For a real city, store holds the city name, not an id. A city whose name is
                // exactly "All" is treated like the added entry.
                fragment.store =
                    if (city.city == "All") "0" else city.city
                if (fragment.store == "0") {
                    val filterTextView =
                        fragment.view!!.findViewById<TextView>(R.id.storeCityFilter)!!
                    filterTextView.text = "Store: All"
                    fragment.loadOrders()
                } else {
                    // This path does not touch the label or reload orders here.
                    fragment.mViewModel.getRetailerDtlsByLocationId(
                        SessionManager.getOrganizationId(
                            fragment.context!!
                        ),
                        city.retailer_store_id.toString()
                    )
                }
            }
        }).show(fragment.fragmentManager!!, "city")
    }
}
