/*
 * Replaces all stored catalogs with the given list. The first transaction clears DBCatalog, and a
 * second one creates a row for each entry. Both use the default Realm instance, which is opened
 * and then closed.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.DBCatalog
import io.realm.Realm

/** Saves the catalog list to Realm (replaces existing). */
fun saveCatalogsInDB(catalogs: List<ResponseList>) {
    val realm = Realm.getDefaultInstance()
    // The delete runs in its own transaction and commits before any insert starts.
    realm.executeTransaction(ClearCatalogsTransaction)
    realm.executeTransaction { r ->
        for (catalog in catalogs) {
            r.createObject(DBCatalog::class.java).apply {
                // Fields are mapped from the API model, with catalogId turned into a String and a
                // null catalog_category stored as "".
                copy(
                    catalogId = catalog.catalogId.toString(),
                    catalogName = catalog.catalogName,
                    organisationId = catalog.organisationId,
                    lastUpdateId = catalog.lastUpdateId,
                    lastUpdateTs = catalog.lastUpdateTs,
                    productCount = catalog.productCount,
                    isHomeSection = catalog.isHomeSection,
                    catalog_category = catalog.catalog_category ?: "",
                    status = catalog.status,
                    sequence = catalog.sequence
                )
                // pdf_web_link is set directly on the created object, apart from the copy call.
                pdf_web_link = catalog.pdf_web_link
            }
        }
    }
    // The instance is closed after both transactions finish.
    realm.close()
}
