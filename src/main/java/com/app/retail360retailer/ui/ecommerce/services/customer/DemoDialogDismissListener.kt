/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.Dialog
import android.view.View

class DemoDialogDismissListener(private val demoDialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        demoDialog.dismiss()
    }

}
