/*
 * Click listener that dismisses its MaterialDialog on any click, ignoring which view was tapped.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class PurchaseAmountDismissListener(private val dialog: MaterialDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
