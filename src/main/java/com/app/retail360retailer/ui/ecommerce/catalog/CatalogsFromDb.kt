/*
 * Reads every stored catalog row from the default Realm on the IO dispatcher and returns the rows
 * as detached ResponseList objects for the activity.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.DBCatalog
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CatalogActivity.getCatalogsFromDB() : ArrayList<ResponseList> = withContext(Dispatchers.IO) {
    val realm = Realm.getDefaultInstance()
    val list = arrayListOf<ResponseList>()
    // Each row is copied into a plain object inside the transaction, because managed Realm objects
    // can't be read after the instance is closed below.
    realm.executeTransaction { r: Realm ->
        r.where(DBCatalog::class.java).findAll().forEach {db: DBCatalog ->
            list.add(
                ResponseList(
                    db.catalogId.toInt(),
                    db.catalogName,
                    db.organisationId,
                    db.lastUpdateId,
                    db.lastUpdateTs,
                    db.productCount,
                    db.isHomeSection,
                    db.catalog_category ?: "",
                    db.status,
                    db.sequence
                ).apply { pdf_web_link = db.pdf_web_link }
            )
        }
    }
    realm.close()
    // The list is empty when the table holds no rows.
    list
}
