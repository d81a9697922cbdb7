/*
 * Offer payload that ties a coupon code and image to a product and organisation; every property is
 * a var, so callers may reassign fields after construction.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class AddSingleOfferRequest(
    @SerializedName("offer_image")
    var offer_image: String,
    @SerializedName("coupon_code")
    var coupon_code: String,
    @SerializedName("organisation_id")
    var organisation_id: Int,
    @SerializedName("last_update_id")
    var last_update_id: Int,
    @SerializedName("product_id")
    var product_id: Int
)
