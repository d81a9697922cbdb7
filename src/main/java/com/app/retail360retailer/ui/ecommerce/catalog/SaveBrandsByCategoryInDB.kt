/*
 * Replaces the cached brands of one category in two transactions. The first deletes the existing
 * rows for that category_id. The second creates one DBBrandWithCategory per brand and fills it
 * through copy with the category id and the brand's fields.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

/**
 * to add brands by category in db
 */
fun saveBrandsByCategoryInDB(categoryId:String, brands:List<BrandWithCategoryList.BrandWithCategory>){
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
        // Matches only rows whose category_id equals categoryId exactly.
        val oldproduct = it.where(DBBrandWithCategory::class.java)
            .equalTo("category_id", categoryId)
            .findAll()
        oldproduct.deleteAllFromRealm()
    }
    realm.executeTransaction {
        // An empty brands list leaves the category with no cached rows.
        for (category in brands) {
            it.createObject(DBBrandWithCategory::class.java).copy(
                categoryId,category.brand_id,category.brandName,category.image
                ,category.noOfProducts
            )
        }
    }
    realm.close()
}
