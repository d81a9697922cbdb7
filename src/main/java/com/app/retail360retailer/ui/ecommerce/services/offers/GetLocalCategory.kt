/*
 * Loads every stored DBCategory row and copies its id, name, timestamp, image and product counts
 * into a CategoryListResponse.Category list.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm

suspend fun getLocalCategory(): ArrayList<CategoryListResponse.Category> {
    val realm = Realm.getDefaultInstance()
    val categories : ArrayList<CategoryListResponse.Category> = arrayListOf()
    // Copying inside the transaction keeps the result usable after realm.close(). With no rows,
    // the list comes back empty.
    realm.executeTransaction {
        val findAll = it.where(DBCategory::class.java).findAll()
        findAll.forEach {
            categories.add(CategoryListResponse.Category(it.category_id,it.category_name,it.last_update_ts,it.category_image,it.no_of_product,it.no_of_productvariant))
        }
    }
    realm.close()
    return categories
}
