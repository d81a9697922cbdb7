/*
 * Single-method callback that hands its implementer a selected path string and a name.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

interface DialogCallback {
    fun onPersonalizeNow(mSelectedPath: String, name: String)
}
