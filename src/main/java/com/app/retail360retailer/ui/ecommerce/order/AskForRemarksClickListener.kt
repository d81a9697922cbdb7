/*
 * Stateless singleton View.OnClickListener, so one instance can be set on any number of views.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View

internal object AskForRemarksClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
