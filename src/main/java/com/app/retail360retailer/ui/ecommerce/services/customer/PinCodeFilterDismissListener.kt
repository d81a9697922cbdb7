/*
 * Click listener that dismisses the plain Android Dialog it was built with, whichever view is
 * clicked.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.Dialog
import android.view.View

class PinCodeFilterDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
