/*
 * Reads every stored brand-category row from the default Realm and returns, as brand objects, only
 * those rows whose category matches the given id.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory

import io.realm.Realm

private fun localBrandsByCategory(categoryId: Int): ArrayList<BrandWithCategoryList.BrandWithCategory> {
    val realm = Realm.getDefaultInstance()
    val list: ArrayList<BrandWithCategoryList.BrandWithCategory> = ArrayList()
    realm.executeTransaction {
        val dbBrands = it.where(DBBrandWithCategory::class.java).findAll()
        dbBrands.forEach { db ->
            if (categoryId.toString() == db.category_id) {
                list.add(
                    BrandWithCategoryList.BrandWithCategory(
                        db.brand_id,
                        db.brandName,
                        db.image,
                        db.noOfProducts
                    )
                )
            }
        }
    }
    // Each field is read into a plain object inside the transaction, before this close.
    realm.close()
    return list
}
