/*
 * Opens a date picker that starts on today's date and writes the picked date into the activity's
 * validity TextView as year-month-day.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.app.retail360retailer.R
import java.util.Calendar

class SetExistingDataClickListener(activity: UpdateOfferActivity) : View.OnClickListener{
        private val activity = activity
        override fun onClick(v: View?) {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(activity,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val mMonth = (monthOfYear + 1)
                    // monthOfYear is zero-based, hence the +1, and no part is zero-padded, so
                    // monthOfYear 2 with day 5 becomes year-3-5.
                    val date = "" + year + "-" + mMonth + "-" + dayOfMonth
                    activity.findViewById<TextView>(R.id.validity)!!.text = date
                }, year, month, day
            )

            // One second before now is the earliest selectable moment, so today can still be
            // picked while earlier days are disabled.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

            datePickerDialog.show()
        }
}
