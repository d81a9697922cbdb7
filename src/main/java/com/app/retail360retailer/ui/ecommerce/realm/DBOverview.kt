/*
 * Keeps overview counters for orders, store views and product views, plus a nullable sales total,
 * as a Realm object. copy overwrites all four fields in place.
 */
package com.app.retail360retailer.ui.ecommerce.realm

import io.realm.RealmObject

open class DBOverview(
    var orders: Int,
    var sales: Float?,
    var store_view: Int,
    var product_view: Int
) : RealmObject() {
    constructor():this(
        orders = 0,
        sales = 0f,
        store_view = 0,
        product_view = 0
    )

    fun copy(
        orders: Int,
        sales: Float?,
        store_view: Int,
        product_view: Int
    ) {
        this.orders = orders
        this.sales = sales
        this.store_view = store_view
        this.product_view = product_view
    }
}
