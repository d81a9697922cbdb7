/*
 * Handles a tap on a customer in the existing-customer dialog by sending one COD order request
 * through the dialog's view model, built from the dialog's arguments and the tapped customer's id.
 */
package com.app.retail360retailer.ui.ecommerce.order

import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity.ExistingCustomerDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager

/**
 * A tap on an existing customer places the COD order for the chosen products for that customer
 * (the click handler of the older dialog copy in AddNewOrderActivity.kt).
 */
internal class CustomerItemClick(
    private val recyclerView: RecyclerView,
    private val fragment: ExistingCustomerDialogFragment
) : (CustomerList.Customer) -> Unit {
    /**
     * The arguments must carry the "data" integer list, or the !! calls throw. paymentOption falls
     * back to 0 and deliveryOption to 1 when absent, and the organisation id is read through the
     * list's context.
     */
    override fun invoke(item: CustomerList.Customer) {
        fragment.mViewModel.addManuallyMultipleCODOrder(
            AddMultipleCODOrder(
                fragment.arguments!!.getIntegerArrayList("data")!!,
                item.userId,
                SessionManager.getOrganizationId(recyclerView.context).toInt(),
                fragment.arguments!!.getInt("paymentOption", 0),
                fragment.arguments!!.getInt("deliveryOption", 1)
            )
        )
    }
}
