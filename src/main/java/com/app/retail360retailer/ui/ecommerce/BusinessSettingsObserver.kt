/*
 * Observes Boolean values and ignores every value it receives.
 */
package com.app.retail360retailer.ui.ecommerce

import androidx.lifecycle.Observer

object BusinessSettingsObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
    }
}
