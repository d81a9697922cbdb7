/*
 * Each enum constant pairs a numeric offer type code with its display name.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data

enum class OfferType(val type:Int, val offerTypeName:String) {
    SINGLE(1, "Single Product"),
    MULTIPLE(2, "Multiple Product"),
    COMBO(3, "Combo Product"),
}
