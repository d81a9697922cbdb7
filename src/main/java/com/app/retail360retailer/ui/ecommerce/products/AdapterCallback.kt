/*
 * Callback through which an adapter asks its host to check a product's stock.
 */
package com.app.retail360retailer.ui.ecommerce.products

interface AdapterCallback{
    fun onCheckStock(productMetaId:Int,productName:String)
}
