package com.app.retail360retailer.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored category (table `category`). CategoryListResponse.Category is a plain Gson model, so
 * the table has its own entity; its columns carry Category's field names, so CategoryDao selects
 * Category rows directly.
 */
@Entity(tableName = "category")
data class CategoryEntity(
    @PrimaryKey val category_id: Int,
    val category_name: String,
    val last_update_ts: String,
    val category_image: String,
    val no_of_product: Int,
    val no_of_productvariant: Int,
    val status: Int,
    val unsync_product_count: Int,
    val sync_product_count: Int
)
