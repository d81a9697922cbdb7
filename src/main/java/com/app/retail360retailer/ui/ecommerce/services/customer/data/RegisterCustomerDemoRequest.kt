/*
 * Gson request body that asks for a demo of a product, for a user within an organisation, with
 * free-text remarks.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.google.gson.annotations.SerializedName

data class RegisterCustomerDemoRequest(
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("product_id")
    val product_id: Int,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("organisation_id")
    val organisation_id: Int
)
