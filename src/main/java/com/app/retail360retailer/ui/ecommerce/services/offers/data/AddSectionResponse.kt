/*
 * Gson reads this response into the shared Attributes type and a ResponseList; that key holds one
 * object carrying section_id, not an array.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class AddSectionResponse(
    @SerializedName("attributes") val attributes: Attributes,
    @SerializedName("responseList") val responseList: ResponseList
) {
    data class ResponseList(
        @SerializedName("section_id") val section_id: Int
    )
}
