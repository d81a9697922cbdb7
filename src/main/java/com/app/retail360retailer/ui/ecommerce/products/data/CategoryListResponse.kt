package com.app.retail360retailer.ui.ecommerce.products.data

import android.os.Parcelable
import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The organisation's categories (getCategories). Gson fills the fields by reflection, so a key
 * missing from the JSON leaves a non-null property holding null.
 */
data class CategoryListResponse(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("responseList")
    val categories: List<Category>
) {
    /**
     * One category; also built from the cached Realm rows (DBCategory), which carry the first
     * seven fields. Parcelable so a list can travel in fragment arguments.
     */
    @Parcelize
    data class Category(
        @SerializedName("category_id")
        val category_id: Int,
        @SerializedName("category_name")
        val category_name: String,
        @SerializedName("last_update_ts")
        val last_update_ts: String,
        @SerializedName("category_image")
        val category_image: String,
        @SerializedName("no_of_product")
        val no_of_product: Int,
        @SerializedName("no_of_productvariant")
        val no_of_productvariant: Int,
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("unsync_product_count")
        val unsync_product_count: Int = 0,
        @SerializedName("sync_product_count")
        val sync_product_count: Int = 0
    ) : Parcelable
}
