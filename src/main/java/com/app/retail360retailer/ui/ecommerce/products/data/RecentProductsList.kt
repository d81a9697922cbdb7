/*
 * Gson model for the recent-products response: the "responseList" array holds each product with
 * shared Attributes, with the same JSON keys as the category list model.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class RecentProductsList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: List<RecentProduct>
) {
    /**
     * Unlike the category entry, no field here has a default, and product_meta_count is read into
     * product_variant_count.
     */
    data class RecentProduct(
        @SerializedName("product_id")
        val product_id: Int,
        @SerializedName("product_name")
        val product_name: String,
        @SerializedName("product_meta_count")
        val product_variant_count: Int,
        @SerializedName("product_status")
        val product_status: Int,
        @SerializedName("image")
        val image: String,

    )
}
