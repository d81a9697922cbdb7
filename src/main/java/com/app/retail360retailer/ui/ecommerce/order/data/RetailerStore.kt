/*
 * Gson maps a server response onto RetailerStore, turning the responseList array into Store
 * entries, which are Parcelable so one can travel in an Intent or Bundle.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

data class RetailerStore(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val store: List<Store>
) {
    @Parcelize
    data class Store(
        @SerializedName("address")
        val address: String,
        @SerializedName("latitude")
        val latitude: String,
        @SerializedName("longitude")
        val longitude: String,
        @SerializedName("phoneno")
        val phoneno: String,
        @SerializedName("retailer_store_id")
        val retailer_store_id: Int = 0,
        @SerializedName("retailer_store_store_id")
        val retailer_store_store_id: Int = 0
    ):Parcelable
}
