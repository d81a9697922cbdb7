/*
 * Fixed set of overview periods, each constant carrying its display label as type.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

enum class OverviewType(val type: String) {
    TODAY("Today"),
    YESTERDAY("Yesterday"),
    LAST_7_DAY("Last 7 day"),
    THIS_MONTH("This month"),
    LIFE_TIME("Lifetime")
}
