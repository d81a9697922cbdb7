/*
 * Singleton click listener whose onClick body is empty, so clicks are ignored.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View

object NoOpOfferClickListenerTwo : View.OnClickListener {
    override fun onClick(v: View?) {}
}
