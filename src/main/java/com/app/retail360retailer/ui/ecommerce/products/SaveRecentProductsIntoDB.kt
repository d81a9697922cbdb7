/*
 * Follows the same steps as the brand saver for recent products. It opens the default Realm,
 * deletes all DBRecentProduct rows in one transaction, and writes each given product in a second
 * transaction.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import com.app.retail360retailer.ui.ecommerce.realm.DBRecentProduct
import io.realm.Realm

// Replaces all stored recent products with the given list
suspend fun saveRecentProductsIntoDB(recentP: List<RecentProductsList.RecentProduct>) {
    val realmDB = Realm.getDefaultInstance()
    realmDB.executeTransaction { realm ->
        realm.where(DBRecentProduct::class.java)
            .findAll()
            .deleteAllFromRealm()
    }
    realmDB.executeTransaction { realm ->
        recentP.forEach {
            realm.createObject(DBRecentProduct::class.java).copy(
                product_id = it.product_id, product_name = it.product_name,
                product_variant_count = it.product_variant_count,
                product_status = it.product_status, image = it.image
            )
        }
    }
    // Closing here releases this thread's Realm instance, and it runs only if both transactions
    // return without throwing.
    realmDB.close()
}
