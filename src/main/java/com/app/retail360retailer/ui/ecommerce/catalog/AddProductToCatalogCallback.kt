/*
 * Callback that reports either a chosen product variant or a chosen category and brand, with the
 * two ids as strings.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

interface AddProductToCatalogCallback{
    fun  onProductVariantSelected(product: ResponseList)
    fun  onBrandSelected(categoryId:String,brandId:String)
}
