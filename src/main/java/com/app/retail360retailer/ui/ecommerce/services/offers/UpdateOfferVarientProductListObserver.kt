package com.app.retail360retailer.ui.ecommerce.services.offers

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// a class to handle LiveData of ProductList; LiveData data is nullable so
// the observed type is nullable

class UpdateOfferVarientProductListObserver(private val activity: UpdateOfferVarientActivity) :
    Observer<ProductList?> {

    // when data is updated this call back will be called
    override fun onChanged(productList: ProductList?) {
        // if data is not null
        if (productList != null) {
            // A null value does nothing, with no dialog and no message. Mapping and the dialog
            // both run on Main within the activity's lifecycle scope.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // call product dialog with mapped values
                activity.callProductDialog(activity.mapProductToOfferProduct(productList.product))
            }
        }
    }
}
