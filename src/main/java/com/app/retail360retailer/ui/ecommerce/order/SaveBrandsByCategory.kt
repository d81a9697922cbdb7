/*
 * Stores one category's brand list in the Realm database, keyed by the pair's integer category id
 * converted to a string.
 */
package com.app.retail360retailer.ui.ecommerce.order

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

suspend fun saveBrandsByCategory(categoryBrands: Pair<Int, BrandWithCategoryList>) {
    RealmOperations.saveBrandsByCategoryInDB(categoryBrands.first.toString(), categoryBrands.second.brands)
}
