/*
 * Pairs a filter's type text with a mutable integer background value.
 */
package com.app.retail360retailer.ui.ecommerce.products

data class FilterType(var type : String,var background : Int)
