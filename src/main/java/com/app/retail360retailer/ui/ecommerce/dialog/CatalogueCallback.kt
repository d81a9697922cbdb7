/*
 * Reports a single chosen catalogue back to the caller.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList

interface CatalogueCallback {
    fun onCatalogSelected(catalogue: ResponseList)
}
