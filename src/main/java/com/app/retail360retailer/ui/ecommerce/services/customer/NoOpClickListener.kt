/*
 * A single shared click listener that does nothing on click.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View

private object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
