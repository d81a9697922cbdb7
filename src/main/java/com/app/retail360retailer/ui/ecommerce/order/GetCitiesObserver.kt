/*
 * Handles the city reply in the add-customer dialog. Store cities are picked out, cached through
 * RealmOperations and offered in CityDialogFragment. Picking one fills the city field and asks the
 * view model for the retailer details of that city's store.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity.AddCustomerDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives fetched cities, caches the retailer-store ones and opens the picker with them.
 */
internal class GetCitiesObserver(private val fragment: AddCustomerDialogFragment) :
    Observer<GetCities> {
    override fun onChanged(cities: GetCities?) {
        // Null means the fetch failed, so only a toast is shown and nothing is cached.
        if (cities == null) {
            Toast.makeText(fragment.requireActivity(), "Failed to fetch city", Toast.LENGTH_SHORT)
                .show()
            return
        }

        val newCity: MutableList<GetCities.City> = mutableListOf()
        // An empty reply list leads to an empty cache write and an empty picker.
        for (city in cities.city) {
            // Only entries with is_retailer_store equal to 1 are kept, so the cache and the picker
            // hold store cities only.
            if (city.is_retailer_store == 1) {
                newCity.add(city)
            }
        }
        // Saving is launched without waiting, so the dialog opens before the cache write finishes.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            RealmOperations.saveCities(newCity)
        }
        // The picker is shown under the tag "city" through the fragment's fragment manager.
        CityDialogFragment.newInstance(newCity, object : CityDialogCallback {
            override fun onCitySelected(city: GetCities.City) {
                // Same tag and retailer lookup as the cached path in BindDialogClickListener, so
                // both paths leave the form alike.
                fragment.view!!.findViewById<TextView>(R.id.txtCity)!!.tag = "1"
                fragment.view!!.findViewById<TextView>(R.id.txtCity)!!.text = city.city
                // The city's retailer_store_id, sent as text, selects which store's details are
                // fetched.
                fragment.mViewModel.getRetailerDtlsByLocationId(
                    SessionManager.getOrganizationId(fragment.context!!),
                    city.retailer_store_id.toString()
                )
            }
        }).show(fragment.fragmentManager!!, "city")
    }
}
