/*
 * Lets the user pick an offer expiry date starting from today and writes it into the given
 * validity TextView as year-month-day.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.app.retail360retailer.ext.ViewUtils
import java.util.Calendar

class OfferValidityClickListener(val holder: ProductVariantActivity.ProductVariantAdapter.BrandDialogViewHolder, val validity: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(ViewUtils.getCtx(holder.itemView),
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> validity.text = "$year-${(monthOfYear + 1)}-$dayOfMonth" }, mYear, mMonth, mDay)
        // Setting the minimum to one second before now keeps today selectable while blocking
        // earlier days.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }
}
