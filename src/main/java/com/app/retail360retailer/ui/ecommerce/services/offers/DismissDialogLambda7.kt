/*
 * Singleton MaterialDialog callback that dismisses the dialog it receives as argument.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogLambda7 : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }
}
