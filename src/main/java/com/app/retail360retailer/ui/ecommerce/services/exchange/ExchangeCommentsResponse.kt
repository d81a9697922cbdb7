/*
 * Gson model of a comments reply: shared Attributes plus responseList, which holds one
 * ExchangeComment per stored comment.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class ExchangeCommentsResponse(
    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val responseList: List<ExchangeComment>
) {
    /**
     * One comment on an exchange; image and last_update_ts arrive as plain strings and are not
     * parsed here.
     */
    data class ExchangeComment(
        @SerializedName("exchange_device_comments_id")
        val exchange_device_comments_id: Int,
        @SerializedName("exchange_id")
        val exchange_id: Int,
        @SerializedName("text")
        val text: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String,
    )
}
