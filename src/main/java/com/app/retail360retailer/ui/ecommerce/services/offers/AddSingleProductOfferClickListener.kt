/*
 * Checks that the discount field for the chosen discount type holds an entry before the offer flow
 * moves on to picking a category. A toast blocks progress when that field is empty. Otherwise the
 * activity's local categories are loaded and shown in a dialog.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ext.getEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddSingleProductOfferClickListener(
    private val activity: OfferListActivity,
    private val etPercentageDiscount: EditText,
    private val etDirectDiscount: EditText,
    private val etAbsolutePrice: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            // Only the field for the current type is checked (0 percentage, 1 direct, 2 absolute
            // price), so the other two may stay empty; any other type value falls through to the
            // category dialog with no check.
            activity.checkedDiscountType == 0 && etPercentageDiscount.getEntry()
                .isEmpty() -> Toast.makeText(
                activity,
                "Enter Discount in percentage",
                Toast.LENGTH_SHORT
            ).show()
            activity.checkedDiscountType == 1 && etDirectDiscount.getEntry()
                .isEmpty() -> Toast.makeText(
                activity,
                "Please enter direct discount.",
                Toast.LENGTH_SHORT
            ).show()
            activity.checkedDiscountType == 2 && etAbsolutePrice.getEntry()
                .isEmpty() -> Toast.makeText(
                activity,
                "Please enter absolute price of the products",
                Toast.LENGTH_SHORT
            ).show()
            else -> activity.lifecycleScope.launch(Dispatchers.Main) {
                // getLocalCategory is called inside the coroutine, and its result feeds
                // showCategoryDialog, so the dialog opens with whatever categories the activity
                // returns at that moment.
                activity.showCategoryDialog(
                    activity.getLocalCategory()
                )
            }
        }
    }
}
