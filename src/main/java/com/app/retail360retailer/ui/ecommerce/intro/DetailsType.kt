/*
 * Ties each kind of profile detail to its lowercase string key.
 */
package com.app.retail360retailer.ui.ecommerce.intro

enum class DetailsType(val type: String) {
    LOGO("logo"),
    NAME("name"),
    EMAIL("email"),
    ADDRESS("address"),
    FACEBOOK("facebook"),
    INSTAGRAM("instagram")
}
