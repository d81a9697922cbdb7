/*
 * Handles a payment-status tap on an order row: it launches a main-thread coroutine in the
 * fragment's lifecycle scope, reads the locally stored order statuses, then passes them with the
 * order, row position and TextView to managePaymentStatusChange.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderPaymentChangeAction(private val fragment: OrderFragment) : Function3<OrderList.Order, Int,TextView, Unit> {

    override fun invoke(order: OrderList.Order, position: Int, textview: TextView) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val localOrderStatus = RealmOperations.getLocalOrderStatus()
            fragment.managePaymentStatusChange(order, position, localOrderStatus,textview)
        }
    }

}
