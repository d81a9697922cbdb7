/*
 * Shows a customer-type picker when the add-customer dialog's view model publishes a customer id
 * paired with the available types. The dialog cannot be cancelled by touching outside it or by
 * back, so it stays open until a type is picked. The picked type's name is then sent, with the
 * pair's id, to updateCustomerType.
 */
package com.app.retail360retailer.ui.ecommerce.order

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity.AddCustomerDialogFragment
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.UpdateCustomerTypeRequest
import com.app.retail360retailer.utils.SessionManager

internal class CustomerTypeObserver(private val fragment: AddCustomerDialogFragment) :
    Observer<Pair<Int, GetCustomerTypeResponse>> {
    override fun onChanged(t: Pair<Int, GetCustomerTypeResponse>?) {
        // A null emission is ignored and no dialog appears.
        if (t != null) {
            val list: MutableList<String> = ArrayList<String>()
            // Only the names are listed, in responseList order. The selected text, not its index,
            // is what gets sent.
            for (type in t.second.responseList) {
                list.add(type.customer_type)
            }
            MaterialDialog(fragment.context!!).show {
                title(text = "Add Customer Type")
                cancelOnTouchOutside(false)
                cancelable(false)
                // The dialog has no positive button, so a selection applies immediately
                listItemsSingleChoice(items = list, waitForPositiveButton = false) { _, index, text ->
                    fragment.mViewModel.updateCustomerType(
                        SessionManager.getOrganizationId(fragment.context!!),
                        t.first.toString(),
                        UpdateCustomerTypeRequest(text.toString())
                    )
                }
            }
        }
    }

}
