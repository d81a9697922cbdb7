/*
 * Gson model of one customer type record; each property reuses its snake_case JSON key as the
 * Kotlin name.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.google.gson.annotations.SerializedName

data class GetCustomerType(
    @SerializedName("customer_type_master_id")
    val customer_type_master_id: Int,

    @SerializedName("customer_type")
    val customer_type: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("last_update_ts")
    val last_update_ts: String

)
