/*
 * Wraps BrandLocalTransaction with the default Realm instance and returns a new list.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import io.realm.Realm

// get brands from local db
fun getBrandsFromLocal(): ArrayList<BrandList.Brand> {
    val realm = Realm.getDefaultInstance()
    val brands = ArrayList<BrandList.Brand>()
    realm.executeTransaction(BrandLocalTransaction(brands))
    // The returned items are new objects, not live Realm objects.
    realm.close()
    return brands
}
