/*
 * Defines the row shape of the brand table. from copies the model's fields across, putting
 * brandName into meta_key_value_name and leaving out isChecked, so the checked state is never
 * stored.
 */
package com.app.retail360retailer.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList

/**
 * One stored brand of the organisation (table `brand`). BrandList.Brand is a plain Gson model, so
 * the table has its own entity; BrandDao converts on the way in and selects Brand on the way out.
 * The name column is `meta_key_value_name`, the field CustomerFilterDialog reads from
 * AppDatabase.getBrandList().
 */
@Entity(tableName = "brand")
data class BrandEntity(
    @PrimaryKey val meta_key_value_id: Int,
    val meta_key_value_name: String,
    val image: String,
    val organisation_id: Int,
    val product_count: Int?
) {
    companion object {
        /**
         * product_count passes through as it is, so a brand without a count is stored as NULL.
         */
        fun from(brand: BrandList.Brand) = BrandEntity(
            brand.meta_key_value_id, brand.brandName, brand.image, brand.organisation_id, brand.product_count
        )
    }
}
