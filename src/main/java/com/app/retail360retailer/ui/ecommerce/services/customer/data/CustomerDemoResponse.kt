/*
 * Models a JSON response that Gson maps onto fields: shared attributes plus a list of customer
 * demo records, each of which is Parcelable.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * SerializedName targets the backing field because Gson reads fields, not Kotlin properties; the
 * outer class itself is not Parcelable.
 */
data class CustomerDemoResponse(
    @field:SerializedName("attributes")
    val attributes: Attributes,
    @field:SerializedName("responseList")
    val responseList: List<CustomerDemo>
) {
    /**
     * Parcelize generates the Parcelable code from the constructor properties, so one record can
     * be put in a Bundle on its own.
     */
    @Parcelize
    data class CustomerDemo(
        @field:SerializedName("user_id")
        val user_id: Int,
        @field:SerializedName("remarks")
        val remarks: String,
        @field:SerializedName("product_name")
        val product_name: String,
        @field:SerializedName("last_update_ts")
        val last_update_ts: String
    ) : Parcelable
}
