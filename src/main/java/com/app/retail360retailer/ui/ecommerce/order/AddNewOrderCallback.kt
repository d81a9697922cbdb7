/*
 * Callback contract for handing a selected product variant, as a ResponseList, back to its
 * listener.
 */
package com.app.retail360retailer.ui.ecommerce.order

import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

interface AddNewOrderCallback {
    fun onProductVariantSelected(product: ResponseList)
}
