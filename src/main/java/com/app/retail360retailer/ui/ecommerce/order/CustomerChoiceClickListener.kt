/*
 * Click handler for AddNewOrderActivity that checks a delivery option and a payment option are
 * chosen. Only then does it offer a dialog to add a new customer or select an existing one.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class CustomerChoiceClickListener(val activity:AddNewOrderActivity):View.OnClickListener {

    override fun onClick(v:View?) {

        // The checks run in order, so a missing delivery option is reported before a missing
        // payment option, and a value of 0 stops the flow with a toast.
        when {
            activity.deliveryOption == 0 -> Toast.makeText(activity, "Select Delivery Option", Toast.LENGTH_SHORT).show()
            activity.paymentOption == 0 -> Toast.makeText(activity, "Select Payment Option", Toast.LENGTH_SHORT).show()
            else -> {

                val itemList = arrayListOf("Add New Customer","Select Existing Customer")
                MaterialDialog(activity).show {
                    title(null, "Choose One")
                    // Because waitForPositiveButton is false, the selection fires as soon as an
                    // item is tapped. The chosen index and text go to the activity's
                    // OrderTypeSelectionCallback.
                    listItemsSingleChoice(null,itemList,
                        waitForPositiveButton = false,
                        selection = AddNewOrderActivity.OrderTypeSelectionCallback(activity)
                    )
                }
            }
        }
    }


}
