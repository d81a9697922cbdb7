/*
 * Pairs shared Attributes with a list of dashboard videos read from the "responseList" key, each
 * describing one content file and its thumbnail.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class DashboardVideoResponse(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val video: List<DashboardVideo>
) {
    /**
     * Each file is given as a path plus a separate filetype string; last_update_ts keeps the raw
     * JSON string and is not parsed into a date here.
     */
    data class DashboardVideo(
        @SerializedName("content_id")
        val content_id: Int,
        @SerializedName("content_path")
        val content_path: String,
        @SerializedName("content_filetype")
        val content_filetype: String,
        @SerializedName("thumbnail_path")
        val thumbnail_path: String,
        @SerializedName("thumbnail_filetype")
        val thumbnail_filetype: String,
        @SerializedName("organization_id")
        val organization_id: Int,
        @SerializedName("last_update_ts")
        val last_update_ts: String
    )
}
