/*
 * Rewrites the locally cached brands of one category in the default Realm.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

// Replaces the stored brands of the category with the given list
internal fun saveBrandsByCategoryInDB(categoryId: String, brands: List<BrandWithCategoryList.BrandWithCategory>) {
    val realm = Realm.getDefaultInstance()
    // Deletes only rows whose category_id equals categoryId; brands of other categories stay
    // stored.
    realm.executeTransaction {
        it.where(DBBrandWithCategory::class.java).equalTo("category_id", categoryId).findAll()
            .deleteAllFromRealm()
    }
    realm.executeTransaction {
        it.run {
            for (brand in brands) {
                // Each brand becomes a new managed row, filled by copy with the category id and
                // its fields; an empty list leaves the category with no brands.
                createObject(DBBrandWithCategory::class.java).copy(
                    categoryId,
                    brand.brand_id,
                    brand.brandName,
                    brand.image,
                    brand.noOfProducts
                )
            }
        }
    }
    // The instance from getDefaultInstance is closed here once both transactions have finished.
    realm.close()
}
