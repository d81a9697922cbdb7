/*
 * Receives the chosen FilterOption when filters are applied, or a cancel notice.
 */
package com.app.retail360retailer.ui.ecommerce.products

interface FilterCallback {
    fun onApply(filterKey: FilterOption)
    fun onCancel()
}
