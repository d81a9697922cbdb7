/*
 * Receives the category id and the brand picked from a brand list; BrandDialogFragment calls it
 * when a row is tapped.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList

interface BrandCallback {
    fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory)

}
