/*
 * Saves the whole category list in one call, turning each model into a CategoryEntity. It reads
 * every row straight back into the list model with SELECT *, so the model's field names must match
 * the category columns.
 */
package com.app.retail360retailer.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse

/** The organisation's categories (AddOfferForMultipleProductActivity.getLocalCategory), kept beside the Realm cache by RealmOperations.saveCategoryInDB. */
@Dao
abstract class CategoryDao {
    @Query("SELECT * FROM category")
    abstract fun getCategories(): List<CategoryListResponse.Category>

    /** The stored categories are replaced by [categories]. */
    @Transaction
    open fun insertCategories(categories: List<CategoryListResponse.Category>) {
        // Clearing first removes categories missing from the new list; an empty list leaves the
        // table empty.
        deleteAll()
        insertEntities(categories.map { CategoryEntity.from(it) })
    }

    @Query("DELETE FROM category")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntities(categories: List<CategoryEntity>)
}
