/*
 * Observes ProductList values and ignores null ones. For each non-null value it launches a
 * coroutine on the main dispatcher in the activity's lifecycle scope. That coroutine converts
 * list.product through the activity and hands the result to callProductDialog.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductListObserver(private val activity: UpdateOfferActivity): Observer<ProductList> {
    override fun onChanged(list: ProductList?) {
        if (list != null) {
            try {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    val productList =activity. mapProductToOfferProduct(list.product)
                    activity.callProductDialog(productList)
                }
            } catch (e: Exception) {
            }
        }
    }
}
