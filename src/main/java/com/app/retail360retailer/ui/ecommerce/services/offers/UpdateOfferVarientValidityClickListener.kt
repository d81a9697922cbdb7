/*
 * Opens a date picker for the offer's validity on the variant offer screen. The chosen date goes
 * to a ValidityDateSetListener built with the same activity.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import java.util.Calendar

// This listener shows a date picker dialog to select the validity date for the offer
class UpdateOfferVarientValidityClickListener(private val activity: UpdateOfferVarientActivity) : View.OnClickListener{
    /**
     * Opens the picker on today's date; the chosen date is written by ValidityDateSetListener.
     */
    override fun onClick(p0: View?) {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, which is what DatePickerDialog expects, so May arrives
        // as 4 and is passed on unchanged.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val dp = DatePickerDialog(activity as Context, ValidityDateSetListener(activity), year, month, day)
        // Subtracting a second keeps today selectable while blocking past dates, since minDate
        // equal to now could exclude the current moment.
        dp.datePicker.minDate = System.currentTimeMillis() - 1000
        dp.show()    }

}
