/*
 * Gson data class carrying a stock count for one product_meta_id, together with the retailer
 * store, organisation and last update ids, each written under its snake_case key.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.google.gson.annotations.SerializedName

data class UpdateStock(
    @SerializedName("retailer_store_id")
    val retailer_store_id: Int,
    @SerializedName("retailer_store_store_id")
    val retailer_store_store_id: Int,
    @SerializedName("stock")
    val stock: Int,
    @SerializedName("product_meta_id")
    val product_meta_id: Int,
    @SerializedName("organisation_id")
    val organisation_id: Int,
    @SerializedName("last_update_id")
    val last_update_id: Int,
)
