/*
 * Wraps the customer type list response: the attributes block plus responseList, decoded element
 * by element into GetCustomerType.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class GetCustomerTypeResponse(
    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val responseList: List<GetCustomerType>

)
