/*
 * Callback that delivers an order chosen from the order history to its host.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory

interface OrderCallbacks {
    fun onOrderSelected(brand: OrderHistory.Order)

}
