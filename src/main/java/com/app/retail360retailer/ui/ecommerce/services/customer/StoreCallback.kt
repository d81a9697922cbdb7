/*
 * Writes a store picked in the store dialog into the txtStore field, with its address as the text
 * and retailer_store_store_id as the tag.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

class StoreCallback(private val observer: CustomerFilterStoreObserver) : StoreDialogCallback {
    override fun onStoreSelected(store: RetailerStore.Store) {
        observer.dialog.mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
            text = store.address
        }
        observer.dialog.mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
            // The tag, not the shown address, holds the store's id; both city callbacks reset it
            // to 0 whenever the city changes.
            tag = store.retailer_store_store_id
        }
    }

}
