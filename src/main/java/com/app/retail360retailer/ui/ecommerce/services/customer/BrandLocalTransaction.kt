/*
 * Copies every DBBrand row stored in Realm into the caller's list as BrandList.Brand objects; it
 * runs as a Realm transaction, and the caller reads the filled list once the transaction ends.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

class BrandLocalTransaction(private val brands: ArrayList<BrandList.Brand>) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        val dbBrands = realm.where(DBBrand::class.java).findAll()
        dbBrands.forEach {
            // Items are appended, so anything already in the list stays ahead of the stored
            // brands.
            brands.add(
                BrandList.Brand(
                    it.meta_key_value_id,
                    it.brandName,
                    it.image,
                    it.organisation_id,
                    it.product_count,
                    false
                )
            )
        }
    }
}
