/*
 * Gson model carrying a single integer OTP setting from otp_setting_value.
 */
package com.app.retail360retailer.ui.ecommerce

import com.google.gson.annotations.SerializedName

data class OtpStatus(

	@SerializedName("otp_setting_value")
	val otp_setting_value: Int
)
