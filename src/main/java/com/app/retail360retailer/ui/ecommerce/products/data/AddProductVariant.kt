/*
 * Holds a product variant's ids, meta code and text, prices and image list, which Gson serialises
 * under the snake_case keys given in each SerializedName annotation.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.google.gson.annotations.SerializedName

data class AddProductVariant(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("product_meta_code") val productMetaCode: Long,
        @SerializedName("meta_key_text") val metaKeyText: String,
        @SerializedName("in_price") val inPrice: Long,
        @SerializedName("out_price") val outPrice: Long,
        @SerializedName("image") val image: List<String>,
        @SerializedName("organisation_id") val organisationId: Int,
        @SerializedName("last_update_id") val last_update_id:Int
)
