/*
 * Gson model of an add-customer reply: the shared attributes block plus a responseList object
 * carrying the new user_id.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class AddCustomerResponse(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val customer: Customer)
{
    data class Customer(
        @SerializedName("user_id")
        val user_id :Int)
}
