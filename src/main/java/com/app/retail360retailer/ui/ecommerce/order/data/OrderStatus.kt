/*
 * Fixed set of order states, each paired with its display text; ALL carries "NA" rather than a
 * real status name.
 */
package com.app.retail360retailer.ui.ecommerce.order.data

@Deprecated("Order Status is Dynamic Now. replaced with [OrderStatusList.OrderStatus]")
enum class OrderStatus(val status: String) {
    ALL("NA"),
    ORDERED("Ordered"),
    INPROGRESS("In Progress"),
    RETURNED("Returned"),
    DELIVERED("Delivered"),
    SHIPPED("Shipped"),
    CANCELLED("Cancelled"),
    PENDING("Pending"),
    COMPLETED("Complete"),
    ACCEPTED("Accepted"),
}
