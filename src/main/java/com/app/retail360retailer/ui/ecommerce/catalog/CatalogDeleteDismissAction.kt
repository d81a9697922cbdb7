package com.app.retail360retailer.ui.ecommerce.catalog

import com.afollestad.materialdialogs.MaterialDialog

/** Dismisses the dialog shown when deleting a catalog. */
object CatalogDeleteDismissAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Only closes the dialog; no delete is done here.
        dialog.dismiss()
    }
}
