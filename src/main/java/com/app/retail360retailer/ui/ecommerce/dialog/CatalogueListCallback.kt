/*
 * Callback contract that delivers a list of catalogue entries to a listener.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList

interface CatalogueListCallback {
    fun onCatalogSelected(catalogue: List<ResponseList>)
}
