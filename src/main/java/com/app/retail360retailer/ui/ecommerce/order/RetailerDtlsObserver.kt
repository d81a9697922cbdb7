/*
 * Handles the store reply in the add-customer dialog. A null reply marks the store field as unset
 * and shows the failure; otherwise StoreDialogFragment lists the reply's stores, and the one
 * picked is written to the store field.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity.AddCustomerDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

/**
 * Receives stores for the chosen city and lets the user pick one.
 */
internal class RetailerDtlsObserver(private val fragment: AddCustomerDialogFragment) :
    Observer<RetailerStore> {
    override fun onChanged(store: RetailerStore?) {
        if (store == null) {
            // Tag "0" marks that no store is set, while the text shows the failure.
            fragment.mainView.findViewById<TextView>(R.id.txtStoreDetails)!!.tag = "0"
            fragment.mainView.findViewById<TextView>(R.id.txtStoreDetails)!!.text =
                "Failed to fetch Store Details"
            return
        }
        // Nothing in the field changes until a store is picked, so closing the picker leaves the
        // previous tag and text.
        StoreDialogFragment.newInstance(store.store, object : StoreDialogCallback {
            override fun onStoreSelected(store: RetailerStore.Store) {
                // The tag holds the address alone; the text adds the phone number on a second line
                // for display.
                fragment.mainView.findViewById<TextView>(R.id.txtStoreDetails)!!.tag =
                    store.address
                fragment.mainView.findViewById<TextView>(R.id.txtStoreDetails)!!.text =
                    store.address + "\n" + store.phoneno
            }
        }).show(fragment.fragmentManager!!, "store")
    }
}
