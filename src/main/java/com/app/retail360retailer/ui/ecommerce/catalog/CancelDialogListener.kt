/*
 * Closes the dialog it was built with whenever its view is clicked.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.view.View

internal class CancelDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
