/*
 * Lets a listener receive a selected product together with a list of checked integers.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList

interface ProductCallbacks{

    fun onProductSelected(product: ProductList.Product, checkedList: ArrayList<Int>)
}
