/*
 * Handles a brand-list result for the multiple-product offer screen. A null pair or an empty brand
 * list shows a "No Brand found" toast. Otherwise the brands are saved under the pair's first
 * value, as a string, and then shown for that same value.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first value of the pair is used as the category key; the second holds the brands found for
 * it.
 */
class BrandListObserver(private val activity: AddOfferForMultipleProductActivity) : Observer<Pair<Int, BrandWithCategoryList>?> {
    override fun onChanged(pair: Pair<Int, BrandWithCategoryList>?) {
        pair?.apply {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // An empty list triggers the same toast as a null pair, so neither case saves or
                // shows anything.
                if (second.brands.isEmpty())
                    Toast.makeText(activity, "No Brand found", Toast.LENGTH_SHORT).show()
                else{
                    val brands: List<BrandWithCategoryList.BrandWithCategory> = second.brands
                    // Saving comes before showing, so the stored brands are in place when
                    // showBrandForProduct runs.
                    activity.saveBrandsByCategoryInDB(first.toString(),brands)
                    activity.showBrandForProduct(first)
                }
            }
        }?:Toast.makeText(activity, "No Brand found", Toast.LENGTH_SHORT).show()
    }

}
