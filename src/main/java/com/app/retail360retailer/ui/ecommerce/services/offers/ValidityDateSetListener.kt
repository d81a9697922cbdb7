/*
 * Writes the picked date into the validity text view as year-month-day.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.app.retail360retailer.R

class ValidityDateSetListener(private val activity: UpdateOfferVarientActivity) :DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at zero, hence month+1. Parts are not zero-padded, so month
        // index 2 and day 5 end as "-3-5".
        activity.findViewById<TextView>(R.id.validity)!!.text = "$year-${month+1}-$dayOfMonth"}
}
