/*
 * A LiveData observer for OfferListActivity. For a category id with a non-empty brand list, it
 * hides the progress view, starts saving the brands locally, and opens BrandDialogFragment.
 * Otherwise it shows a toast. The save and the dialog run independently of each other.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives a category id paired with its brands, caches them and opens the brand picker.
 */
internal class OfferListBrandListObserver(private val activity: OfferListActivity) :
    Observer<Pair<Int, BrandWithCategoryList>?> {
    override fun onChanged(pair: Pair<Int, BrandWithCategoryList>?) {
        // gone is called through a safe call, so a missing progress view is skipped.
        activity.singleProductDialogProgress?.gone()
        // A null pair or empty brand list shows a toast instead of an empty dialog.
        if (pair != null && pair.second.brands.isNotEmpty()) {
            // Saving to the database is launched and not awaited, so the dialog opens before the
            // save completes.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // The save runs on the main dispatcher inside lifecycleScope, so it is cancelled
                // if the activity is destroyed first.
                activity.saveBrandsByCategoryInDB(
                    pair.first.toString(),
                    pair.second.brands
                )
            }
            // The category id is passed as a string, so 7 becomes "7". The same string goes to the
            // save above, so the dialog and the local store use one key.
            OfferListActivity.BrandDialogFragment.newInstance(
                pair.first.toString(),
                pair.second.brands!!
            ).show(activity.supportFragmentManager, "brand")
        } else {
            // Reached both for a null pair and for an empty brand list.
            Toast.makeText(activity, "No Brand Found", Toast.LENGTH_SHORT).show()
        }
    }
}
