/*
 * Gson maps the category and brand product response into a list of Product rows. Product
 * implements Parcelable by hand: writeToParcel writes every constructor field in declaration
 * order, the Parcel constructor reads them back in the same order, and CREATOR joins the two for
 * Android. Two getter-only aliases expose the id and meta id under other names without adding
 * fields. Product is also Serializable, with its version id declared in the companion.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcel
import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Products of one category and brand, returned by productListByCategoryIdAndBrandId. Not the same
 * class as the offers-data ProductList, which has the same simple name.
 */
data class ProductList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val product: List<Product>
) {
    /**
     * One product row. Parcelable because dialogs read their lists back with
     * getParcelableArrayList. Also Serializable, because bundleOf stores a List value with
     * putSerializable, which needs every element to be Serializable when the arguments are saved.
     *
     * The first eleven parameters are positional in ReadyForUseActivity, which fills everything
     * except id, name and image with "" or 0, so their order must stay as it is.
     * isChecked is UI state only: it has no JSON key and Gson leaves it false.
     */
    data class Product(
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("product_name")
        val product_name: String,
        @SerializedName("product_description")
        val product_description: String?,
        @SerializedName("out_price")
        val out_price: Int,
        @SerializedName("in_price")
        val in_price: Int,
        @SerializedName("image")
        val image: String?,
        @SerializedName("product_meta_id")
        val product_meta_id: Int,
        @SerializedName("is_product_meta")
        val is_product_meta: Int,
        @SerializedName("product_status")
        val product_status: Int,
        @SerializedName("product_brand_id")
        val product_brand_id: Int?,
        @SerializedName("category_id")
        val category_id: Int,
        @SerializedName("weight")
        val weight: String? = null,
        var isChecked: Boolean = false
    ) : Parcelable, Serializable {

        /**
         * Same value as productId under its JSON name. A getter without a field, so Gson does not
         * see a second "product_id".
         */
        val product_id: Int
            get() = productId

        /**
         * Same value as product_meta_id. A getter without a field, so Gson ignores it.
         */
        val pdt_met_id: Int
            get() = product_meta_id

        // The reads must follow writeToParcel field for field, in the same order.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        // product_brand_id is written as a 1/0 presence flag followed by the value when present.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Adding a field means adding a write here and a read in the Parcel constructor, both
            // at the same position; otherwise every later value is read into the wrong field.
            parcel.writeInt(productId)
            // product_name can still be null when Gson leaves it unset; the reader turns a null
            // back into "".
            parcel.writeString(product_name)
            parcel.writeString(product_description)
            parcel.writeInt(out_price)
            parcel.writeInt(in_price)
            parcel.writeString(image)
            parcel.writeInt(product_meta_id)
            parcel.writeInt(is_product_meta)
            parcel.writeInt(product_status)
            // With a brand id of 7 this writes 1 then 7. With null it writes only 0, and the
            // reader sees 0 and reads no second int.
            if (product_brand_id != null) {
                parcel.writeInt(1)
                parcel.writeInt(product_brand_id)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(category_id)
            parcel.writeString(weight)
            // isChecked is stored as 1 or 0 and read back as != 0.
            parcel.writeInt(if (isChecked) 1 else 0)
        }

        /**
         * 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
         * looks up by name when unparcelling a Product.
         */
        companion object CREATOR : Parcelable.Creator<Product> {
            /**
             * A const in the companion compiles to a static field on Product, which is where Java
             * serialization reads the version id.
             */
            private const val serialVersionUID = 1L

            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            /**
             * newArray must return an array of the requested size. Android fills its slots, so
             * empty slots start as null.
             */
            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }
}
