/*
 * Gson reads a reply with an attributes block and a responseList into these classes, where
 * responseList is one object holding two counts rather than an array.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class OfferCountResponse (
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: OfferCount
)
{
    data class OfferCount (
        @SerializedName("offerapplied")
        val offerApplied:Int,
        @SerializedName("offerview")
        val offerView:Int
    )
}
