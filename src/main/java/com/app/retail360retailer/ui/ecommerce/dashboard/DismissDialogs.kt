package com.app.retail360retailer.ui.ecommerce.dashboard

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Callbacks that dismiss the dialog they are invoked with
 */
val dismissDialogFirst: (MaterialDialog) -> Unit = {
    it.dismiss()
}

/**
 * Does the same as the first callback and is kept as a separate value.
 */
val dismissDialogSecond: (MaterialDialog) -> Unit = {
    it.dismiss()
}
