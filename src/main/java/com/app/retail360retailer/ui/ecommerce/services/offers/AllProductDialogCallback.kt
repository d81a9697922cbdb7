/*
 * Reports the products checked in a list, as integers, or a cancel.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

interface AllProductDialogCallback {
    fun onProductSelected(
            checkedProducts: ArrayList<Int>
    )
    fun onCancelFromProductList()
}
