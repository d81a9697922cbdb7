/*
 * Describes the JSON reply of a sales overview for Gson to parse: a status block plus a list of
 * per-order sales rows, each property bound to its JSON key by SerializedName. Gson fills these
 * properties through reflection, so a key missing from the JSON can leave a non-null Kotlin
 * property null.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.google.gson.annotations.SerializedName

data class OverviewSalesResponse(
    @SerializedName("attributes") val attributes: OverviewSalesAttribute,
    @SerializedName("responseList") val responseList: List<OverviewSales>
) {
    /**
     * Status pair sent alongside the list; nothing here reads or checks its values.
     */
    data class OverviewSalesAttribute(
        @SerializedName("status_desc") val status_desc: String,
        @SerializedName("status") val status: String
    )
    /**
     * One sold order line. Amounts arrive as Float and last_update_ts stays a raw String, so
     * rounding and date parsing are left to the caller.
     */
    data class OverviewSales(
        @SerializedName("order_product_id") val order_product_id: Int,
        @SerializedName("transaction_id") val transaction_id: Int,
        @SerializedName("customer_id") val customer_id: Int,
        @SerializedName("paid_amount") val paid_amount: Float,
        @SerializedName("from_web_or_phone") val from_web_or_phone: Int,
        @SerializedName("product_name") val product_name: String,
        @SerializedName("name") val name: String,
        @SerializedName("phoneno") val phoneno: String,
        @SerializedName("last_update_ts") val last_update_ts: String,
        @SerializedName("out_price") val out_price: Float,
        @SerializedName("status") val status: String,
        @SerializedName("order_payment_status") val order_payment_status: String,
        @SerializedName("delivery_option") val delivery_option: String,
        @SerializedName("organisation_id") val organisation_id: Int
    )
}
