/*
 * Opens a single-choice dialog listing the fragment's filter names, and hands the picked item
 * straight to DateFilterSelectionHandler.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class FilterClickListener(private val fragment: EcomDashBoardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The double-bang on context throws if the fragment is not attached when the click
        // arrives.
        MaterialDialog(fragment.context!!).title(text = "Select Filter")
            .listItemsSingleChoice(
                res = null,
                items = fragment.typeList,
                waitForPositiveButton = false,
                selection = DateFilterSelectionHandler(fragment)
            )
            .show()
    }
}
