/*
 * Receiver lambda that dismisses the MaterialDialog it is invoked on.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.afollestad.materialdialogs.MaterialDialog

val DismissDialogAction4: MaterialDialog.() -> Unit = {
    dismiss()
}
