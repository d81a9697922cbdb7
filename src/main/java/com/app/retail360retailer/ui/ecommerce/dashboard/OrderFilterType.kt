/*
 * Holds a filter label and a background value that defaults to zero.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

data class OrderFilterType(var type: String, var background: Int = 0)
