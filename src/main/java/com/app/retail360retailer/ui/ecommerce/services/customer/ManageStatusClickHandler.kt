/*
 * Handles a tap on an order row by loading local order statuses on the main thread, then passing
 * the order, its position and that list to the activity.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ManageStatusClickHandler(
    private val activity: CustomerDetailViewActivity
) : (OrderHistory.Order, Int) -> Unit {

    override fun invoke(order: OrderHistory.Order, position: Int) {
        // The job belongs to the activity's lifecycle and is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val list = activity.getLocalOrderStatus()
            activity.manageStatusClick(order, position, list)
        }
    }
}
