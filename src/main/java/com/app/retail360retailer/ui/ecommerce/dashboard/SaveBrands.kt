/*
 * Replaces every stored DBBrand in the default Realm with one new row per item in the given list.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.brand.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.DBBrand
import io.realm.Realm
import io.realm.RealmResults

fun saveBrands(brands:List<ResponseList>){
    val realm = Realm.getDefaultInstance()

    // Deletion and creation run as two transactions, so a failure while creating leaves the table
    // empty.
    realm.executeTransaction {
        val rows: RealmResults<DBBrand> = it.where(DBBrand::class.java).findAll()
        rows.deleteAllFromRealm()
    }

    realm.executeTransaction {
        brands.forEach { m ->
            val objectBrand = it.createObject<DBBrand>(DBBrand::class.java)
            objectBrand.copy(m.metaKeyValueId,m.metaKeyValue,m.image,m.organisationId,m.product_count,isChecked = false)
        }

    }

    realm.close()

}
