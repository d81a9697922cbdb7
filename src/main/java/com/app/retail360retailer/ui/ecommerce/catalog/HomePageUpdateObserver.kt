/*
 * Handles the result of changing a catalog's home-section flag. The outer pair holds the request
 * and the response body, and the Int is passed along to the adapter. A non-null body means
 * success.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Observer for home page (catalog section) update result.
 */
class HomePageUpdateObserver(private val activity: CatalogActivity) :
    Observer<Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>> {
    override fun onChanged(homePageData: Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>) {
        // A null response body is treated as a failed update.
        if (homePageData.first.second != null) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val catalogId = homePageData.first.first.catalog_id
                val isHomeSection = homePageData.first.first.is_home_section
                // On success only the stored Realm copy is updated, using the values from the
                // request.
                activity.updateCatalogInDb(catalogId, isHomeSection)
            }
        } else {
            Toast.makeText(activity, "Failed to update", Toast.LENGTH_SHORT).show()
            // On failure the adapter gets the requested is_home_section value and the accompanying
            // Int.
            activity.adapter.updateHome(homePageData.first.first.is_home_section, homePageData.second)
        }
    }
}
