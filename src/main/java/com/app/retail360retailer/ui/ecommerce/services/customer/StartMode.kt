/*
 * Names three start modes, each carrying a fixed integer code.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

enum class StartMode(val code: Int) {
    SEARCH(1), FILTER(2), NOTIFICATION(3)
}
