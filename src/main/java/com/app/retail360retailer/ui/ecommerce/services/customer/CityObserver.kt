/*
 * Reacts to a city list from the server by keeping only cities whose is_retailer_store equals 1.
 * It saves them to Realm in a coroutine and opens a city picker whose choice goes to CityCallback.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CityObserver(val dialog: CustomerFilterDialog) : Observer<GetCities> {
    override fun onChanged(cities: GetCities?) {
        // A null or empty response does nothing, and no picker opens.
        if (cities != null && cities.city.isNotEmpty()) {
            // filter by is_retailer_store == 1
            val cityList = ArrayList<GetCities.City>()
            cities.city.forEach { city ->
                if (city.is_retailer_store == 1) {
                    cityList.add(city)
                }
            }
            // save into local realm database
            dialog.lifecycleScope.launch(Dispatchers.Main) { saveCitiesLocally(cityList) }
            // Passing this observer lets CityCallback reach the dialog's views and view model.
            val fragment = CityDialogFragment.newInstance(cityList, CityCallback(this))
            fragment.show(dialog.fragmentManager!!, "city")

        }
    }

}
