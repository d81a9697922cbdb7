/*
 * Holds a new product's name, descriptions, category, organisation and brand together with one
 * variant's meta code, text, prices and images, all in one flat object that Gson serialises under
 * the SerializedName keys.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.google.gson.annotations.SerializedName

/**
 * productMetaCode is an Int here but a Long in AddProductVariant.
 */
data class AddProductWithVariant(
        @SerializedName("product_name") val productName: String,
        @SerializedName("product_long_description") val productLongDescription: String,
        @SerializedName("product_short_description") val productShortDescription: String,
        @SerializedName("category_id") val categoryId: Int,
        @SerializedName("organisation_id") val organisationId: Int,
        @SerializedName("product_meta_code") val productMetaCode: Int,
        @SerializedName("meta_key_text") val metaKeyText: String,
        @SerializedName("in_price") val inPrice: Long,
        @SerializedName("out_price") val outPrice: Long,
        @SerializedName("image") val image: List<String>,
        @SerializedName("brand_id") val brandId: Int
)
