/*
 * Turns a catalogue off when its view is clicked. It builds an UpdateProductStatus with
 * catalog_status set to 0 and passes it, with the row's catalogId, to the view model's
 * updateCatalogSequence.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.view.View
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus

internal class DeactivateCatalogListener(
        private val viewModel: EcommerceViewModel,
        private val offers: ResponseList
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val updateProduct = UpdateProductStatus()
        // Only the status field is set here, so the rest of the request keeps the defaults
        // UpdateProductStatus() gives it.
        updateProduct.catalog_status = 0
        viewModel.updateCatalogSequence(offers.catalogId, updateProduct)
    }

}
