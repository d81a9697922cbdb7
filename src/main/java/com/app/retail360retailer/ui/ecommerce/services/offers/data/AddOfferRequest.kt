/*
 * Carries an offer's fields as a request body mapped by Gson, with each property's JSON key taken
 * from its SerializedName annotation. Every property is a var with a default, so an instance can
 * be built empty and then filled field by field.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

/**
 * Only images is renamed, and it goes out under the single key image. product_id and
 * product_meta_id are separate lists and each is empty by default. Every numeric field defaults to
 * 0 and every string to empty.
 */
data class AddOfferRequest(
    @SerializedName("offer_image") var offer_image:String="",
    @SerializedName("coupon_code") var coupon_code: String = "",
    @SerializedName("organisation_id") var organisation_id: Int = 0,
    @SerializedName("last_update_id") var last_update_id: Int = 0,
    @SerializedName("product_id") var product_id: List<Int> = ArrayList(),
    @SerializedName("product_meta_id") var product_meta_id: List<Int> = ArrayList(),
    @SerializedName("discount_percentage") var discount_percentage: Int = 0,
    @SerializedName("absolute_price") var absolute_price: Int = 0,
    @SerializedName("discount_value") var discount_value: Int = 0,
    @SerializedName("product_offer_type") var product_offer_type: Int = 0,
    @SerializedName("is_landing_page") var is_landing_page: Int = 0,
    @SerializedName("image") var images: List<String> = ArrayList(),
    @SerializedName("is_online") var is_online: Int = 0,
    @SerializedName("instruction") var instruction: String = "",
    @SerializedName("validity_date") var validity_date: String = "",
)
