/*
 * Declares a single callback that receives the chosen CategoryListResponse.Category.
 */
package com.app.retail360retailer.ui.ecommerce.products

import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse

interface CategoryCallbacks {

    fun onCategorySelected(category: CategoryListResponse.Category)
}
