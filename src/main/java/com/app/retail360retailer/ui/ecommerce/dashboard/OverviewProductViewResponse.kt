/*
 * Gson model for a product-view reply, shaped like the order reply: a status block plus a list of
 * view records keyed by @SerializedName.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.google.gson.annotations.SerializedName

/**
 * attributes holds the status pair; each responseList element becomes an OverviewProductView.
 */
data class OverviewProductViewResponse(
        @SerializedName("attributes")
        val attributes: OverviewProductViewAttribute,
        @SerializedName("responseList")
        val responseList: List<OverviewProductView>
) {

    /**
     * Same two string fields as the order reply's status block.
     */
    data class OverviewProductViewAttribute(
            @SerializedName("status_desc")
            val status_desc: String,
            @SerializedName("status")
            val status: String
    )

    /**
     * from_web_or_phone arrives as an integer code and is kept unmapped; last_update_ts is a raw
     * string.
     */
    data class OverviewProductView(
            @SerializedName("analytics_id")
            val analytics_id: Int,
            @SerializedName("customer_id")
            val customer_id: Int,
            @SerializedName("product_id")
            val product_id: Int,
            @SerializedName("from_web_or_phone")
            val from_web_or_phone: Int,
            @SerializedName("product_name")
            val product_name: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("phoneno")
            val phoneno: String,
            @SerializedName("last_update_ts")
            val last_update_ts: String
    )
}
