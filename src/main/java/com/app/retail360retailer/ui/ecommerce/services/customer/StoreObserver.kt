/*
 * Shows a store picker when a store list arrives and opens the customer list for the store the
 * user picks. A null result shows a short failure toast instead.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import org.jetbrains.anko.startActivity

class StoreObserver(private val activity: CustomerDashboardActivity) : Observer<RetailerStore> {
    override fun onChanged(store: RetailerStore?) {

        if (store != null) {

            // The callback runs when a store is picked, passing that store's id as a string extra.
            StoreDialogFragment.newInstance(store.store, object : StoreDialogCallback {
                override fun onStoreSelected(selectedStore: RetailerStore.Store) {

                    // The name extra is the address text before its first comma, so "12 Main St,
                    // Springfield" gives "12 Main St"; an address with no comma is passed whole.
                    activity.startActivity<CustomerListByStoreActivity>(
                        "store" to selectedStore.retailer_store_store_id.toString(),
                        "name" to selectedStore.address.substringBefore(",")
                    )


                }

            }).show(activity.supportFragmentManager, "store")

        } else {

            Toast.makeText(activity, "failed to load stores", Toast.LENGTH_SHORT).show()
        }
    }

}
