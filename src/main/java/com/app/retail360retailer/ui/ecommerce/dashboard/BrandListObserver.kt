/*
 * Observes brand list responses and, on a success status, replaces the activity's in-memory brand
 * list and then saves the same entries in a background coroutine.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist

import kotlinx.coroutines.launch

class BrandListObserver(private val activity: EcomDashBoardActivity) : Observer<GetBrandlist> {
    override fun onChanged(brandlist: GetBrandlist?) {
        // A null response or any other status leaves the current list unchanged.
        if (brandlist?.attributes?.status == "success") {
            activity.brandlist.clear()
            activity.brandlist.addAll(brandlist?.responseList!!)
            activity.lifecycleScope.launch {
                activity.saveBrands(brandlist?.responseList!!)
            }
        }
    }
}
