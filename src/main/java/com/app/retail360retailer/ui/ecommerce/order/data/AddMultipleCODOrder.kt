/*
 * Request body serialized by Gson with the keys shown: several product_meta_id values plus one
 * user, organisation, payment-status and delivery-option integer.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import com.google.gson.annotations.SerializedName

data class AddMultipleCODOrder(
    @SerializedName("product_meta_id")
    val product_meta_id:List<Int>,
    @SerializedName("user_id")
    val user_id:Int,
    @SerializedName("organisation_id")
    val organisation_id: Int,
    @SerializedName("order_payment_status")
    val order_payment_status: Int,
    @SerializedName("delivery_option")
    val delivery_option: Int
)
