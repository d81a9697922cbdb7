/*
 * Defines the row shape of brand_with_category. Each row ties one brand's name, image and product
 * count to the category id it was saved under, so the same brand can appear once per category.
 * from builds a row by pairing a category id supplied by the caller with one list model.
 */
package com.app.retail360retailer.db

import androidx.room.Entity
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList

/**
 * One brand stored under a category (table `brand_with_category`), keyed by both ids.
 * BrandWithCategoryList.BrandWithCategory is a plain Gson model and has no category id, so the
 * table has its own entity; the category id is kept as the String the callers pass
 * (AddOfferForMultipleProductActivity.saveBrandsByCategoryInDB), like the Realm cache did.
 */
@Entity(tableName = "brand_with_category", primaryKeys = ["category_id", "brand_id"])
data class BrandWithCategoryEntity(
    val category_id: String,
    val brand_id: Int,
    val brandName: String,
    val image: String,
    val noOfProducts: Int
) {
    companion object {
        /**
         * isChecked and the sync counts of the model are not carried over.
         */
        fun from(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory) = BrandWithCategoryEntity(
            categoryId, brand.brand_id, brand.brandName, brand.image, brand.noOfProducts
        )
    }
}
