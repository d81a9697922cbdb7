/*
 * Turns the brand model into BrandEntity rows on the way in. It reads the table back either as
 * that model, renaming the name column, or as BrandEntity, which the database class passes on.
 * Nothing here deletes a brand, so brands missing from a later load keep their rows.
 */
package com.app.retail360retailer.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList

/** The organisation's brands (CustomerDashboardActivity, AddOfferForMultipleProductActivity, CustomerFilterDialog). */
@Dao
abstract class BrandDao {
    /** A brand already stored under the same id is replaced, so a reload does not add rows twice. */
    @Transaction
    open fun insertAll(brands: List<BrandList.Brand>) {
        // Each Brand's brandName becomes meta_key_value_name, and isChecked is dropped.
        insertEntities(brands.map { BrandEntity.from(it) })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntities(brands: List<BrandEntity>)

    @Query("SELECT COUNT(*) FROM brand")
    abstract fun getBrandCount(): Int

    /** Every brand as a Brand row, unticked (isChecked is not stored). */
    @Query("SELECT meta_key_value_id, meta_key_value_name AS brandName, image, organisation_id, product_count FROM brand")
    abstract fun getBrands(): List<BrandList.Brand>

    @Query("SELECT * FROM brand")
    abstract fun getBrandList(): List<BrandEntity>
}
