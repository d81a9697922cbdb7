/*
 * Stateless shared action that dismisses whatever MaterialDialog it is passed, usable as a button
 * callback.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
