/*
 * A LiveData observer for CustomerDetailViewActivity that receives a category id paired with its
 * brands. A non-empty result is saved to the activity's local store in a coroutine, and the brand
 * picker dialog opens at once. A null or empty result shows a toast. It works through the
 * activity's progress view, lifecycleScope and supportFragmentManager.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.services.offers.OfferListActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class CustomerDetailBrandListObserver(
    private val activity: CustomerDetailViewActivity
) : Observer<Pair<Int, BrandWithCategoryList>?> {

    /**
     * Hides the progress view on every result, including null and empty ones, so it never stays
     * visible.
     */
    override fun onChanged(pair: Pair<Int, BrandWithCategoryList>?) {
        // The progress view is nullable; when it is absent, nothing is hidden.
        activity.singleProductDialogProgress?.let { ViewUtils.gone(it) }
        if (pair != null && pair.second.brands.isNotEmpty()) {
            // lifecycleScope cancels the save if the activity is destroyed before it completes.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Saving to the database runs in a coroutine, so the dialog below can open before
                // the save finishes.
                activity.saveBrandsByCategoryInDB(
                    pair.first.toString(),
                    pair.second.brands
                )
            }
            // The category id becomes a string for both the save and the dialog, so 12 is passed
            // as "12" to each.
            OfferListActivity.BrandDialogFragment.newInstance(
                pair.first.toString(),
                pair.second.brands!!
            ).show(activity.supportFragmentManager, "brand")
        } else {
            // Both a null pair and an empty brand list end up here.
            Toast.makeText(activity, "No Brand Found", Toast.LENGTH_SHORT).show()
        }
    }
}
