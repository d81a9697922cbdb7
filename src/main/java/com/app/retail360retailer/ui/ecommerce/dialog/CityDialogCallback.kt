/*
 * Declares the callback that receives the city a user picks.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.order.data.GetCities

interface CityDialogCallback {
    fun onCitySelected(city: GetCities.City)
}
