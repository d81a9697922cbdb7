/*
 * Loads every stored order status from the default Realm and maps each to an OrderStatus holding
 * its id, status and count.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.realm.DBOrderStatus

import io.realm.Realm

private fun localOrderStatus(): ArrayList<OrderStatusList.OrderStatus> {
    val realm = Realm.getDefaultInstance()
    val list: ArrayList<OrderStatusList.OrderStatus> = ArrayList()
    realm.executeTransaction {
        val dbStatusList = it.where(DBOrderStatus::class.java).findAll()
        dbStatusList.forEach { db ->
            list.add(
                OrderStatusList.OrderStatus(
                    db.getOrder_status_id(),
                    db.getOrder_status(),
                    db.getCount()
                )
            )
        }
    }
    // This balances getDefaultInstance, and the returned list holds only the values copied out
    // above.
    realm.close()
    return list
}
