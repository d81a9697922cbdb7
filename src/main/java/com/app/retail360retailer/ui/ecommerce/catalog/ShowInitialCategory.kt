/*
 * Loads every cached DBCategory row from the default Realm and copies its fields into plain
 * CategoryListResponse.Category objects, so the returned list stays usable after the Realm closes.
 * It returns an empty list when nothing is cached.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm

fun showInitialCategory():ArrayList<CategoryListResponse.Category>{
    val realm = Realm.getDefaultInstance()
    val list= ArrayList<CategoryListResponse.Category>()
    realm.executeTransaction {
        val localCategoryList = it.where(DBCategory::class.java)
            .findAll()
        for (i in localCategoryList) {
            val item=CategoryListResponse.Category(i.category_id,i.category_name,i.last_update_ts,i.category_image,i.no_of_product,i.no_of_productvariant)
            list.add(item)
        }
    }
    realm.close()
    return list
}
