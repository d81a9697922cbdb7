/*
 * Declares the callback through which a host receives one chosen customer.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList

interface CustomerCallback {
    fun onCustomerSelected(
        user: CustomerList.Customer
    )
}
