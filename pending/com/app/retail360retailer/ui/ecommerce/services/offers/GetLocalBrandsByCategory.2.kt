package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm
import io.realm.RealmResults

/**
 * Returns plain copies, not live Realm objects, so the list stays usable after the transaction
 * ends.
 */
internal fun getLocalBrandsByCategory(categoryId: Int): java.util.ArrayList<BrandWithCategoryList.BrandWithCategory> {
    val realmDB: Realm = Realm.getDefaultInstance()
    val brandList = java.util.ArrayList<BrandWithCategoryList.BrandWithCategory>()
    realmDB.executeTransaction(object : Realm.Transaction {
        override fun execute(realm: Realm) {
            val realmResults: RealmResults<DBBrandWithCategory> =
                    realm.where(DBBrandWithCategory::class.java).findAll()
            // Loads every row and filters in memory. The int id is compared as a string because
            // category_id is stored as text.
            for (temp in realmResults) {
                if (categoryId.toString() == temp.category_id) {
                    brandList.add(BrandWithCategoryList.BrandWithCategory(
                            temp.brand_id,
                            temp.brandName,
                            temp.image,
                            temp.noOfProducts))
                }
            }
        }
    })
    realmDB.close()
    return brandList
}
