/*
 * Click listener that does nothing for any click it receives.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View

object NoOpClickListener6 : View.OnClickListener {
    override fun onClick(p0: View?) {
        //NO-OP
    }
}
