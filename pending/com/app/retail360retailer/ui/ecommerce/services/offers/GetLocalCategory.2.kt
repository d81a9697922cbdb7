package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import io.realm.Realm
import io.realm.RealmResults

/**
 * Copies every stored category into plain objects. The result is empty when nothing has been
 * saved.
 */
internal fun getLocalCategory(): java.util.ArrayList<CategoryListResponse.Category> {
    val realmDB: Realm = Realm.getDefaultInstance()
    val categoryList = java.util.ArrayList<CategoryListResponse.Category>()
    realmDB.executeTransaction(object : Realm.Transaction {
        override fun execute(realm: Realm) {
            val realmresults: RealmResults<DBCategory> = realm.where(DBCategory::class.java).findAll()
            // Copying inside the transaction keeps the field reads on Realm's thread-bound objects
            // valid.
            for (temp in realmresults) {
                categoryList.add(
                        CategoryListResponse.Category(temp.category_id, temp.category_name,
                                temp.last_update_ts, temp.category_image,
                                temp.no_of_product, temp.no_of_productvariant))
            }
        }
    })
    realmDB.close()
    return categoryList
}
