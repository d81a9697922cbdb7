/*
 * Counts the brand rows in the default Realm inside a transaction, closing the instance before
 * returning the count.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

internal fun countLocalBrands(): Int {

    val mRealm = Realm.getDefaultInstance()
    var brandSize = 0
    mRealm.executeTransaction {
        val data = it.where(DBBrand::class.java).findAll()
        brandSize = data.size
    }
    mRealm.close()
    return brandSize
}
