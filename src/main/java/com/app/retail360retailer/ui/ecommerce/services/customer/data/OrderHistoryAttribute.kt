/*
 * Gson-mapped status fields and paging counters, page and page_count, that accompany the order
 * list in OrderHistory.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.google.gson.annotations.SerializedName

data class OrderHistoryAttribute(
    @SerializedName("status_desc")
    val status_desc: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("page_count")
    val page_count: Int,
    @SerializedName("page")
    val page: Int
)
