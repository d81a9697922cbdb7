/*
 * Three ids that link an offer to an offer section within one organisation, written by Gson under
 * their snake_case keys.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.google.gson.annotations.SerializedName

data class MapOfferWithOfferSection(
    @SerializedName("offer_id") var offer_id: Int,
    @SerializedName("section_id") var section_id: Int,
    @SerializedName("organisation_id") var organisation_id: Int
)
