/*
 * Callbacks that report a picked brand, product or product variant to whoever implements them.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

interface AddNewOfferCallback{
    /**
     * A picked brand comes with its category id.
     */
    fun onBrandSelected(categoryId: String, brandId: String)
    fun onProductSelected(productId: String, productName: String,productImage : String)
    fun onProductVariantSelected(productMetaId: String,productName: String, productImage: String,inPrice:String,outPrice:String)
}
