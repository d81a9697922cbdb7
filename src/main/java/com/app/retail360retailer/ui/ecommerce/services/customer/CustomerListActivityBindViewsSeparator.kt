/*
 * Separator function that ignores the index it gets and always returns a comma.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

class CustomerListActivityBindViewsSeparator : (Int) -> String {
    override fun invoke(index: Int): String {
        return ","
    }
}
