package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import io.realm.Realm

/**
 * Replaces the cached brands for one category, with the delete and the insert in separate
 * transactions.
 */
internal fun saveBrandsByCategoryInDB(categoryId: String, brands:List<BrandWithCategoryList.BrandWithCategory>) {
    val realmDB = Realm.getDefaultInstance()

    realmDB.executeTransaction(object : Realm.Transaction {


        override fun execute(realm: Realm) {
            // "equalTo" is an exact match, so only rows of this category are removed.
            realm.where(DBBrandWithCategory::class.java)
                    .equalTo("category_id", categoryId)
                    .findAll().deleteAllFromRealm()
        }
    })

    // If this insert fails, the rows deleted above stay deleted.
    realmDB.executeTransaction(object : Realm.Transaction {
        override fun execute(realm: Realm) {

            for (temp in brands) {
                realm.createObject(DBBrandWithCategory::class.java)
                        .copy(categoryId, temp.brand_id,
                                temp.brandName, temp.image,
                                temp.noOfProducts)
            }


        }

    })
    realmDB.close()


}
