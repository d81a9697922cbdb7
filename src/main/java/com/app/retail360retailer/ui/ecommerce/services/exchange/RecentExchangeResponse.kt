/*
 * Gson model for a recent-exchanges response: the shared attributes plus a list of exchanges using
 * ExchangeListResponse's Exchange type.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class RecentExchangeResponse(

    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: List<ExchangeListResponse.Exchange>) {

}
