/*
 * Stateless MaterialDialog callback object that just dismisses the dialog handed to it.
 */
package com.app.retail360retailer.ui.ecommerce.order

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissPaymentStatusDialog2 : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
