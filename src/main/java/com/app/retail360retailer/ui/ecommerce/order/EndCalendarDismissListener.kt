/*
 * Click listener that dismisses the PopupWindow given at construction, whichever view was clicked.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.widget.PopupWindow

internal class EndCalendarDismissListener(private val dialog: PopupWindow) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
