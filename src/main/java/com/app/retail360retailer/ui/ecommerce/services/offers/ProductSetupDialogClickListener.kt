package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Dialog
import android.view.View

// dismiss dialog when view is clicked
class ProductSetupDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * The clicked view is ignored, so any view can share this listener.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
