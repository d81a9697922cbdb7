/*
 * Describes the JSON reply for store view analytics in the same shape as the sales reply: a status
 * block and a list of visit rows, parsed by Gson through their SerializedName keys.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.google.gson.annotations.SerializedName

data class OverviewStoreViewResponse(
    @SerializedName("attributes") val attributes: OverviewStoreViewAttribute,
    @SerializedName("responseList") val responseList: List<OverviewStoreView>
) {
    data class OverviewStoreViewAttribute(
        @SerializedName("status_desc") val status_desc: String,
        @SerializedName("status") val status: String
    )
    /**
     * Unlike the sales row, from_web_or_phone is a String here, so code that handles both lists
     * cannot read that field as one type.
     */
    data class OverviewStoreView(
        @SerializedName("analytics_id") val analytics_id: Int,
        @SerializedName("customer_id") val customer_id: Int,
        @SerializedName("from_web_or_phone") val from_web_or_phone: String,
        @SerializedName("organisation_id") val organisation_id: Int,
        @SerializedName("last_update_ts") val last_update_ts: String,
        @SerializedName("name") val name: String,
        @SerializedName("phoneno") val phoneno: String
    )
}
