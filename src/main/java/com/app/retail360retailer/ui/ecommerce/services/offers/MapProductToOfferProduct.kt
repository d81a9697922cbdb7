package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList

/**
 * A null image makes `!!` throw. The catch then stops the loop, so the result holds only the
 * products mapped before that one.
 */
fun mapProductsToOfferProducts(products : List<ProductList.Product>): ArrayList<OfferList.OfferProduct>{
    val offerProducts: ArrayList<OfferList.OfferProduct> = ArrayList()
    try{

        for(product in products){
            offerProducts.add(
                OfferList.OfferProduct(
                    product.productId,
                    product.product_name,
                    product.image!!,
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
