/*
 * Gson body carrying a single integer status field for an exchange.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.google.gson.annotations.SerializedName

data class CloseExchangeRequest(
    @SerializedName("status")
    val status: Int
)
