/*
 * Dashboard date-range filters, each paired with a lowercase label string held in type.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

enum class DashboardFilterType(val type: String) {
    TODAY("today"),
    YESTERDAY("yesterday"),
    LAST_7_DAY("last 7 days"),
    THIS_MONTH("this month"),
    LIFE_TIME("lifetime")
}
