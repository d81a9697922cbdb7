/*
 * Fixed date-range choices, each holding its display label in type.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

enum class DashboardFilterType(val type: String) {
    TODAY("Today"), YESTERDAY("Yesterday"), LAST_7_DAY("Last 7 days"),
    THIS_MONTH("This month"), LIFE_TIME("Lifetime"), CUSTOM("Custom date")
}
