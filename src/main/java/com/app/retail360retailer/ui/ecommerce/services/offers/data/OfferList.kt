/*
 * Holds a server list of offers, each with its linked products, which Gson fills from JSON through
 * the serialized names, and lets the whole tree travel through an Android Parcel. OfferList, Offer
 * and OfferProduct each write their own fields in writeToParcel and read them back in a secondary
 * constructor, and each CREATOR delegates to that constructor. A parent writes a child list as its
 * size followed by each child's fields inline, then reads it back by calling the child's
 * createFromParcel that many times. Reads must follow the exact order and types of the writes,
 * because a Parcel carries no field names.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import android.os.Parcel
import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

/**
 * attributes goes through writeParcelable, so it is read back with the Attributes class loader; a
 * null read for it throws at the !! in the parcel constructor.
 */
data class OfferList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val offers: List<Offer>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Attributes::class.java.classLoader)!!,
        arrayListOf<Offer>().apply {
            // The count comes first because offers are written back to back with no other marker;
            // two offers give the sequence 2, then the first offer's fields, then the second's.
            val count = parcel.readInt()
            repeat(count) {
                add(Offer.createFromParcel(parcel))
            }
        }
    )

    /**
     * From product_offer_type on, the nullable Int fields each carry a presence flag in the
     * parcel, while the plain Ints and the Strings do not.
     */
    data class Offer(
        @SerializedName("coupon_code")
        val coupon_code: String,
        @SerializedName("discount_percentage")
        val discount_percentage: Int,
        @SerializedName("is_offer")
        val is_offer: Int,
        @SerializedName("language")
        val language: String,
        @SerializedName("last_update_ts")
        val last_update_ts: String,
        @SerializedName("offer_description")
        val offer_description: String,
        @SerializedName("offer_id")
        val offer_id: Int,
        @SerializedName("offer_image")
        val offer_image: String,
        @SerializedName("offer_image_type")
        val offer_image_type: Int,
        @SerializedName("offer_type")
        val offer_type: Int,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("is_show")
        val is_show: Int,
        @SerializedName("product_offer_type")
        val product_offer_type: Int? = 0,
        @SerializedName("is_landing_page")
        val is_landing_page: Int? = 0,
        @SerializedName("absolute_price")
        val absolute_price: Int? = 0,
        @SerializedName("discount_value")
        val discount_value: Int? = 0,
        @SerializedName("product_data")
        val product_data: List<OfferProduct>,
        @SerializedName("images")
        val landingImages: List<String>,
        @SerializedName("is_online")
        val is_online: Int? = 0,

        @SerializedName("is_product_meta_offer")
        val is_product_meta_offer: Int? = 0,

        @SerializedName("instruction")
        val instruction: String? = "",

        @SerializedName("validity_date")
        val validity_date: String? = ""
        ) :Parcelable {
        // Each nullable Int is read as a flag and then, only when the flag is non-zero, its value;
        // a flag of 0 yields null and consumes no further int. Arguments are read positionally and
        // must match writeToParcel one for one. The non-null Strings use !!, so a null written for
        // any of them throws NullPointerException here.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            arrayListOf<OfferProduct>().apply {
                val count = parcel.readInt()
                repeat(count) {
                    add(OfferProduct.createFromParcel(parcel))
                }
            },
            parcel.createStringArrayList()!!,
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(coupon_code)
            parcel.writeInt(discount_percentage)
            parcel.writeInt(is_offer)
            parcel.writeString(language)
            parcel.writeString(last_update_ts)
            parcel.writeString(offer_description)
            parcel.writeInt(offer_id)
            parcel.writeString(offer_image)
            parcel.writeInt(offer_image_type)
            parcel.writeInt(offer_type)
            parcel.writeInt(organisation_id)
            parcel.writeInt(status)
            parcel.writeInt(is_show)
            // For product_offer_type = 3 the pair 1, 3 is written; for null only 0 is written,
            // which is what the reader's flag check expects.
            if (product_offer_type != null) {
                parcel.writeInt(1)
                parcel.writeInt(product_offer_type)
            } else {
                parcel.writeInt(0)
            }
            if (is_landing_page != null) {
                parcel.writeInt(1)
                parcel.writeInt(is_landing_page)
            } else {
                parcel.writeInt(0)
            }
            if (absolute_price != null) {
                parcel.writeInt(1)
                parcel.writeInt(absolute_price)
            } else {
                parcel.writeInt(0)
            }
            if (discount_value != null) {
                parcel.writeInt(1)
                parcel.writeInt(discount_value)
            } else {
                parcel.writeInt(0)
            }
            // The leading size lets the constructor's loop know how many products to read; each
            // product is written with flags 0.
            parcel.writeInt(product_data.size)
            product_data.forEach { it.writeToParcel(parcel, 0) }
            // Pairs with createStringArrayList in the constructor; an empty list comes back as an
            // empty list.
            parcel.writeStringList(landingImages)
            if (is_online != null) {
                parcel.writeInt(1)
                parcel.writeInt(is_online)
            } else {
                parcel.writeInt(0)
            }
            if (is_product_meta_offer != null) {
                parcel.writeInt(1)
                parcel.writeInt(is_product_meta_offer)
            } else {
                parcel.writeInt(0)
            }
            // These two nullable Strings are written without a flag because readString already
            // returns null for a null write.
            parcel.writeString(instruction)
            parcel.writeString(validity_date)
        }

        // Returns 0 because no file descriptors are written.
        override fun describeContents(): Int = 0

        // createFromParcel hands the parcel to the secondary constructor, and newArray returns an
        // array of nulls of the requested size.
        companion object CREATOR : Parcelable.Creator<Offer> {
            override fun createFromParcel(parcel: Parcel): Offer {
                return Offer(parcel)
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * product_name and image are the only nullable fields here and are written as plain strings,
     * which readString can return as null; the other four fields are Ints.
     */
    data class OfferProduct(
        @SerializedName("product_id")
        val product_id: Int,
        @SerializedName("product_name")
        val product_name: String? = "",
        @SerializedName("image")
        val image: String? ="",
        @SerializedName("out_price")
        val out_price: Int,
        @SerializedName("in_price")
        val in_price: Int,
        @SerializedName("product_meta_id")
        val product_meta_id: Int
    ):Parcelable {
        /**
         * Values are read positionally, so swapping out_price and in_price in only one of the two
         * methods would silently exchange the prices, because both are Ints.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(product_id)
            parcel.writeString(product_name)
            parcel.writeString(image)
            parcel.writeInt(out_price)
            parcel.writeInt(in_price)
            parcel.writeInt(product_meta_id)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OfferProduct> {
            override fun createFromParcel(parcel: Parcel): OfferProduct {
                return OfferProduct(parcel)
            }

            override fun newArray(size: Int): Array<OfferProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * flags is passed on to attributes, but each offer is written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(attributes, flags)
        parcel.writeInt(offers.size)
        offers.forEach { it.writeToParcel(parcel, 0) }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an OfferList by reading attributes first and then the counted offers, in the order
     * writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<OfferList> {
        override fun createFromParcel(parcel: Parcel): OfferList {
            return OfferList(parcel)
        }

        override fun newArray(size: Int): Array<OfferList?> {
            return arrayOfNulls(size)
        }
    }
}
