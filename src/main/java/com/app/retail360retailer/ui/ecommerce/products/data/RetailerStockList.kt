/*
 * Gson model for a stock response, listing under "responseList" each store's identifiers, retailer
 * name, city, address and stock count, alongside shared Attributes metadata.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

data class RetailerStockList(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val responseList: List<RetailerStock>
) {
    @Parcelize
    data class RetailerStock(
        @SerializedName("is_retailer_store")
        val is_retailer_store: Int,
        @SerializedName("retailer_store_id")
        val retailer_store_id: Int,
        @SerializedName("retailer_store_store_id")
        val retailer_store_store_id: Int,
        @SerializedName("retailer_name")
        val retailer_name: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("address")
        val address: String,
        @SerializedName("stock")
        val stock: Int
    ) : Parcelable
}
