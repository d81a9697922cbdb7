/*
 * Gson reads a coupon list response into this class: the shared Attributes plus a responseList
 * array, where each element becomes one OfferCode.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class OfferCodeList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: List<OfferCode>
) {
    /**
     * Gson matches keys by annotation string, not property name: maximum_value fills
     * maximum_discount_value, unique_flag fills oncePerCustomer and validity_td fills expiry_date,
     * so renaming properties is harmless but editing a key string stops that field being read.
     * couponAmount arrives as a String, while minimumPurchase and the maximum are Int.
     */
    data class OfferCode(
        @SerializedName("coupon_id")
        val couponId: Int,
        @SerializedName("coupon_name")
        val couponName: String,
        @SerializedName("coupon_code")
        val couponCode: String,
        @SerializedName("coupon_type")
        val couponType: Int,
        @SerializedName("coupn_image_url")
        var coupn_image_url: String,
        @SerializedName("coupon_amount")
        val couponAmount: String,
        @SerializedName("minimum_purchase")
        val minimumPurchase: Int,
        @SerializedName("maximum_value")
        val maximum_discount_value: Int,
        @SerializedName("unique_flag")
        val oncePerCustomer: Int,
        @SerializedName("validity_td")
        val expiry_date: String,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String
    )
}
