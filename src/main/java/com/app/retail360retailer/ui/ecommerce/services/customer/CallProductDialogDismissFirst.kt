/*
 * Callback that closes whichever MaterialDialog it receives and does nothing else.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.afollestad.materialdialogs.MaterialDialog

class CallProductDialogDismissFirst  : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
