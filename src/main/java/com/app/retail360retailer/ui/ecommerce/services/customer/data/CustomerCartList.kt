/*
 * Gson model of a customer cart response. The JSON key responseList is mapped onto cartDataList of
 * CartProduct entries, next to the shared Attributes block. Each SerializedName on the backing
 * field fixes the JSON key, so Kotlin property names can change freely.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class CustomerCartList(
    @field:SerializedName("attributes")
    val attributes: Attributes,
    @field:SerializedName("responseList")
    val cartDataList: List<CartProduct>
) {
    /**
     * With no default values there is no no-arg constructor, so Gson fills the fields directly. A
     * missing key then leaves a non-null String or List property holding null, and leaves an Int
     * at 0.
     */
    data class CartProduct(
        @field:SerializedName("mapping_id")
        val mappingId: Int,
        @field:SerializedName("product_id")
        val productId: Int,
        @field:SerializedName("product_name")
        val productName: String,
        @field:SerializedName("product_meta_id")
        val productMetaId: Int,
        @field:SerializedName("out_price")
        val outPrice: Int,
        @field:SerializedName("product_meta_code")
        val productMetaCode: String,
        @field:SerializedName("meta_key_text")
        val metaKeyText: String,
        @field:SerializedName("product_image")
        val productImage: String,
        @field:SerializedName("met_key_value")
        val metKeyValue: List<MetKeyValue>,
        @field:SerializedName("discount")
        val discount: Int,
        @field:SerializedName("after_discounted_price")
        val afterDiscountedPrice: Int,
        @field:SerializedName("qty")
        val qty: Int
    )
}
