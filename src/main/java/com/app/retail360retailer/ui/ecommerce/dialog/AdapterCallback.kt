/*
 * Lets an adapter pass a ResponseList item to its host for a stock check.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

interface AdapterCallback {
    fun onCheckStock(req : ResponseList)

}
