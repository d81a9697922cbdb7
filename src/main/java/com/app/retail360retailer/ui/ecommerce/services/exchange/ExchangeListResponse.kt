/*
 * Gson maps a paged server response onto these classes. attributes holds the status text, the
 * status code and the paging numbers, and responseList holds one Exchange record per item. Each
 * property is bound to its JSON key through SerializedName, so renaming a Kotlin property does not
 * change the mapping.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.google.gson.annotations.SerializedName

data class ExchangeListResponse(
    @SerializedName("attributes") val attributes: ExchangeAttributes, @SerializedName(
        "responseList"
    ) val responseList: List<Exchange>
) {
    /**
     * The status fields arrive as strings, while page and page_count are integers used for paging.
     */
    data class ExchangeAttributes(
        @SerializedName("status_desc") val status_desc: String,
        @SerializedName("status") val status: String,
        @SerializedName("page_count") val page_count: Int,
        @SerializedName("page") val page: Int
    )

    /**
     * status and is_clone are var, so they can be changed after parsing. is_clone reads the JSON
     * key with a capital I, Is_clone.
     */
    data class Exchange(
        @SerializedName("exchange_id") val exchange_id: Int,
        @SerializedName("amount") val amount: Int,
        @SerializedName("last_update_ts") val last_update_ts: String,
        @SerializedName("first_name") val first_name: String,
        @SerializedName("last_name") val last_name: String,
        @SerializedName("status") var status: Int,
        @SerializedName("user_id") val user_id: Int,
        @SerializedName("final_submission_status") val final_submission_status: Int,
        @SerializedName("front_image") val front_image: String,
        @SerializedName("back_image") val back_image : String,
        @SerializedName("phoneno") val phoneno: String,
        @SerializedName("device_model") val device_model: String,
        @SerializedName("Is_clone") var is_clone: Int

    )
}
