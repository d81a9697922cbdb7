/*
 * Request body for an order status change; unset fields default to empty strings rather than null.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

import com.google.gson.annotations.SerializedName

data class UpdateOrderStatus(
        @SerializedName("order_status")
    val orderStatus: String = "",
@SerializedName("imageurl")
    val imageurl: String = "",
@SerializedName("retailer_remarks")
    val retailer_remarks: String = ""
)
