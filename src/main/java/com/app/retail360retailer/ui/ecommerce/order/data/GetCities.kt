/*
 * Gson model of a reply listing cities, each paired with a retailer store. Each City is also
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel writes the fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import android.os.Parcel
import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class GetCities(
    @SerializedName("attributes")
val attributes: Attributes,
    @SerializedName("responseList")
val city: List<City>)
{
    data class City(
        @SerializedName("retailer_store_id")
        val retailer_store_id :Int,
        @SerializedName("retailer_name")
        val retailer_name :String,
        @SerializedName("city")
        val city :String,
        @SerializedName("image")
        val image :String,
        @SerializedName("is_retailer_store")
        val is_retailer_store :Int
    ):Parcelable{
        /**
         * Reads an int, three strings and an int, matching writeToParcel exactly; a change to one
         * order must be mirrored in the other, or values shift into the wrong fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(retailer_store_id)
            parcel.writeString(retailer_name)
            parcel.writeString(city)
            parcel.writeString(image)
            parcel.writeInt(is_retailer_store)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unpacking looks up.
         */
        companion object CREATOR : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                return City(parcel)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }
}
