/*
 * Body pairing a catalog's sequence number with its catalog_status, both Ints.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.google.gson.annotations.SerializedName

data class UpdateCatalogSequence(
    @SerializedName("sequence")
    val sequence: Int,
    @SerializedName("catalog_status")
    val catalog_status: Int,
)
