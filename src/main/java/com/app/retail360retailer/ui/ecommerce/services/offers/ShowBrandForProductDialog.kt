/*
 * Lets the user pick a brand in the chosen category before the product list opens: stored brands
 * fill a single-choice dialog whose pick sets productBrandId, and when none are stored the view
 * model requests them from the server.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.utils.SessionManager

// Uses the locally stored brands, or requests them from the server when none are stored
private suspend inline fun AddOfferForMultipleProductActivity.showBrandForProduct(categoryId: Int) {
    val data = getLocalBrandsByCategory(categoryId)

    if (data.isEmpty()) {
        mViewModel.getBrandListByCategoryId(
            SessionManager.getOrganizationId(
                this@showBrandForProduct
            ), categoryId, true
        )
    } else {
        val items = arrayListOf<String>()
        for (data in data) {
            items.add(data.brandName)
        }

        MaterialDialog(this@showBrandForProduct).show {
            title(text = "Select Brand")
            // With waitForPositiveButton false a tap acts at once; index maps back into data
            // because items was built in the same order.
            listItemsSingleChoice(
                items = items,
                waitForPositiveButton = false
            ) { _, index, _ ->
                productBrandId = data[index].brand_id
                showProductList()
            }
        }
    }

}
