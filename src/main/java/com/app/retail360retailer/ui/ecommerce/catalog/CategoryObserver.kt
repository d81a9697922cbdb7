/*
 * Observer that writes each non-empty category response into the local database through the
 * activity.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryObserver(private val activity: CatalogActivity) : Observer<CategoryListResponse?> {
    override fun onChanged(response: CategoryListResponse?) {
        // Null or empty responses are ignored, so the stored categories stay as they were.
        if (response != null && response.categories.isNotEmpty()) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.saveCategoryInDB(response.categories)
            }
        }
    }
}
