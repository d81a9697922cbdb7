package com.app.retail360retailer.ui.ecommerce.catalog

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import kotlinx.coroutines.launch

/**
 * Observer for the catalog list result.
 * Keeps only active catalogs (status 1), shows them in [activity]'s adapter and saves them to Realm.
 */
class CatalogListObserver(private val activity: CatalogActivity) : Observer<GetCatalogList?> {
    override fun onChanged(list: GetCatalogList?) {
        // A null result or any status other than "success" leaves the current list and the
        // database untouched.
        if (list == null || list.attributes?.status != "success") return
        val filteredList = list.responseList.filter { it.status == 1 }
        // Clearing before adding replaces the shown list instead of appending to it, so repeated
        // results never duplicate entries.
        activity.catalogList.clear()
        activity.catalogList.addAll(filteredList)
        activity.adapter.addNotification(activity.catalogList)
        // Only the filtered catalogs are saved, so inactive ones are dropped from the database as
        // well.
        activity.lifecycleScope.launch {
            activity.saveCatalogsInDB(filteredList)
        }
    }
}
