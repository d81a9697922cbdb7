/*
 * Gson-mapped body pairing a retailer id with a device token; the device type defaults to
 * "Android".
 */
package com.app.retail360retailer.api

import com.google.gson.annotations.SerializedName

data class PostFCMCode(
    @SerializedName("ret_id") val ret_id: String,
    @SerializedName("device_token") val device_token: String,
    @SerializedName("device_type") val deviceType: String = "Android"
)
