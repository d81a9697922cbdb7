package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// a class to handle LiveData of Pair<Int, BrandWithCategoryList>; LiveData data is nullable so
// the observed type is nullable

class UpdateOfferVarientBrandListObserver(private val activity: UpdateOfferVarientActivity) :
    Observer<Pair<Int, BrandWithCategoryList>?> {
    /**
     * first is the category id, saved as a string key, so brands for category 5 are stored under
     * "5".
     */
    override fun onChanged(brandList: Pair<Int, BrandWithCategoryList>?) {
        // if data was not null
        if (brandList != null) {
            // Runs on Main because it writes to realm and then updates views; the work is
            // cancelled with the activity lifecycle.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // if brand list is empty
                if (brandList.second.brands.isEmpty()) {
                    // make a Toast show no brand found
                    Toast.makeText(activity, "No Brand found", Toast.LENGTH_SHORT).show()
                } else {
                    // save brands to realmDB
                    // save value in this manner :
                    // category_id to brands
                    RealmOperations.saveBrandsByCategoryInDB(
                        brandList.first.toString(),
                        brandList.second.brands
                    )

                    // show brand view
                    activity.showBrandForProduct(brandList.first)
                }
            }
        } else {
            // A null value shows the same message as an empty brand list.
            Toast.makeText(activity, "No Brand found", Toast.LENGTH_SHORT).show()
        }
    }
}
