package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList

/**
 * Builds one offer product per input product, keeping input order; an empty list yields an empty
 * list. A product without an image is mapped with a null image.
 */
internal fun mapProductToOfferProduct(products: List<ProductList.Product>): ArrayList<OfferList.OfferProduct> {
    val offerProducts = ArrayList<OfferList.OfferProduct>()
    products.forEach {
        offerProducts.add(
            OfferList.OfferProduct(
                it.productId,
                it.product_name,
                it.image,
                it.out_price,
                it.in_price,
                it.product_meta_id
            )
        )
    }
    return offerProducts
}
