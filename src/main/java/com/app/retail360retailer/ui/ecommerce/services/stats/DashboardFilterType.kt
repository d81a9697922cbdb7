/*
 * Lists the date ranges offered in the filter dialog, each with the text both displayed and sent.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

enum class DashboardFilterType(val type: String) {
    TODAY(type = "today"),
    YESTERDAY(type = "yesterday"),
    LAST_7_DAY(type = "last 7 days"),
    THIS_MONTH(type = "this month"),
    LIFE_TIME(type = "lifetime")
}
