/*
 * Gson model for the offer stats reply: the four counts arrive as a single object under the
 * "responseList" key and are read into stats, alongside an attributes block.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class OfferStatsResponse (
    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val stats: OfferStats
) {
    data class OfferStats (
        @SerializedName("offer")
        val offer: Int,

        @SerializedName("offerapplied")
        val offerApplied: Int,

        @SerializedName("discountgiven")
        val discountGiven: Int,

        @SerializedName("offerview")
        val offerView: Int

    )
}
