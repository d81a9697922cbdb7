/*
 * Hands the filtered city list from CityObserver to RealmOperations.saveCities, which stores it
 * locally.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

// save cities locally
suspend fun saveCitiesLocally(responseList: ArrayList<GetCities.City>) {
    RealmOperations.saveCities(responseList)
}
