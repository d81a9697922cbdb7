/*
 * Handles a click by calling onBackPressed on the observer's activity.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View

class BackClickListener(private val observer: TagValueObserver) : View.OnClickListener {
    override fun onClick(p0: View?) {
        observer.activity.onBackPressed()
    }
}
