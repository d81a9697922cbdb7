/*
 * Carries a store's city and address, with their numeric ids, between Android components as a
 * Parcelable. writeToParcel and the CREATOR companion must handle the four fields in one and the
 * same order.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Parcel
import android.os.Parcelable

data class StoreDetails(
    var city:String="",
    var cityId: Int = 0,
    var storeAddress: String = "",
    var storeId: Int = 0,
): Parcelable {
    /**
     * Field order here is the parcel layout. createFromParcel reads by position, so reordering
     * either side silently swaps values between fields of the same type.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeInt(cityId)
        parcel.writeString(storeAddress)
        parcel.writeInt(storeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreDetails> {
        override fun createFromParcel(parcel: Parcel): StoreDetails {
            return StoreDetails(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }
        override fun newArray(size: Int): Array<StoreDetails?> {
            return arrayOfNulls(size)
        }
    }
}
