/*
 * Gson model for a category's product response: the JSON "responseList" array is read into
 * products, next to shared Attributes metadata.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class RecentProductByCategoryList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val products: List<RecentProductByCategory>
) {
    /**
     * One product entry, where product_meta_count is read into noOfVariants; every field except
     * product_status declares a Kotlin default value.
     */
    data class RecentProductByCategory(

        @SerializedName("product_id")
        val product_id: Int = 0,
        @SerializedName("product_name")
        val product_name: String = "",
        @SerializedName("product_meta_count")
        val noOfVariants: Int = 0,
        @SerializedName("product_status")
        val product_status: Int,
        @SerializedName("image")
        val image: String = "",
    )
}
