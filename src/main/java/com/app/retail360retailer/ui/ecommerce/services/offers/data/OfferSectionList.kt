/*
 * Gson reads a reply with a responseList array of offer sections into these classes. Because of
 * @Parcelize, both the whole list and each single section can be written to a Parcel.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON key responseList maps to sectionList. Parcelize builds the parcel code from the primary
 * constructor, so each property there, Attributes included, must be a type it can write.
 */
@Parcelize
data class OfferSectionList(
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("responseList")
        val sectionList: List<OfferSection>):Parcelable{
    /**
     * Flags such as status, is_show and is_valid_offer stay raw Int values. Only home_section is
     * var, so it is the one field that can change after parsing, and that change is kept when the
     * section is parceled.
     */
    @Parcelize
    data class OfferSection(
            @SerializedName("category_id")
            val category_id: Int,
            @SerializedName("home_section")
            var home_section: Int,
            @SerializedName("language")
            val language: String,
            @SerializedName("last_update_ts")
            val last_update_ts: String,
            @SerializedName("offer_section_name")
            val offer_section_name: String,
            @SerializedName("offer_section_type")
            val offer_section_type: Int,
            @SerializedName("organisation_id")
            val organisation_id: Int,
            @SerializedName("section_id")
            val section_id: Int,
            @SerializedName("status")
            val status: Int,
            @SerializedName("sequence")
            val sequence: Int,
            @SerializedName("is_show")
            val is_show: Int,
            @SerializedName("is_valid_offer")
            val is_valid_offer: Int
    ) : Parcelable
}
