/*
 * Reads every brand row saved in the default Realm and returns it as a plain BrandList.Brand
 * object. Each field is copied inside a transaction, so the returned list stays usable after the
 * Realm is closed.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

suspend fun loadBrandsFromRealm(): ArrayList<BrandList.Brand> {
    val realm = Realm.getDefaultInstance()
    val brands = ArrayList<BrandList.Brand>()
    realm.executeTransaction {
        val data = it.where(DBBrand::class.java)
            .findAll()
        data.forEach {
            // Every loaded brand starts unchecked, whatever was selected before.
            brands.add(
                BrandList.Brand(
                    meta_key_value_id = it.meta_key_value_id,
                    brandName = it.brandName,
                    image = it.image,
                    organisation_id = it.organisation_id,
                    product_count = it.product_count,
                    isChecked = false
                )
            )
        }
    }
    // Close only after the copy loop, because managed DBBrand rows can no longer be read once the
    // instance is closed.
    realm.close()
    return brands
}
