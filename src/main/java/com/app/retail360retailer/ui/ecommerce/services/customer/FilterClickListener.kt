/*
 * Opens the customer filter dialog when the view is clicked, first requesting brands if none are
 * stored locally.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterClickListener(private val activity: CustomerDashboardActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val brandSize = activity.getBrandSizeFromLocal()
            if (brandSize == 0) {
                // Setting flag to 1 before loading lets BrandListObserver show the dialog once the
                // fetched brands are saved.
                activity.flag = 1
                activity.loadBrands()
            } else {
                val filterDialog = CustomerFilterDialog.newInstance(activity)
                filterDialog.show(activity.supportFragmentManager, "Filter")
            }
        }
    }
}
