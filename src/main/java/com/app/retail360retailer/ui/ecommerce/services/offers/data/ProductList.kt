/*
 * Gson reads a responseList array of products into these classes, each with an id, a name and an
 * image.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class ProductList (
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val product: List<Product>
)
{
    /**
     * isChecked has no JSON key, so it stays false after parsing; it is var so code can set it
     * later.
     */
    data class Product (
        @SerializedName("image")
        val image:String,
        @SerializedName("product_id")
        val productId:Int,
        @SerializedName("product_name")
        val productName:String,
        var isChecked:Boolean=false
    )
}
