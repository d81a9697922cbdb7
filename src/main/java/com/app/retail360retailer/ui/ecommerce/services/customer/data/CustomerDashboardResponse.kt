/*
 * Gson model of the customer dashboard response. Here responseList holds one CustomerDashboard
 * object of visitor and notification counts, not a list.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class CustomerDashboardResponse(
    @field:SerializedName("attributes")
    val attributes: Attributes,
    @field:SerializedName("responseList")
    val dashboard: CustomerDashboard
) {
    /**
     * Every parameter has a default, so a no-arg constructor exists and any count missing from the
     * JSON stays 0.
     */
    data class CustomerDashboard(
        @field:SerializedName("registration")
        var registration: Int = 0,
        @field:SerializedName("sendnotification")
        var sendnotification: Int = 0,
        @field:SerializedName("uniquevisitor")
        var uniquevisitor: Int = 0,
        @field:SerializedName("repeatedvisitor")
        var repeatedvisitor: Int = 0,
        @field:SerializedName("unregisteredvisitor")
        var unregisteredvisitor: Int = 0
    )
}
