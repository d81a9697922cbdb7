/*
 * Reports a selected brand to its listener, with the category id passed as a String.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList

interface BrandCallbackss {
    fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory)

}
