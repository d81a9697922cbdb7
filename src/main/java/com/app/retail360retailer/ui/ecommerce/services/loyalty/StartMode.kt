/*
 * Ways a screen can be started, each with an integer code.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

enum class StartMode(val code: Int) {
    SEARCH(1),
    FILTER(2),
    NOTIFICATION(3)
}
