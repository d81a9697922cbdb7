/*
 * Closes the given dialog, as the negative-button handler of the RAM picker.
 */
package com.app.retail360retailer.ui.ecommerce

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }
}
