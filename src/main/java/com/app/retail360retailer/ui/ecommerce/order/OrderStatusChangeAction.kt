/*
 * Handles an order-status change for a row: a main-thread coroutine in the fragment's lifecycle
 * scope reads the locally stored statuses and passes them with the order and position to
 * manageOrderStatusChange.
 */
package com.app.retail360retailer.ui.ecommerce.order

import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderStatusChangeAction(private val fragment: OrderFragment) : Function2<OrderList.Order, Int, Unit> {

    override fun invoke(order: OrderList.Order, position: Int) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val localOrderStatus = RealmOperations.getLocalOrderStatus()
            fragment.manageOrderStatusChange(order, position, localOrderStatus)
        }
    }

}
