/*
 * Writes each picked date into three shared IntRef holders, so their creator reads the latest
 * selection.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.CalendarView
import kotlin.jvm.internal.Ref

internal class StartCalendarDateChangeListener(
    private val tempYear: Ref.IntRef, private val tempMonth: Ref.IntRef,
    private val tempDay: Ref.IntRef
) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        tempYear.element = year
        // CalendarView months start at 0, so March arrives as 2 and is stored as 3.
        tempMonth.element = month + 1
        tempDay.element = dayOfMonth
    }

}
