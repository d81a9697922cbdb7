/*
 * Stateless dialog callback that closes the MaterialDialog passed to it on invocation.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.afollestad.materialdialogs.MaterialDialog

object AddProductDismiss3 : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        p1.dismiss()
    }

}
