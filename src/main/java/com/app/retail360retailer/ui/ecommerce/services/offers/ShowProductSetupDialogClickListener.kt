/*
 * Click listener that dismisses the Dialog given at construction, whatever view was clicked.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Dialog
import android.view.View

class ShowProductSetupDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
