/*
 * Function object that takes a MaterialDialog and dismisses it, so it can be passed as a dialog
 * callback.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissOfferHelpDialog : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
