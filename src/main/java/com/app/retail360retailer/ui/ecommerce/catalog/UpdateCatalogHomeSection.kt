package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.ui.ecommerce.realm.DBCatalog

import io.realm.Realm

/**
 * Opens and closes its own Realm, so it may be called outside any open instance.
 */
fun updateCatalogHomeSection(isHomeSection: Int, catalogId: Int) {
    val realm = Realm.getDefaultInstance()

    // The id is matched exactly, so only the catalog with this id is updated.
    realm.executeTransaction {
        // We query the realm and find the result based on an exact id match
        val catalog = it.where(DBCatalog::class.java)
            .equalTo("catalogId", catalogId.toString()).findFirst()

        // If we find a result, we update its home section value
        if (catalog != null) {
            // When no catalog matches, nothing is written and the call does nothing.
            catalog.isHomeSection = isHomeSection
        }
    }

    realm.close()
}
