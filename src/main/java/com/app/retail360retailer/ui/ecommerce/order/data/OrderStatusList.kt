/*
 * Declares the order status list response; @Parcelize generates the Parcel code for both classes,
 * so no manual read and write order has to be kept.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import android.os.Parcelable

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderStatusList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val orderStatus: MutableList<OrderStatus>
) : Parcelable {

    /**
     * Every property has a default, so a status built without arguments has id 0, an empty status
     * and count 0.
     */
    @Parcelize
    data class OrderStatus(
        @SerializedName("orderstatus_id")
        val order_status_id: Int = 0,
        @SerializedName("order_status")
        val order_status: String = "",
        @SerializedName("count")
        val count: Int = 0
    ) : Parcelable
}
