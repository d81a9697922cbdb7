/*
 * Holds one notification's text, image, date, pincode, model, brand, cost and organisation id,
 * mapped to JSON keys through Gson's SerializedName annotations. It can also travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, the
 * secondary constructor reads them back in that order, and the CREATOR companion rebuilds
 * instances through that constructor.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationRequestWithKey(
    @SerializedName("title") var title: String,
    @SerializedName("msg") var msg: String,
    @SerializedName("img") var img: String,
    @SerializedName("sdate") var sdate: String,
    @SerializedName("pincode") var pincode: Int,
    @SerializedName("model") var model: String,
    @SerializedName("brand") var brand: String,
    @SerializedName("pcost") var pcost: String,
    @SerializedName("organisation_id") var organisationId: Int
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field, as strings and ints in the same order. A
     * null string throws NullPointerException because of the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(img)
        parcel.writeString(sdate)
        parcel.writeInt(pincode)
        parcel.writeString(model)
        parcel.writeString(brand)
        parcel.writeString(pcost)
        parcel.writeInt(organisationId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationRequestWithKey> {
        override fun createFromParcel(parcel: Parcel): NotificationRequestWithKey {
            return NotificationRequestWithKey(parcel)
        }

        override fun newArray(size: Int): Array<NotificationRequestWithKey?> {
            return arrayOfNulls(size)
        }
    }
}
