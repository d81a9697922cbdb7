/*
 * Request body holding a single coupon code under the JSON key coupon_code.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class VerifyOfferCode(
    @SerializedName("coupon_code")
    val coupon_code: String
)
