/*
 * Fixed set of dashboard time ranges, each carrying its own text in type.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

enum class BusinessFilterType(val type: String) {
    TODAY("Today"), YESTERDAY("Yesterday"), LAST_7_DAY("Last 7 day"), THIS_MONTH("This month"), LIFE_TIME("Lifetime"), CUSTOM(
        "Custom date"
    )

}
