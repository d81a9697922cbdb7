/*
 * Maps a JSON response of attributes and brands with product counts into Kotlin objects, and makes
 * both the whole list and each brand Parcelable. The list writes its attributes, then the brand
 * count, then each brand's own record, and its Parcel constructor reads the same sequence back.
 * The order of writes and reads must stay in step on both levels. Each brand also carries a
 * mutable selection flag and sync counters next to the fields bound to JSON keys.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcel
import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class BrandWithCategoryList(
    @SerializedName("attributes") val attributes: Attributes,
    @SerializedName("responseList") val brands: List<BrandWithCategory>

) : Parcelable {
    /**
     * Every field has a default, so a brand can be built with no arguments; isChecked and the two
     * sync counters have no SerializedName key.
     */
    data class BrandWithCategory(
        @SerializedName("brand_id") val  brand_id :Int=0,
        @SerializedName("meta_key_value") val brandName: String="",
        @SerializedName("image") val image: String="",
        @SerializedName("product_count") val noOfProducts: Int=0,
        var isChecked: Boolean = false,
        var sync_product_count: Int=0,
        var unsync_product_count: Int=0

    ) : Parcelable {
        /**
         * Reads in writeToParcel's order: id, name, image, product count, the checked flag as 1 or
         * 0, then the sync and unsync counts.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(brand_id)
            parcel.writeString(brandName)
            parcel.writeString(image)
            parcel.writeInt(noOfProducts)
            parcel.writeInt(if (isChecked) 1 else 0)
            parcel.writeInt(sync_product_count)
            parcel.writeInt(unsync_product_count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BrandWithCategory> {
            override fun createFromParcel(parcel: Parcel): BrandWithCategory {
                return BrandWithCategory(parcel)
            }

            override fun newArray(size: Int): Array<BrandWithCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The attributes are read with this class's class loader, which is used to load their
     * Parcelable type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BrandWithCategoryList::class.java.classLoader)!!,
        mutableListOf<BrandWithCategory>().apply {
            // count followed by each brand, as written in writeToParcel
            repeat(parcel.readInt()) {
                add(BrandWithCategory.createFromParcel(parcel))
            }
        }
    )

    /**
     * For two brands, the parcel holds the attributes, the int 2, then two brand records, which
     * the constructor's repeat loop reads back one by one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attributes, flags)
        parcel.writeInt(brands.size)
        brands.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandWithCategoryList> {
        override fun createFromParcel(parcel: Parcel): BrandWithCategoryList {
            return BrandWithCategoryList(parcel)
        }

        override fun newArray(size: Int): Array<BrandWithCategoryList?> {
            return arrayOfNulls(size)
        }
    }
}
