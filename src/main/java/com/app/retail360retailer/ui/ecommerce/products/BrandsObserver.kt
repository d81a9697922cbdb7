/*
 * Observes brand lists and replaces the fragment's in-memory brands with each new list. It then
 * saves that list to the local database in a coroutine bound to the fragment's lifecycle, and
 * ignores null updates.
 */
package com.app.retail360retailer.ui.ecommerce.products

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import kotlinx.coroutines.launch

class BrandsObserver<T>(private val fragment: ProductFragment) : Observer<BrandList> {
    override fun onChanged(t: BrandList?) {
        t?.let { list ->
            fragment.brands.clear()
            fragment.brands.addAll(list.brand)
            fragment.lifecycleScope.launch {
                fragment.saveBrandsIntoLocalDB(list.brand)
            }
        }
    }

}
