/*
 * Separator function that always yields a comma, whatever index it is called with.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

class CustomerListActivityOnApplySeparator : (Int) -> String {
    override fun invoke(index: Int): String {
        return ","
    }
}
