/*
 * A click listener that closes its dialog, whichever view was clicked.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.Dialog
import android.view.View

private class DismissDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
