/*
 * Reads every recent product saved in the default Realm and copies it into plain
 * RecentProductsList.RecentProduct objects, so the list can be returned after the Realm is closed.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import com.app.retail360retailer.ui.ecommerce.realm.DBRecentProduct
import io.realm.Realm

suspend fun loadRecentProductsFromRealm(): ArrayList<RecentProductsList.RecentProduct> {
    val realm = Realm.getDefaultInstance()
    val orders = ArrayList<RecentProductsList.RecentProduct>()
    realm.executeTransaction {
        val data = it.where(DBRecentProduct::class.java)
            .findAll()
        data.forEach {
            // The arguments are positional, so their order must match the RecentProduct
            // constructor, and a row with a null image makes the non-null assertion throw.
            orders.add(
                RecentProductsList.RecentProduct(
                    it.product_id,
                    it.product_name,
                    it.product_variant_count,
                    it.product_status,
                    it.image!!
                )
            )
        }
    }
    realm.close()
    return orders
}
