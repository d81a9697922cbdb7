/*
 * Loads all locally stored categories on the IO dispatcher as plain Category objects, and the
 * catalog dialog is built from this list.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CatalogActivity.getLocalCategory() : ArrayList<CategoryListResponse.Category> = withContext(Dispatchers.IO) {
    val realm = Realm.getDefaultInstance()
   val list = arrayListOf<CategoryListResponse.Category>()
    realm.executeTransaction { r: Realm ->
        r.where(DBCategory::class.java).findAll().forEach {
            // Fields are copied out before the Realm is closed, since managed rows can't be read
            // after close.
            list.add(CategoryListResponse.Category(it.category_id, it.category_name, it.last_update_ts,
            it.category_image, it.no_of_product, it.no_of_productvariant))
        }
    }
    realm.close()
    list
}
