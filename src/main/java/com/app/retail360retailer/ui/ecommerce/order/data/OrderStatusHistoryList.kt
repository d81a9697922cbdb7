/*
 * Holds an order status history list response and its attributes, with field names mapped to JSON
 * keys by Gson annotations, and passes it between Android components as a Parcel. The outer
 * writeToParcel writes the attributes and the entry count, then hands each entry to
 * OrderStatusHistory.writeToParcel. The Parcel constructors read everything back in exactly that
 * order, so a change to field order on one side must be made on the other too.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import android.os.Parcel
import android.os.Parcelable

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class OrderStatusHistoryList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val historyList: MutableList<OrderStatusHistory>
) : Parcelable {
    /**
     * Reads the size, then calls the nested CREATOR that many times. For example, a Parcel holding
     * 2 entries yields a list of 2, each read as four ints and five strings in declared order. A
     * null attributes value in the Parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OrderStatusHistoryList::class.java.classLoader)!!,
        MutableList(parcel.readInt()) { OrderStatusHistory.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attributes, flags)
        // The list is written as its size followed by each entry
        parcel.writeInt(historyList.size)
        // Entries are written with no type marker, so they can only be read back through
        // OrderStatusHistory.CREATOR, as the constructor does.
        for (history in historyList) {
            history.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<OrderStatusHistoryList> {
        override fun createFromParcel(parcel: Parcel): OrderStatusHistoryList {
            return OrderStatusHistoryList(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatusHistoryList?> {
            return arrayOfNulls(size)
        }
    }

    data class OrderStatusHistory(
        @SerializedName("orderhistory_id")
        val orderhistory_id: Int,
        @SerializedName("order_product_id")
        val order_product_id: Int,
        @SerializedName("imageurl")
        val imageurl: String,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("retailer_remarks")
        val retailer_remarks: String,
        @SerializedName("updatedorder_status")
        val updatedorder_status: String,
        @SerializedName("updatedpayment_status")
        val updatedpayment_status: String,
        @SerializedName("last_update_id")
        val last_update_id: Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String
    ) : Parcelable {
        /**
         * Reads the same int and string sequence that writeToParcel writes. If any of the five
         * text fields was written as null, its !! throws a NullPointerException.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orderhistory_id)
            parcel.writeInt(order_product_id)
            parcel.writeString(imageurl)
            parcel.writeInt(organisation_id)
            parcel.writeString(retailer_remarks)
            parcel.writeString(updatedorder_status)
            parcel.writeString(updatedpayment_status)
            parcel.writeInt(last_update_id)
            parcel.writeString(last_update_ts)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderStatusHistory> {
            override fun createFromParcel(parcel: Parcel): OrderStatusHistory {
                return OrderStatusHistory(parcel)
            }

            override fun newArray(size: Int): Array<OrderStatusHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
