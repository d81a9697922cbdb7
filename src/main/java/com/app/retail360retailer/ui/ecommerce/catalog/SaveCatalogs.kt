/*
 * Suspending wrapper that hands a catalog list to the activity's database save.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList

suspend fun CatalogActivity.saveCatalogs(list: List<ResponseList>){
   saveCatalogsInDB(list)
}
