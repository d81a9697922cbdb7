/*
 * Request body that sets a catalog's is_home_section value within one organisation.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.google.gson.annotations.SerializedName

data class UpdateCatalogHomePage(
    @SerializedName("catalog_id")
    val catalog_id: Int,
    @SerializedName("organisation_id")
    val organisation_id: Int,
    @SerializedName("is_home_section")
    val is_home_section: Int
)
