/*
 * Gson body whose is_clone flag is written under the capitalized key Is_clone.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.google.gson.annotations.SerializedName

data class CloneExchangeRequest(
    @SerializedName("Is_clone")
    val is_clone: Int
)
