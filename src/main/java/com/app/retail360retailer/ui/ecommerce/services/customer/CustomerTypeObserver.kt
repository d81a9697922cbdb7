/*
 * When a loaded list of customer types is observed, it is shown as a single-choice dialog. Picking
 * an item labels the customerType view and asks the activity's view model to update the type. The
 * update carries the organization id from SessionManager and the pair's Int as a string. A null
 * result shows nothing.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.TextView
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.UpdateCustomerTypeRequest
import com.app.retail360retailer.utils.SessionManager

class CustomerTypeObserver(private val activity: CustomerDetailViewActivity) :
    Observer<Pair<Int, GetCustomerTypeResponse>> {
    override fun onChanged(result: Pair<Int, GetCustomerTypeResponse>?) {
        if (result != null) {
            // Each response entry contributes its customer_type text as one item, in response
            // order.
            val customerTypeList = result.second.responseList.map { it.customer_type }
            MaterialDialog(activity).show {
                title(text = "Update Customer Type")
                // With waitForPositiveButton false, the selection callback runs as soon as an item
                // is tapped, so the update is sent without any confirm step.
                listItemsSingleChoice(
                    items = customerTypeList,
                    waitForPositiveButton = false,
                    selection = { _, i, charSequence ->
                        activity.findViewById<TextView>(R.id.customerType)!!.tag =
                            "Customer Type: $charSequence"
                        activity.mViewModel.updateCustomerType(
                            SessionManager.getOrganizationId(activity),
                            result.first.toString(),
                            UpdateCustomerTypeRequest(charSequence.toString())
                        )
                    },
                )
            }
        }
    }
}
