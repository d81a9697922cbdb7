/*
 * Holds coupon-code fields for a JSON request body, and Gson takes each key from its
 * SerializedName annotation rather than from the Kotlin property name.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

/**
 * Two properties go out under other keys: maximum_discount_value as maximum_value and
 * oncePerCustomer as unique_flag. An instance built with no arguments sends select_all_product as
 * 1 and coupon_type as -1.
 */
data class AddOfferCodeRequest(
    @SerializedName("product_id") var product_id: List<Int> = ArrayList(),
    @SerializedName("select_all_product") var select_all_product: Int = 1,
    @SerializedName("coupon_code") var coupon_code: String = "",
    @SerializedName("coupon_type") var coupon_type: Int = -1,
    @SerializedName("coupn_image_url") var coupn_image_url: String = "",
    @SerializedName("coupon_amount") var coupon_amount: Int = 0,
    @SerializedName("minimum_purchase") var minimum_purchase: Int = 0,
    @SerializedName("maximum_value") var maximum_discount_value: Int = 0,
    @SerializedName("unique_flag") var oncePerCustomer: Int = 0,
    @SerializedName("expiry_date") var expiry_date: String = "",
    @SerializedName("organisation_id") var organisation_id: Int = 0
)
