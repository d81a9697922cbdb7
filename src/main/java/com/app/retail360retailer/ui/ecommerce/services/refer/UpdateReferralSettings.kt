/*
 * Gson request body carrying only a new integer setting_value.
 */
package com.app.retail360retailer.ui.ecommerce.services.refer

import com.google.gson.annotations.SerializedName

data class UpdateReferralSettings(
    @SerializedName("setting_value")
    val setting_value: Int
)
