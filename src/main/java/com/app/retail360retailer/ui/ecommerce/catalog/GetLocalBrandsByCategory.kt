/*
 * Reads every cached brand row from the default Realm and copies only those whose category_id
 * matches the given id into plain BrandWithCategory objects. It returns an empty list when no row
 * matches.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

/**
 * to get list of local brands present in db by category
 */
fun getLocalBrandsByCategory(categoryId:Int):ArrayList<BrandWithCategoryList.BrandWithCategory>{
    val realm = Realm.getDefaultInstance()
    val list= ArrayList<BrandWithCategoryList.BrandWithCategory>()
    realm.executeTransaction {
        val localBrandList = it.where(DBBrandWithCategory::class.java)
            .findAll()
        for (i in localBrandList) {
            // The match compares strings, so id 5 matches a stored "5" but not "05".
            if (categoryId.toString() == i.category_id) {
                val item= BrandWithCategoryList.BrandWithCategory(i.brand_id,i.brandName,i.image,i.noOfProducts)
                list.add(item)
            }
        }
    }
    // The copies are made before closing because managed Realm objects cannot be read after their
    // Realm is closed.
    realm.close()
    return list

}
