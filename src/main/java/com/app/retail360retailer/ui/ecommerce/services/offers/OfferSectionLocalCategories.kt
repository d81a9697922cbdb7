/*
 * Copies every DBCategory row from the default Realm into plain CategoryListResponse.Category
 * objects, so callers get a list that does not depend on an open Realm.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import io.realm.Realm

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory

fun OfferSectionActivity.loadLocalCategories(): ArrayList<CategoryListResponse.Category> {
    val realm = Realm.getDefaultInstance()
    val list = ArrayList<CategoryListResponse.Category>()
    // executeTransaction runs synchronously, so the list is fully filled before the Realm is
    // closed below.
    realm.executeTransaction {
        val categories = it.where(DBCategory::class.java).findAll()
        categories.forEach {
            list.add(
                    CategoryListResponse.Category(
                            it.category_id,
                            it.category_name,
                            it.last_update_ts,
                            it.category_image,
                            it.no_of_product,
                            it.no_of_productvariant
                    )
            )
        }
    }
    // The built objects hold copied field values, so the returned list stays usable after close;
    // an empty table gives an empty list.
    realm.close()
    return list
}
