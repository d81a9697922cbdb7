/*
 * Returns the stored brands whose category_id matches the given category and copies each one into
 * a plain BrandWithCategory.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

suspend fun getLocalBrandsByCategory(categoryId: Int): ArrayList<BrandWithCategoryList.BrandWithCategory> {
    val realm = Realm.getDefaultInstance()
    val brands : ArrayList<BrandWithCategoryList.BrandWithCategory> = arrayListOf()
    realm.executeTransaction {
        // All rows are loaded and then filtered in memory, not by the query.
        val findAll = it.where(DBBrandWithCategory::class.java).findAll()
        findAll.forEach {
            // The Int is turned into text and compared to the stored id. For example, 12 matches
            // "12" but does not match "012".
            if (categoryId.toString()==it.category_id)
                brands.add(BrandWithCategoryList.BrandWithCategory(it.brand_id,it.brandName,it.image,it.noOfProducts))
        }
    }
    realm.close()
    return brands
}
