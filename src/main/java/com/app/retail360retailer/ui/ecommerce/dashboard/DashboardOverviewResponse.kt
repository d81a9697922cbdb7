/*
 * Pairs shared Attributes with dashboard totals read from the "responseList" key.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class DashboardOverviewResponse(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val overview: DashboardOverview
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from
     * the JSON stay 0; only sales is nullable and can become null.
     */
    data class DashboardOverview(
        @SerializedName("orders")
        var orders:Int =  0,
        @SerializedName("sales")
        var sales:Float? =  0.0f,
        @SerializedName("storeview")
        var store_view:Int=  0,
        @SerializedName("productview")
        var product_view:Int= 0

    )
}
