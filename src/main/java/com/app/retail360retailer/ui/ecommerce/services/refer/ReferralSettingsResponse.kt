/*
 * Gson model of the server reply for the referral setting. It holds the response attributes and
 * one ReferralSettings object, whose integer setting_value is the same JSON field that
 * UpdateReferralSettings sends back.
 */
package com.app.retail360retailer.ui.ecommerce.services.refer

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class ReferralSettingsResponse(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: ReferralSettings
) {
    /**
     * responseList is mapped to a single object, not a list, so Gson rejects a JSON array in that
     * position; last_update_ts is kept as an unparsed string.
     */
    data class ReferralSettings(
        @SerializedName("setting_id")
        val setting_id: Int,
        @SerializedName("setting_value")
        val setting_value: Int,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("last_update_id")
        val last_update_id: Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String
    )
}
