/*
 * Wraps a list of brand ids so that Gson serialises it under brand_id and Android can pass it
 * through a Parcel.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BrandId(@SerializedName("brand_id") val brand_id: List<Int>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first, so createFromParcel knows how many ints to read back; both methods
        // must keep this order.
        parcel.writeInt(brand_id.size)
        for (id in brand_id) {
            parcel.writeInt(id)
        }
    }

    class Creator: Parcelable.Creator<BrandId> {
        override fun createFromParcel(parcel: Parcel): BrandId {
            val itemCount = parcel.readInt()
            val brandId = ArrayList<Int>(itemCount)
            for (i in 0 until itemCount){
                brandId.add(parcel.readInt())
            }
            return BrandId(brand_id = brandId)
        }

        override fun newArray(size: Int): Array<BrandId?> = arrayOfNulls(size)
    }
    companion object{
        /**
         * Android looks up CREATOR as a static field, and JvmField exposes it that way.
         */
        @JvmField val CREATOR  =  Creator()
    }
}
