/*
 * Gson maps the JSON "status" and "msg" fields onto these two strings.
 */
package com.app.retail360retailer.ui.addorganisation.data

import com.google.gson.annotations.SerializedName

data class RetailerCodeResponse(
    @SerializedName("status") val status: String,
    @SerializedName("msg") val msg: String
)
