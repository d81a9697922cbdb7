package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.DialogInterface

/** Dismisses dialog when user selects "no" for sending notification. */
object AddCatalogNoListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // No request is made; the dialog only closes.
        di.dismiss()
    }
}
