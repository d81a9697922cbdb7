/*
 * Reads every stored order into a new list by running an OrdersTransaction on the default Realm,
 * then closes the Realm before returning the list.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import io.realm.Realm

/**
 * Loads all orders stored in the local database
 */
suspend fun loadOrdersFromDb(): ArrayList<OrderList.Order> {
    val orders = ArrayList<OrderList.Order>()
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction(OrdersTransaction(orders))
    realm.close()
    return orders
}
