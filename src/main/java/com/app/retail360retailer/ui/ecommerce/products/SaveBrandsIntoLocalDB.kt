/*
 * Opens the default Realm on the calling thread, empties the DBBrand table in one transaction,
 * writes one new DBBrand per given brand in a second transaction, and then closes the instance.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

// Replaces all stored brands with the given list
suspend fun saveBrandsIntoLocalDB(brand: List<BrandList.Brand>) {
    val realmDB = Realm.getDefaultInstance()
    realmDB.executeTransaction {
        it.where(DBBrand::class.java)
            .findAll()
            .deleteAllFromRealm()
    }
    // The two transactions commit separately, so a failure here leaves the table empty, and an
    // empty list also ends with no rows.
    realmDB.executeTransaction { realm ->
        brand.forEach {
            realm.createObject(DBBrand::class.java).copy(
                meta_key_value_id = it.meta_key_value_id,
                brandName = it.brandName,
                image = it.image,
                organisation_id = it.organisation_id,
                product_count = it.product_count,
                isChecked = it.isChecked
            )
        }
    }
    realmDB.close()
}
