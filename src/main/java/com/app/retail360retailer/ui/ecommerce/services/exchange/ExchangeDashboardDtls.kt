/*
 * Gson model of a dashboard reply whose responseList is a single ExchangeDashboard object of
 * exchange counts, not a list.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class ExchangeDashboardDtls(
    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val responseList: ExchangeDashboard
) {
    /**
     * in_complete_exchange reads the JSON key spelled imcomplete_exchange, so that key must stay
     * exactly as written.
     */
    data class ExchangeDashboard(
        @SerializedName("complete_exchange")
        val complete_exchange: Int,
        @SerializedName("active_exchange")
        val active_exchange: Int,
        @SerializedName("imcomplete_exchange")
        val in_complete_exchange: Int
    )
}
