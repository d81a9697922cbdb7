/*
 * Singleton function object that dismisses whichever MaterialDialog it is invoked with.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogLambda3 : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }
}
