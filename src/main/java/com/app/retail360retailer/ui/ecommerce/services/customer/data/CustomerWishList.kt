/*
 * Gson-mapped model of a customer's wish list response. It pairs the shared attributes block with
 * the JSON array under responseList, and each element of that array is decoded into a nested
 * WishedProduct.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class CustomerWishList(

    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val wishList: List<WishedProduct>

) {

    /**
     * Each property binds one snake_case key exactly as written, including met_key_value. qty is
     * read as a String while the prices are numeric.
     */
    data class WishedProduct(

        @SerializedName("mapping_id")
        val mappingId: Int,

        @SerializedName("product_id")
        val productId: Int,

        @SerializedName("product_name")
        val productName: String,

        @SerializedName("product_meta_id")
        val productMetaId: Int,

        @SerializedName("out_price")
        val outPrice: Int,

        @SerializedName("product_meta_code")
        val productMetaCode: String,

        @SerializedName("meta_key_text")
        val metaKeyText: String,

        @SerializedName("product_image")
        val productImage: String,

        @SerializedName("met_key_value")
        val metKeyValue: List<MetKeyValue>,

        @SerializedName("discount")
        val discount: Int,

        @SerializedName("after_discounted_price")
        val afterDiscountedPrice: Float,

        @SerializedName("qty")
        val qty: String


    )
}
