/*
 * Maps a JSON response holding attributes and a list of brands into Kotlin objects through Gson
 * keys, and lets each single brand travel through an Android Parcel. Brand writes its fields in a
 * fixed order and its Parcel constructor reads them back in that same order, so both sides must
 * change together; isChecked is a mutable selection flag with no SerializedName key.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcel
import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class BrandList(
    @SerializedName("attributes") val attributes: Attributes,
    @SerializedName("responseList") val brand: List<Brand>
) {
    data class Brand(
        @SerializedName("meta_key_value_id") val meta_key_value_id: Int,
        @SerializedName("meta_key_value") val brandName: String,
        @SerializedName("image") val image: String,
        @SerializedName("organisation_id") val organisation_id: Int,
        @SerializedName("product_count") val product_count: Int?,
        var isChecked: Boolean = false
    ) : Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; the string reads assert
         * non-null, so a parcel holding a null string there throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            // a leading flag tells whether product_count is present
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(meta_key_value_id)
            parcel.writeString(brandName)
            parcel.writeString(image)
            parcel.writeInt(organisation_id)
            // The nullable count is stored as a presence flag, then the value: null writes just 0,
            // while 12 writes 1 and then 12.
            if (product_count != null) {
                parcel.writeInt(1)
                parcel.writeInt(product_count)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (isChecked) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Brand> {
            override fun createFromParcel(parcel: Parcel): Brand {
                return Brand(parcel)
            }

            override fun newArray(size: Int): Array<Brand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
