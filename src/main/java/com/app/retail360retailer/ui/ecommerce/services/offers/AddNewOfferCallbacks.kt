/*
 * One callback for a picked product variant, with the same parameters as the like-named method in
 * AddNewOfferCallback.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

interface AddNewOfferCallbacks {
    fun onProductVariantSelected(
        productMetaId: String,
        productName: String,
        productImage: String,
        inPrice: String,
        outPrice: String
    )
}
