/*
 * A label paired with a background value, both of which can change after construction.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

data class FilterType(var type: String, var background: Int)
