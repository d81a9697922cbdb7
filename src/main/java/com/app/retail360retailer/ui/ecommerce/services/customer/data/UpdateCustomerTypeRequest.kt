/*
 * Gson request body holding a customer's new type as a string.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.google.gson.annotations.SerializedName

data class UpdateCustomerTypeRequest(
    @SerializedName("customer_type")
    val customer_type: String
)
