/*
 * Click handler that opens a date picker preset to today and writes the chosen date into the given
 * TextView as year-month-day.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import java.util.Calendar

internal class ValidityClickListener constructor(
        private val activity: OfferListActivity,
        private val validity: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // DatePicker months are zero-based, so March arrives as 2 and is written as 3. The fields
        // are not zero-padded.
        val datePickerDialog = DatePickerDialog(activity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    validity.text = "$year-${monthOfYear + 1}-$dayOfMonth"
                }, year, month, day)
        // Setting the minimum one second before now blocks earlier days while still allowing
        // today.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }
}
