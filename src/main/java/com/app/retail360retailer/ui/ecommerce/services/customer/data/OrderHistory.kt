/*
 * Holds an order-history response parsed by Gson, where SerializedName maps the top-level JSON
 * keys onto Kotlin properties. Each Order, and each OrderedProduct inside it, can also be
 * flattened into an Android Parcel and rebuilt from one. Writing and reading walk the same fields
 * in the same order, with nested products written inline after their count. Any change to field
 * order on one side must be matched on the other.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The response root: paging and status data sit in attributes, and the order list comes from the
 * JSON key responseList rather than a key named order.
 */
data class OrderHistory(
    @SerializedName("attributes")
    val attributes: OrderHistoryAttribute,
    @SerializedName("responseList")
    val order: List<Order>,
) {
    /**
     * One past order with its address, amount, invoice link, status and purchased products; status
     * is the only var, so it alone can be reassigned after parsing.
     */
    data class Order(
        @SerializedName("address_line_1")
        val address_line_1: String,
        @SerializedName("address_line_2")
        val address_line_2: String,
        @SerializedName("amount")
        val amount: Float,
        @SerializedName("city")
        val city: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("invoice_url")
        val invoice_url: String,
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
    ) : Parcelable {
        /**
         * Reads values in exactly the order writeToParcel wrote them; for example, the float after
         * the two address strings is amount, and the int after invoice_url is pincode.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            // count followed by each product, as written in writeToParcel
            parcel.readInt().let { count ->
                ArrayList<OrderedProduct>(count).apply {
                    // Products were written with writeToParcel directly rather than
                    // writeParcelable, so no class name precedes them and each is read straight
                    // through OrderedProduct.createFromParcel; with a count of 2 this runs twice.
                    repeat(count) { add(OrderedProduct.createFromParcel(parcel)) }
                }
            },
        ) {
        }

        /**
         * Writes ten scalar fields, then the product list; for an order with two products the
         * parcel ends with the int 2 followed by both products back to back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address_line_1)
            parcel.writeString(address_line_2)
            parcel.writeFloat(amount)
            parcel.writeString(city)
            parcel.writeString(country)
            parcel.writeString(invoice_url)
            parcel.writeInt(pincode)
            parcel.writeString(state)
            parcel.writeString(status)
            parcel.writeString(transaction_id)
            products.let {
                parcel.writeInt(it.size)
                it.forEach { singleProduct ->
                    singleProduct.writeToParcel(parcel, 0)
                }

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android Parcelable machinery can find it on Order to rebuild
         * instances and allocate typed arrays.
         */
        companion object CREATOR : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(parcel)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * A single purchased product line with prices, discount and quantity; met_key_value is
         * nullable, so Gson leaves it null when the key is absent.
         */
        data class OrderedProduct(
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
            val met_key_value: List<MetKeyValue>?
        ) : Parcelable {
            /**
             * Mirrors writeToParcel: eleven scalars, then the null flag; a flag of 0 yields null,
             * so a product parceled without values comes back with null rather than an empty list.
             */
            constructor(parcel: Parcel) : this(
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
                // null flag, then count followed by each value, as written in writeToParcel
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<MetKeyValue>(count).apply {
                        repeat(count) {
                            // Each value was stored with writeParcelable, which records its class,
                            // so readParcelable with this class loader is needed to resolve and
                            // rebuild it.
                            add(parcel.readParcelable<MetKeyValue>(OrderedProduct::class.java.classLoader) as MetKeyValue)
                        }
                    }
                } else {
                    null
                },
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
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
                // An empty list is still non-null, so it writes 1 and a count of 0 and reads back
                // empty rather than null; a list of three writes 1, 3, then three entries.
                met_key_value.let {
                    if (it != null) {
                        parcel.writeInt(1)    //  1 means not null
                        parcel.writeInt(it.size)
                        for (singles in it) {
                            parcel.writeParcelable(singles, flags)
                        }
                    } else {
                        parcel.writeInt(0) //  0 means Null
                    }
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OrderedProduct> {
                override fun createFromParcel(parcel: Parcel): OrderedProduct {
                    return OrderedProduct(parcel)
                }

                override fun newArray(size: Int): Array<OrderedProduct?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }
}
