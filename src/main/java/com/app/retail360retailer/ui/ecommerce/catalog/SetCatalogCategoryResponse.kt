/*
 * Models a reply whose "responseList" key holds a single object, not a list, that links a catalog
 * to a category within an organisation; Gson maps each field through its SerializedName key.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.google.gson.annotations.SerializedName

data class SetCatalogCategoryResponse(
    @SerializedName("responseList")
    val responseList: SetResponse
) {
    data class SetResponse(
        @SerializedName("catalog_id")
        val catalog_id: Int,
        @SerializedName("category_id")
        val category_id: Int,
        @SerializedName("organisation_id")
        val organisation_id: Int,
        @SerializedName("is_home_section")
        val is_home_section: Int,
        @SerializedName("catalog_category")
        val catalog_category: String
    )
}
