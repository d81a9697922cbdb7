/*
 * Forwards the categories from a category response to RealmOperations.saveCategoryInDB.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

suspend fun saveCategoriesInDB(data: CategoryListResponse) {
    RealmOperations.saveCategoryInDB(data.categories)
}
