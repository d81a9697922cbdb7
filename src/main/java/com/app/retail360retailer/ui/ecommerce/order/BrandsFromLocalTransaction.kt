/*
 * Realm transaction that copies every stored DBBrand row into a BrandList.Brand in the caller's
 * list.
 */
package com.app.retail360retailer.ui.ecommerce.order

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

/**
 * The list is filled in place and only appended to, so the caller reads results from the same
 * ArrayList after execute runs.
 */
internal class BrandsFromLocalTransaction(private val brands: ArrayList<BrandList.Brand>) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        val mBrands = realm.where(DBBrand::class.java).findAll()
        mBrands.forEach { mBrand ->
            brands.add(
                BrandList.Brand(
                    mBrand.meta_key_value_id, mBrand.brandName, mBrand.image,
                    mBrand.organisation_id, mBrand.product_count, false
                )
            )
        }
    }
}
