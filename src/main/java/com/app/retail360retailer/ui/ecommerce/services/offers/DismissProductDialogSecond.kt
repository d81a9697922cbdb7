/*
 * Stateless callback that dismisses whichever MaterialDialog it is invoked with.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

object DismissProductDialogSecond : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
