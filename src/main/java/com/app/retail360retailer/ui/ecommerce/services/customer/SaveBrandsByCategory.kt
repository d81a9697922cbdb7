/*
 * Suspending activity extension that passes a fetched brand list to RealmOperations. It sends the
 * pair's Int converted to a string together with the brands it holds.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

suspend fun CustomerDetailViewActivity.saveBrandsByCategory(brandsList: Pair<Int, BrandWithCategoryList>) {
    RealmOperations.saveBrandsByCategoryInDB(
        brandsList.first.toString(),
        brandsList.second.brands
    )
}
