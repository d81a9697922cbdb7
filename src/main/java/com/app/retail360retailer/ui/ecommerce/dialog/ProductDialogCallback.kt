/*
 * Callback that receives the single product a user picked.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList

interface ProductDialogCallback {
    fun onProductSelected(product: ProductList.Product)
}
