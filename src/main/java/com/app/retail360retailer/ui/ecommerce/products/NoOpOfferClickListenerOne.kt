/*
 * Stateless click listener whose onClick ignores every click; one shared instance.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View

object NoOpOfferClickListenerOne : View.OnClickListener {
    override fun onClick(v: View?) {}
}
