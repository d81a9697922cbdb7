/*
 * Turns a category's brand reply into the brand picker of UpdateOfferActivity. An empty or missing
 * brand list ends in a short toast. Otherwise the brands are stored under the category and
 * showBrandForProduct is called with that category id.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair

class UpdateOfferBrandListObserver(private val activity: UpdateOfferActivity) : Observer<Pair<Int, BrandWithCategoryList>> {

    /**
     * The pair holds a category id first and its brand list second; a null pair gets the same
     * toast as an empty brand list.
     */
    override fun onChanged(pair: Pair<Int, BrandWithCategoryList>?) {
        pair?.let {
            // Runs on Main, where both the toast and the picker must run, and lifecycleScope drops
            // the work once the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // A category with no brands stops here with the toast, and nothing is saved for
                // it.
                if (pair.second.brands.isEmpty()) {
                    Toast.makeText(
                        activity,
                        "No Brand found",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Brands are saved under the category id as a string before the picker is
                    // shown, so the picker reads the saved data.
                    RealmOperations.saveBrandsByCategoryInDB(pair.first.toString(), pair.second.brands)
                    activity.showBrandForProduct(pair.first)

                }
            }
        } ?: Toast.makeText(
            activity,
            "No Brand found",
            Toast.LENGTH_SHORT
        ).show()
    }
}
