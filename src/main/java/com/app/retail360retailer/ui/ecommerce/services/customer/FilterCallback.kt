/*
 * Gets the FilterOption chosen when the user applies a filter, or notice of cancelling.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

interface FilterCallback {
    fun onApply(filterKey: FilterOption)
    fun onCancel()
}
