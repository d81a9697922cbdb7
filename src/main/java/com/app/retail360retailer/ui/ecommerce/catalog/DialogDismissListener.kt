package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.view.View

/** Dismisses the given dialog on click. Used for catalog dialog actions. */
class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Works with any dialog given to the constructor, whatever view is clicked.
        dialog.dismiss()
    }
}
