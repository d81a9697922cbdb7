/*
 * Holds an offer section's name, type, category, organisation and sequence as a JSON object, with
 * Gson using each annotation's snake_case key.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class AddSection(
    @SerializedName("offer_section_name") val offer_section_name: String,
    @SerializedName("offer_section_type") val offer_section_type: Int,
    @SerializedName("category_id") val category_id: Int,
    @SerializedName("organisation_id") val organisation_id: Int,
    @SerializedName("sequence") val sequence: Int
)
