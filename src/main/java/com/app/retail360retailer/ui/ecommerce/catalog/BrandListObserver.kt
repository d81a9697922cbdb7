/*
 * Handles each (category id, brand list) emission: it asks the activity to cache the brands for
 * that category, then shows ProductActivity.BrandDialogFragment under the "brand" tag, or a short
 * toast when the list is empty. The cache write runs in a coroutine that is not awaited, so the
 * dialog may open before the write finishes.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * to show brand list in dialog fragment
 */
class BrandListObserver(private val activity:ProductActivity) : Observer<Pair<Int,BrandWithCategoryList>> {
    override fun onChanged(t: Pair<Int,BrandWithCategoryList>?) {
        // A null emission is ignored, with no save, dialog or toast.
        t?.let {
            activity.lifecycleScope.launch(Dispatchers.Main) {
               activity.saveBrandsByCategoryInDB(t.first.toString(),t.second.brands)
            }
            // The category id is passed as text both to the save and to the dialog.
            if (t.second.brands.isNotEmpty()) {
                ProductActivity.BrandDialogFragment.newInstance(t.first.toString(),t.second.brands!!)
                    .show(activity.supportFragmentManager, "brand")
            } else {
                Toast.makeText(activity,"No Brand found",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
