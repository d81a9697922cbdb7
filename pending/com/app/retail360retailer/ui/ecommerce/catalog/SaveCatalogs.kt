package com.app.retail360retailer.ui.ecommerce.catalog

/**
 * Passes the list on unchanged to saveCatalogsInDB.
 */
suspend fun CatalogActivity.saveCatalogs(list: List<*>){
   saveCatalogsInDB(list)
}
