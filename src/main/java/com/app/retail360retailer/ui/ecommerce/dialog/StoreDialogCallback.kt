/*
 * Callback through which a store picker reports the chosen store.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

interface StoreDialogCallback {
    fun onStoreSelected(store: RetailerStore.Store)
}
