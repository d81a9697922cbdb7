/*
 * Handles a date-filter choice: it echoes the chosen item's text into viewAllOrders, stores a
 * start date string and a yesterday flag on the fragment, then calls onFilterTypeClick. As a
 * function type, an instance can serve directly as a dialog selection callback.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import java.util.Calendar

class DateFilterSelectionHandler(private val fragment: EcomDashBoardFragment): (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        val cal = Calendar.getInstance()
        fragment.view!!.findViewById<TextView>(ViewIds.viewAllOrders)!!.text =
            text
        when (index) {
            0 -> {
                fragment.isYesterday = false
                // Dates are built as year-month-day with no zero padding, using the month from
                // getMonth plus 1; year 2024, getMonth 2 and day 5 give "2024-3-5".
                fragment.selectedDate =
                    (cal.getYear()).toString() + "-" + (cal.getMonth() + 1) + "-" + cal.getDayOfMonth()
            }
            1 -> {
                fragment.isYesterday = true
                cal.timeInMillis -= (24 * 60 * 60 * 1000)
                fragment.selectedDate =
                    (cal.getYear()).toString() + "-" + (cal.getMonth() + 1) + "-" + (cal.getDayOfMonth())
            }
            2 -> {
                fragment.isYesterday = false
                // Seven days is 604,800,000 ms, within Int range, so the product does not overflow
                // before it is subtracted from the Long timeInMillis.
                cal.timeInMillis -= 7 * (24 * 60 * 60 * 1000)
                fragment.selectedDate =
                    (cal.getYear()).toString() + "-" + (cal.getMonth() + 1) + "-" + cal.getDayOfMonth()
            }
            3 -> {
                fragment.isYesterday = false
                fragment.selectedDate = (cal.getYear()).toString() + "-" + (cal.getMonth() + 1) + "-01"
            }
            4 -> {
                fragment.isYesterday = false
                fragment.selectedDate = "2020-01-01"
            }
        }
        // Runs for every index, including ones with no branch, which leave selectedDate and
        // isYesterday unchanged.
        fragment.onFilterTypeClick()
    }
}
