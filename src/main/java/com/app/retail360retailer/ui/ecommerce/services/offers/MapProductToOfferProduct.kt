package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList

/**
 * A product without an image is mapped with a null image, like the others; any other failure stops
 * the loop, so the result holds only the products mapped before that one.
 */
fun mapProductsToOfferProducts(products : List<ProductList.Product>): ArrayList<OfferList.OfferProduct>{
    val offerProducts: ArrayList<OfferList.OfferProduct> = ArrayList()
    try{

        for(product in products){
            offerProducts.add(
                OfferList.OfferProduct(
                    product.productId,
                    product.product_name,
                    product.image,
                    product.out_price,
                    product.in_price,
                    product.product_meta_id
                )
            )
        }
    }  catch (e: Exception) {
    }
    return offerProducts
}
