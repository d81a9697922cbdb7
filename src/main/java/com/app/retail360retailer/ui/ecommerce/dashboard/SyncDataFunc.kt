/*
 * Dialog callback whose only action is to dismiss the dialog it receives.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.afollestad.materialdialogs.MaterialDialog

object SyncDataFunc : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {

        dialog.dismiss()
    }
}
