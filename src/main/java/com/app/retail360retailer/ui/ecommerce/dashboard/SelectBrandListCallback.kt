/*
 * Dialog callback that does nothing when invoked, leaving the dialog open.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.afollestad.materialdialogs.MaterialDialog

object SelectBrandListCallback : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
    }
}
