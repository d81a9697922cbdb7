/*
 * Replaces the whole DBOrderStatus table in the default Realm. One transaction deletes every
 * stored status, and a second creates one row per given status holding its id, name and count.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.realm.DBOrderStatus
import io.realm.Realm

fun CustomerDetailViewActivity.saveOrderStatusRealm(orderStatus: java.util.ArrayList<OrderStatusList.OrderStatus>) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
        // No filter is applied here, so all status rows are removed before the insert.
        realm.where(DBOrderStatus::class.java).findAll().deleteAllFromRealm()
    }
    realm.executeTransaction {
        for (category in orderStatus) {
            val model = realm.createObject(DBOrderStatus::class.java)
            model.copy(
                category.order_status_id,
                category.order_status,
                category.count
            )
        }
    }
    // This close is reached only when both transactions complete.
    realm.close()
}
