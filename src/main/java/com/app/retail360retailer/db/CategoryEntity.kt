/*
 * A Room row for the category table, with a converter from the fetched Category model.
 */
package com.app.retail360retailer.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse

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
) {
    /**
     * The converter has to fill non-null columns from nullable reply text. Since category_id is
     * the primary key, a second category with the same id overwrites the first through the DAO's
     * REPLACE insert.
     */
    companion object {
        /** A category of the app's list; a text the reply left out is stored empty. */
        fun from(c: CategoryListResponse.Category) = CategoryEntity(c.category_id, c.category_name.orEmpty(), c.last_update_ts.orEmpty(),
            c.category_image.orEmpty(), c.no_of_product, c.no_of_productvariant, c.status, c.unsync_product_count, c.sync_product_count)
    }
}
