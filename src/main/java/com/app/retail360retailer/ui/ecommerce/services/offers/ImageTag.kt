/*
 * Enumerates two image tags, each carrying a lowercase string value.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

enum class ImageTag(val tag: String) {
    SINGLE("single"),
    MULTIPLE("multiple")
}
