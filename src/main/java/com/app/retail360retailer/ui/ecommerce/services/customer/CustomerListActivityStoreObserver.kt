/*
 * Reacts to a store list arriving for the customer list screen. A non-null value opens a
 * StoreDialogFragment built from the value's store field. Choosing a store there opens
 * CustomerListByStoreActivity for it. A null value is treated as a failed load and shows a short
 * toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.Toast

import androidx.lifecycle.Observer

import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

import org.jetbrains.anko.startActivity

class CustomerListActivityStoreObserver(private val activity: CustomerListActivity) :
    Observer<RetailerStore> {
    override fun onChanged(store: RetailerStore?) {
        if (store != null) {
            StoreDialogFragment.newInstance(
                store.store,
                object : StoreDialogCallback {
                    override fun onStoreSelected(store: RetailerStore.Store) {
                        // The store id goes in as a string. The name is the address up to its
                        // first comma, so "12 Main St, City" gives "12 Main St", and an address
                        // with no comma is passed whole.
                        activity.startActivity<CustomerListByStoreActivity>(
                            "store" to store.retailer_store_store_id.toString(),
                            "name" to store.address.substringBefore(",")
                        )
                    }
                }
            ).show(activity.supportFragmentManager, "store")
        } else {
            Toast.makeText(activity, "failed to load stores", Toast.LENGTH_SHORT).show()
        }
    }
}
