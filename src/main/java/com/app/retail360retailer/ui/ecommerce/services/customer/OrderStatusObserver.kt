/*
 * Observes the order-status list and builds a new list headed by a synthetic "All" entry, whose
 * count is the sum of every status count. The activity then persists that list from a coroutine on
 * the main dispatcher. A null result is ignored.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderStatusObserver(private val activity: CustomerDetailViewActivity) :
    Observer<OrderStatusList> {
    override fun onChanged(result: OrderStatusList?) {
        if (result != null) {
            val orderStatusListLocal = ArrayList<OrderStatusList.OrderStatus>()
            var total = 0
            for (order in result.orderStatus)
                total += order.count

            // The synthetic entry uses id 0. For example, counts 3 and 5 give All with count 8,
            // and an empty list gives only All with count 0.
            orderStatusListLocal.add(OrderStatusList.OrderStatus(0, "All", total))
            orderStatusListLocal.addAll(result.orderStatus)
            // Because the save runs in lifecycleScope, it is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.saveOrderStatusInDB(orderStatusListLocal)
            }
        }
    }
}
