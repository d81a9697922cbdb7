/*
 * Keeps a list of brands for each category. Writes take the category id as a String and reads take
 * it as an Int. A read returns the list model without the category id.
 */
package com.app.retail360retailer.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList

/** The brands of each category (AddOfferForMultipleProductActivity). */
@Dao
abstract class BrandWithCategoryDao {
    /** The category id is matched as SQLite compares a TEXT column with a number: 7 finds "7", not "07". */
    @Query("SELECT brand_id, brandName, image, noOfProducts FROM brand_with_category WHERE category_id = :categoryId")
    abstract fun getBrandsByCategory(categoryId: Int): List<BrandWithCategoryList.BrandWithCategory>

    /** The brands stored under [categoryId] are replaced by [brands]; those of other categories stay. */
    @Transaction
    open fun insertBrands(categoryId: String, brands: List<BrandWithCategoryList.BrandWithCategory>) {
        // Deleting first removes brands missing from the new list; the REPLACE insert on its own
        // would leave them.
        deleteByCategory(categoryId)
        insertEntities(brands.map { BrandWithCategoryEntity.from(categoryId, it) })
    }

    @Query("DELETE FROM brand_with_category WHERE category_id = :categoryId")
    abstract fun deleteByCategory(categoryId: String)

    /**
     * REPLACE also handles a brand listed twice in one batch: the later entry wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntities(brands: List<BrandWithCategoryEntity>)
}
