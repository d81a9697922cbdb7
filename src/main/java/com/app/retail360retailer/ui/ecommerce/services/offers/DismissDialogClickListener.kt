/*
 * Click listener that dismisses the Dialog it was built with, whichever view is clicked.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
