/*
 * Gson maps a paged product search response into these nested data classes by the keys in
 * @SerializedName. The attributes block holds the page number and page count. Each product in
 * responseList carries its ids, name, meta code, in and out prices, an image string and a nested
 * map of variant values.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.google.gson.annotations.SerializedName

data class SearchedProductList(
    @SerializedName("attributes")
    val attributes: SearchAttribute,
    @SerializedName("responseList")
    val responseList: List<SearchedProduct>
) {
    data class SearchAttribute(
        @SerializedName("page_count") val page_count: Int,
        @SerializedName("page") val page: Int
    )

    data class SearchedProduct(
        @SerializedName("product_id") val product_id: Int,
        @SerializedName("product_name") val product_name: String,
        @SerializedName("product_meta_id") val product_meta_id: Int,
        @SerializedName("product_meta_code") val product_meta_code: String,
        @SerializedName("meta_key_text") val meta_key_text: String,
        @SerializedName("in_price") val in_price: Int,
        @SerializedName("out_price") val out_price: Int,
        @SerializedName("met_key_value") val met_key_value: MetKeyValue,
        @SerializedName("image") val image: String
    ) {
        /**
         * Storage, Color and Ram are nullable, so a product whose JSON lacks any of these
         * capitalised keys gets null for that property.
         */
        data class MetKeyValue(
            @SerializedName("Storage") val storage: String?,
            @SerializedName("Color") val color: String?,
            @SerializedName("Ram") val ram: String?
        )
    }
}
