/*
 * Models a paged order-list response that Gson fills from JSON through the @SerializedName keys,
 * with orders nested inside it. The nested types implement Parcelable so that one order, with its
 * products and their variant attributes, can be flattened into a Parcel and rebuilt. Each type's
 * Parcel constructor reads values in exactly the order its writeToParcel writes them. Nullable
 * values are preceded by an int flag. The product list is written as a count followed by each
 * product inline. OrderList itself is not Parcelable, so only the nested types can travel through
 * a Parcel.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Top-level response: status and paging attributes, plus the orders found under the JSON key
 * "responseList".
 */
data class OrderList(

    @SerializedName("attributes")
    val attributes: OrderAttributes,

    @SerializedName("responseList")
    val order: List<Order>

) {

    /**
     * Status and paging metadata for the response; page and page_count may be absent, so they are
     * nullable.
     */
    data class OrderAttributes(

        @SerializedName("status_desc")
        val status_desc: String,

        @SerializedName("status")
        val status: String,

        @SerializedName("page")
        val page: Int?,

        @SerializedName("page_count")
        val page_count: Int?

    ): Parcelable {

        /**
         * Mirrors writeToParcel step by step: two strings, then each nullable int as a flag
         * followed by the value only when the flag is nonzero. For example, page = 3 is read from
         * the ints 1, 3, while a null page is a lone 0. The !! throws if a null string was written
         * for status_desc or status.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status_desc)
            parcel.writeString(status)
            // The flag tells the reader whether a value follows; without it, a null page could not
            // be told apart from a page number.
            if (page != null) {
                parcel.writeInt(1)
                parcel.writeInt(page)
            } else {
                parcel.writeInt(0)
            }
            if (page_count != null) {
                parcel.writeInt(1)
                parcel.writeInt(page_count)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Returns 0 because the flattened form holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderAttributes> = object : Parcelable.Creator<OrderAttributes> {
                override fun createFromParcel(source: Parcel): OrderAttributes {
                    return OrderAttributes(source)
                }

                override fun newArray(size: Int): Array<OrderAttributes?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One order with delivery address, amount, status and ordered products. status and
     * order_payment_status are var, so they can be changed on the existing object without copying
     * it.
     */
    data class Order(

        @SerializedName("address_line_1")
        val address_line_1: String,

        @SerializedName("address_line_2")
        val address_line_2: String,

        @SerializedName("amount")
        val amount: Int,

        @SerializedName("city")
        val city: String,

        @SerializedName("country")
        val country: String,

        @SerializedName("coupon_code")
        val coupon_code: String,

        @SerializedName("first_name")
        val first_name: String,

        @SerializedName("invoice_url")
        val invoice_url: String,

        @SerializedName("last_name")
        val last_name: String,

        @SerializedName("last_update_ts")
        val last_update_ts: String,

        @SerializedName("phoneno")
        val phoneno: String,

        @SerializedName("pincode")
        val pincode: Int,

        @SerializedName("state")
        val state: String,

        @SerializedName("status")
        var status: String,

        @SerializedName("transaction_id")
        val transaction_id: String,

        @SerializedName("customer_product")
        val products: List<OrderedProduct>,

        @SerializedName("delivery_option")
        val delivery_option: Int = 0,

        @SerializedName("order_payment_status")
        var order_payment_status: Int = 0,

        @SerializedName("redeem_point")
        val redeem_point: Int = 0,

        @SerializedName("remarks")
        val remarks: String
    ): Parcelable {

        /**
         * Reads fields positionally in the same sequence writeToParcel uses. Adding, removing or
         * reordering a field must be done identically in both places, or every later read gets the
         * wrong value. The non-null string fields throw through !! if a null was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<OrderedProduct>().apply {
                // The first int is the product count, so 2 yields two product records read one
                // after another, and 0 yields an empty list. Each record is read directly by
                // OrderedProduct.CREATOR because no class name is stored.
                repeat(parcel.readInt()) {
                    add(OrderedProduct.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )

        /**
         * Write order defines the Parcel layout that the Parcel constructor above depends on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address_line_1)
            parcel.writeString(address_line_2)
            parcel.writeInt(amount)
            parcel.writeString(city)
            parcel.writeString(country)
            parcel.writeString(coupon_code)
            parcel.writeString(first_name)
            parcel.writeString(invoice_url)
            parcel.writeString(last_name)
            parcel.writeString(last_update_ts)
            parcel.writeString(phoneno)
            parcel.writeInt(pincode)
            parcel.writeString(state)
            parcel.writeString(status)
            parcel.writeString(transaction_id)
            // The size goes first so the reader knows how many product records follow before
            // delivery_option.
            parcel.writeInt(products.size)
            // Each product writes its own fields inline rather than through writeParcelable,
            // matching the direct CREATOR call on the read side.
            products.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeInt(delivery_option)
            parcel.writeInt(order_payment_status)
            parcel.writeInt(redeem_point)
            parcel.writeString(remarks)
        }

        override fun describeContents(): Int {
            return 0
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
                override fun createFromParcel(source: Parcel): Order {
                    return Order(source)
                }

                override fun newArray(size: Int): Array<Order?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * One line item of an order: prices, discount, quantity, product identifiers and optional
         * variant attributes. after_discounted_price is a Float, while the other prices are Int,
         * so it is written and read with the float Parcel calls.
         */
        data class OrderedProduct(

            @SerializedName("actual_price")
            val actual_price: Int,

            @SerializedName("after_discounted_price")
            val after_discounted_price: Float,

            @SerializedName("discount")
            val discount: Int,

            @SerializedName("mapping_id")
            val mapping_id: Int,

            @SerializedName("meta_key_text")
            val meta_key_text: String,

            @SerializedName("out_price")
            val out_price: Int,

            @SerializedName("product_id")
            val product_id: Int,

            @SerializedName("product_image")
            val product_image: String,

            @SerializedName("product_meta_code")
            val product_meta_code: String,

            @SerializedName("product_meta_id")
            val product_meta_id: Int,

            @SerializedName("product_name")
            val product_name: String,

            @SerializedName("qty")
            val qty: Int,

            @SerializedName("met_key_value")
            val met_key_value: MetKeyValue?

        ): Parcelable {

            /**
             * Reads twelve fixed fields in write order, then a flag int. A nonzero flag means a
             * MetKeyValue record follows and is read in place; 0 gives null. The non-null string
             * fields throw through !! if a null was written.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) MetKeyValue.CREATOR.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(actual_price)
                parcel.writeFloat(after_discounted_price)
                parcel.writeInt(discount)
                parcel.writeInt(mapping_id)
                parcel.writeString(meta_key_text)
                parcel.writeInt(out_price)
                parcel.writeInt(product_id)
                parcel.writeString(product_image)
                parcel.writeString(product_meta_code)
                parcel.writeInt(product_meta_id)
                parcel.writeString(product_name)
                parcel.writeInt(qty)
                // Writes 1 followed by the variant's three strings, or a lone 0 when there is no
                // variant, which is the layout the constructor's flag check expects.
                if (met_key_value != null) {
                    parcel.writeInt(1)
                    met_key_value.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }


            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OrderedProduct> = object : Parcelable.Creator<OrderedProduct> {
                    override fun createFromParcel(source: Parcel): OrderedProduct {
                        return OrderedProduct(source)
                    }

                    override fun newArray(size: Int): Array<OrderedProduct?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            /**
             * Variant attributes keyed "Color", "Ram" and "Storage" in JSON. Any of them may be
             * missing, so all three are nullable.
             */
            data class MetKeyValue(

                @SerializedName("Color")
                val color: String?,

                @SerializedName("Ram")
                val ram: String?,

                @SerializedName("Storage")
                val storage: String?

            ): Parcelable {

                /**
                 * Reads the three strings in write order without !!, so a null that was written
                 * comes back as null instead of throwing.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                /**
                 * writeString accepts null, so no flags are needed here, unlike the nullable ints
                 * in OrderAttributes.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(color)
                    parcel.writeString(ram)
                    parcel.writeString(storage)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<MetKeyValue> = object : Parcelable.Creator<MetKeyValue> {
                        override fun createFromParcel(parcel: Parcel): MetKeyValue {
                            return MetKeyValue(parcel)
                        }

                        override fun newArray(size: Int): Array<MetKeyValue?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    }
}
