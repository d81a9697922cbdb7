/*
 * Maps the reply to a coupon check: a message under attributes and the coupon under responseList,
 * where responseList is a single object rather than a list.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class VerifyOfferCodeResponse(
    @SerializedName("attributes")
    val attributes: Attribute,
    @SerializedName("responseList")
    val responseList: ResponseList
) {
    data class ResponseList(
        @SerializedName("coupon_code")
        val coupon_code: String
    )

    data class Attribute(
        @SerializedName("message")
        val msg: String
    )
}
