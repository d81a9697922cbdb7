/*
 * Request body holding one home_section integer, sent under that JSON key.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class UpdateSectionHome(
    @SerializedName("home_section")
    val home_section: Int
)
