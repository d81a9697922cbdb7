/*
 * Saves each non-null brand list it observes into the local store on the main thread. It then
 * opens the customer filter dialog when the activity's flag is 1.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandListObserver(private val activity: CustomerDashboardActivity) : Observer<BrandList> {
    override fun onChanged(brandList: BrandList?) {

        // A null list is ignored, so nothing is saved and no dialog opens.
        if (brandList != null) {
            activity.lifecycleScope.launch(Dispatchers.Main) {

                activity.saveBrandsIntoLocalDB(brandList.brand)
                // FilterClickListener sets flag to 1 before requesting brands.
                if (activity.flag == 1) {
                    val filterDialog = CustomerFilterDialog.newInstance(activity)
                    filterDialog.show(activity.supportFragmentManager, "mFilter")
                }
            }
        }
    }
}
