/*
 * Replaces the stored brands for one category in the default Realm. A first transaction deletes
 * every DBBrandWithCategory row whose category_id matches, and a second creates one row per brand,
 * filled through copy.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

fun CustomerDetailViewActivity.saveBrandsByCategoryRealm(
    category_id: String,
    brands: List<BrandWithCategoryList.BrandWithCategory>
) {
    // The instance opened here is closed before this function returns.
    val realm = Realm.getDefaultInstance()
    // The try/finally closes the instance on the exception path too.
    try {
        realm.executeTransaction {
            realm.where(DBBrandWithCategory::class.java).equalTo("category_id", category_id).findAll()
                .deleteAllFromRealm()
        }
        // Delete and insert commit separately, so a failure during insertion leaves the category
        // with no rows instead of its old ones. An empty brands list simply clears the category.
        realm.executeTransaction {
            for (category in brands) {
                val model = realm.createObject(DBBrandWithCategory::class.java)
                // Every new row is tagged with the category_id argument, not a value taken from
                // the brand.
                model.copy(
                    category_id,
                    category.brand_id,
                    category.brandName,
                    category.image,
                    category.noOfProducts
                )
            }
        }
    } finally {
        realm.close()
    }
}
