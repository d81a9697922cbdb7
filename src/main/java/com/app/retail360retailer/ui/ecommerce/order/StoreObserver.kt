/*
 * Shows a store picker when the order screen's view model publishes retailer stores, and a short
 * toast when the value is null. Picking a store updates the filter label, sets fragment.store to
 * the store's id and reloads orders.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

internal class StoreObserver(private val fragment: OrderFragment) :
    Observer<RetailerStore> {
    override fun onChanged(myStore: RetailerStore?) {
        if (myStore != null) {
            StoreDialogFragment.newInstance(myStore.store, object : StoreDialogCallback {
                override fun onStoreSelected(store: RetailerStore.Store) {

                    val filterTextView =
                        fragment.view!!.findViewById<TextView>(R.id.storeCityFilter)!!
                    // Only the address text before the first comma is shown, e.g. "12 Main St,
                    // Block B" gives "Store: 12 Main St"; an address with no comma appears whole.
                    filterTextView.text = "Store: ${store.address.substringBefore(",")}"
                    // Unlike CitiesObserver, which may leave a city name in store, this sets the
                    // numeric store id as text.
                    fragment.store = store.retailer_store_store_id.toString()
                    fragment.loadOrders()
                }
            }).show(fragment.fragmentManager!!, "store")
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                "Failed to load stores",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
