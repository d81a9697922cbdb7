/*
 * Handles a city picked from the stored list that showCities opens. It fills the city field, keeps
 * the city's id in that field's tag, clears the store choice, and then requests the stores for
 * that city.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.utils.SessionManager

class ShowCitiesCityCallback(private val dialog: CustomerFilterDialog) : CityDialogCallback {
    override fun onCitySelected(city: GetCities.City) {
        dialog.mainView.findViewById<TextView>(R.id.txtCity)!!.apply {
            text = city.city
        }
        dialog.mainView.findViewById<TextView>(R.id.txtCity)!!.apply {
            // The tag holds retailer_store_id, the same id sent with the store request below.
            tag = city.retailer_store_id
        }
        dialog.mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
            text = ""
        }
        dialog.mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
            // Tag 0 means no store is set for the new city yet.
            tag = 0
        }
        dialog.mViewModel.getRetailerDtlsByLocationId(
            SessionManager.getOrganizationId(dialog.context!!),
            city.retailer_store_id.toString()
        )
    }

}
