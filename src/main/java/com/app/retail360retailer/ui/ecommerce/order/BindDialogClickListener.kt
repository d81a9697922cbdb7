/*
 * Lets the user pick a city for a new customer from the add-customer dialog. When cities are
 * cached, a pick writes the city name and tag "1" into the dialog's txtCity view and asks the view
 * model for retailer details of that city's store.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.widget.TextView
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

internal class BindDialogClickListener(private val fragment: AddCustomerDialogFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs on the main thread in the fragment's lifecycle scope, so the coroutine is cancelled
        // if the fragment is destroyed before the cached cities are read.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Cached cities are offered directly; otherwise they are requested from the server
            val cities: MutableList<GetCities.City> = RealmOperations.getCities()
            if (cities.isNotEmpty()) {
                CityDialogFragment.newInstance(cities, object : CityDialogCallback {
                    override fun onCitySelected(city: GetCities.City) {
                        // The tag is set before the text; each lookup goes through fragment.view
                        // with !!, so it throws if the dialog's view is gone when the callback
                        // fires.
                        fragment.view!!.findViewById<TextView>(R.id.txtCity)!!.tag = "1"
                        fragment.view!!.findViewById<TextView>(R.id.txtCity)!!.text =
                            city.city
                        // The lookup pairs the session's organization id with the chosen city's
                        // retailer_store_id as a string.
                        fragment.mViewModel.getRetailerDtlsByLocationId(
                            SessionManager.getOrganizationId(fragment.context!!),
                            city.retailer_store_id.toString()
                        )
                    }
                }).show(fragment.fragmentManager!!, "city")
            } else {
                // Only starts the fetch; GetCitiesObserver shows the picker once the result arrives.
                fragment.mViewModel.getCities(SessionManager.getOrganizationId(fragment.context!!))
            }
        }

    }
}
