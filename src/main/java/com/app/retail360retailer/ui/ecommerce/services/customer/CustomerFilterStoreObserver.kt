/*
 * An observer that turns a RetailerStore result into a StoreDialogFragment listing its stores. The
 * dialog's choice goes to a StoreCallback that holds this observer. A null result shows a toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore

/**
 * Works through the given CustomerFilterDialog: its fragment manager to show the picker and its
 * activity for the toast.
 */
class CustomerFilterStoreObserver(val dialog: CustomerFilterDialog) : Observer<RetailerStore> {
    /**
     * Null means the store lookup failed, so a short message is shown instead of a picker.
     */
    override fun onChanged(store: RetailerStore?) {
        if (store != null) {
            // StoreCallback receives this observer, so it can reach the same dialog.
            val fragment =
                StoreDialogFragment.newInstance(store.store, StoreCallback(this))
            // Throws if the dialog has lost its fragment manager.
            fragment.show(dialog.fragmentManager!!, "store")
        } else {
            // requireActivity throws if the dialog is no longer attached when the result arrives.
            Toast.makeText(
                dialog.requireActivity(),
                "failed to load stores",
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }

}
