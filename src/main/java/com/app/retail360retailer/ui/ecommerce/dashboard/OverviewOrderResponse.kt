/*
 * Gson model for a JSON reply holding a status block and a list of order lines. Each property is
 * bound to its JSON key by @SerializedName, so the Kotlin names can change but the annotation
 * strings must match the keys sent.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Top-level reply: attributes carries the status pair, and every element of responseList is read
 * into OverviewOrder.
 */
data class OverviewOrderResponse(
        @SerializedName("attributes")
        val attributes: OverviewOrderAttribute,
        @SerializedName("responseList")
        val responseList: List<OverviewOrder>
) {

    /**
     * Status pair from the attributes object, kept as raw strings and not parsed here.
     */
    data class OverviewOrderAttribute(
            @SerializedName("status_desc")
            val status_desc: String,
            @SerializedName("status")
            val status: String
    )

    /**
     * One element of responseList; out_price is read as a Float, and last_update_ts stays a plain
     * string with no date parsing.
     */
    data class OverviewOrder(
            @SerializedName("order_product_id")
            val order_product_id: Int,
            @SerializedName("transaction_id")
            val transaction_id: Int,
            @SerializedName("customer_id")
            val customer_id: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("phoneno")
            val phoneno: String,
            @SerializedName("product_name")
            val product_name: String,
            @SerializedName("out_price")
            val out_price: Float,
            @SerializedName("status")
            val status: String,
            @SerializedName("order_payment_status")
            val order_payment_status: String,
            @SerializedName("delivery_option")
            val delivery_option: String,
            @SerializedName("organisation_id")
            val organisation_id: Int,
            @SerializedName("last_update_ts")
            val last_update_ts: String

    )
}
