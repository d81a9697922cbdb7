/*
 * Reads every stored DBBrand row and copies it into a BrandList.Brand, with false as the last
 * argument, so the returned list has no ties to Realm.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

suspend fun getBrandFromLocal(): ArrayList<BrandList.Brand> {
    val realm = Realm.getDefaultInstance()
    val brands: ArrayList<BrandList.Brand> = arrayListOf()
    // The copy happens inside the transaction and before close, so no live Realm object leaves
    // this function; an empty table returns an empty list.
    realm.executeTransaction {
        val findAll = it.where(DBBrand::class.java).findAll()
        findAll.forEach {
            brands.add(BrandList.Brand(it.meta_key_value_id,it.brandName,it.image,it.organisation_id,it.product_count,false))
        }
    }
    realm.close()
    return brands
}
