/*
 * Holds one order status as a Realm-persisted record: a numeric id, a label and a count. Each can
 * be read and written through its get/set pair, or all three can be rewritten together by copy.
 * All constructor parameters have defaults, which gives Realm the no-argument constructor it
 * needs.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBOrderStatus(
    order_status_id: Int = 0,
    order_status: String = "",
    count: Int = 0
) : RealmObject() {
    private var order_status: String = order_status
    private var order_status_id: Int = order_status_id
    private var count: Int = count

    fun getOrder_status(): String {
        return order_status
    }

    fun setOrder_status(order_status: String) {
        this.order_status = order_status
    }

    fun getOrder_status_id(): Int {
        return order_status_id
    }

    fun setOrder_status_id(order_status_id: Int) {
        this.order_status_id = order_status_id
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    // Overwrites every field of this status with the given values.
    fun copy(order_status_id: Int, order_status: String, count: Int) {
        // Rewrites this instance in place and returns nothing. The parameter order (id, label,
        // count) matches the constructor, not the field declarations.
        this.order_status_id = order_status_id
        this.order_status = order_status
        this.count = count
    }
}
