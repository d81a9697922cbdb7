/*
 * Callback that receives the list of checked integers once a product selection is made.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

interface ProductCallbacks {
    fun onProductSelected(checkedList: ArrayList<Int>)
}
