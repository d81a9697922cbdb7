/*
 * Reads every cached brand row from the default Realm and turns each one into a ResponseList,
 * putting zero or an empty string in fields the cache does not hold.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.brand.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand

import io.realm.Realm

suspend fun loadBrandsFromRealm(): ArrayList<ResponseList> {
    val realm = Realm.getDefaultInstance()
    val brandList = ArrayList<ResponseList>()
    realm.executeTransaction {
        val brands = it.where(DBBrand::class.java).findAll()
        for (brand in brands) {
            // meta_key_value_id fills both of the first two arguments, and a null product_count
            // becomes 0.
            val item = ResponseList(
                brand.meta_key_value_id,
                brand.meta_key_value_id,
                brand.brandName,
                brand.image,
                0,
                brand.organisation_id,
                0,
                "",
                0,
                brand.product_count ?: 0
            )
            brandList.add(item)
        }
    }
    realm.close()
    return brandList
}
