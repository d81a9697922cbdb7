/*
 * Defines one callback that reports a selected product along with a list of checked integers.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import java.util.ArrayList

interface ProductCallbacks {
    fun onProductSelected(product : ProductList.Product, checkedList : ArrayList<Int>)
}
