/*
 * Named date ranges for a dashboard filter, each carrying its display label.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

enum class DashboardFilterType(val type: String) {
    TODAY("Today"),
    YESTERDAY("Yesterday"),
    LAST_7_DAY("Last 7 days"),
    THIS_MONTH("This month"),
    LIFE_TIME("Lifetime")
}
