/*
 * Request body serialized with Gson that carries catalog, category and organisation ids plus an
 * is_home_section int, each under the JSON key named in its annotation.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.google.gson.annotations.SerializedName

data class SetCatalogCategoryRequest(
    @SerializedName("catalog_id")
    val catalog_id: Int,
    @SerializedName("category_id")
    val category_id: Int,
    @SerializedName("organisation_id")
    val organisation_id: Int,
    @SerializedName("is_home_section")
    val is_home_section: Int,
)
