/*
 * Replaces all stored categories. ClearCategoriesTransaction empties DBCategory first, then a
 * second transaction creates one row for each given category. Both use the default Realm instance,
 * which is closed at the end.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm

/** Saves the category list to Realm (replaces existing). */
fun saveCategoryInDB(categories: List<CategoryListResponse.Category>) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction(ClearCategoriesTransaction)
    realm.executeTransaction { r ->
        for (category in categories) {
            r.createObject(DBCategory::class.java).apply {
                this.category_id = category.category_id
                this.category_name = category.category_name
                // A null last_update_ts is stored as "". The other fields are copied as they are.
                this.last_update_ts = category.last_update_ts ?: ""
                this.category_image = category.category_image
                this.no_of_product = category.no_of_product
                this.no_of_productvariant = category.no_of_productvariant
            }
        }
    }
    // The Realm instance from getDefaultInstance is released here after both transactions.
    realm.close()
}
