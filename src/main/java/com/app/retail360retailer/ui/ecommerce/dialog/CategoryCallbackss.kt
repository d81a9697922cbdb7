/*
 * Declares the same single-category callback signature as CategoryCallback, but as a separate
 * interface.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse

interface CategoryCallbackss {
    fun onCategorySelected(category: CategoryListResponse.Category)
}
