/*
 * Replaces all stored brands in the default Realm with the given list. One transaction deletes
 * every DBBrand row, and a second creates one row per brand.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm

internal fun saveBrandsToLocalDb(brands : List<BrandList.Brand>) {

    val mRealm = Realm.getDefaultInstance()

    mRealm.executeTransaction {

        val data = it.where(DBBrand::class.java).findAll()
        data.deleteAllFromRealm()
    }

    mRealm.executeTransaction {

        for (brand in brands)
        {
            // Each new row gets the brand's id, name, image, organisation, product count and
            // checked state through copy; an empty list leaves no rows.
            it.createObject(DBBrand::class.java).copy(
                brand.meta_key_value_id,
                brand.brandName,
                brand.image,
                brand.organisation_id,
                brand.product_count,
                brand.isChecked
            )
        }
    }

    mRealm.close()

}
