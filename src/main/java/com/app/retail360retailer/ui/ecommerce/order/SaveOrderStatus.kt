/*
 * Saves a list of order statuses to the local database through RealmOperations; the function
 * suspends, so it must be called from a coroutine.
 */
package com.app.retail360retailer.ui.ecommerce.order

import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

import java.util.ArrayList

suspend fun saveOrderStatus(statusList: ArrayList<OrderStatusList.OrderStatus>) {

    RealmOperations.saveOrderStatusInDB(statusList)

}
