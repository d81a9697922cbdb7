/*
 * Maps the JSON reply that lists section offers, with Gson matching each property to its
 * @SerializedName key. The reply holds an attributes block and a responseList array of offers.
 * Each offer carries its coupon, discount, image, status and validity details, plus product
 * entries typed as OfferList.OfferProduct.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

/**
 * The property sectionOffers is read from the JSON key responseList, and landingImages is read
 * from images, so renaming a property does not change its wire name.
 */
data class SectionOfferList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val sectionOffers: List<SectionOffer>
) {

    /**
     * Flags such as is_offer and is_online are Ints, so the payload must send numbers for them.
     * The Int? fields default to 0 when built from Kotlin and can also hold a JSON null.
     */
    data class SectionOffer(
        @SerializedName("coupon_code")
        val coupon_code: String,
        @SerializedName("discount_percentage")
        val discount_percentage: Int,
        @SerializedName("is_offer")
        val is_offer: Int,
        @SerializedName("language")
        val language: String,
        @SerializedName("last_update_ts")
        val last_update_ts: String,
        @SerializedName("offer_description")
        val offer_description: String,
        @SerializedName("offer_id")
        val offer_id: Int,
        @SerializedName("offer_image")
        val offer_image: String,
        @SerializedName("offer_image_type")
        val offer_image_type: Int,
        @SerializedName("offer_type")
        val offer_type: Int,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("product_offer_type")
        val product_offer_type: Int? = 0,
        @SerializedName("is_landing_page")
        val is_landing_page: Int? = 0,
        @SerializedName("absolute_price")
        val absolute_price: Int? = 0,
        @SerializedName("discount_value")
        val discount_value: Int? = 0,
        @SerializedName("product_data")
        val product_data: List<OfferList.OfferProduct>,
        @SerializedName("images")
        val landingImages: List<String>,
        @SerializedName("is_online")
        val is_online: Int = 0,
        @SerializedName("instruction")
        val instruction: String = "",
        @SerializedName("validity_date")
        val validity_date: String = ""
    )
}
