/*
 * Same signature as BrandCallback, but nothing in these files implements or calls this one.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList

interface BrandCallbacks {
    fun onBrandSelected(
        categoryId: String, brand: BrandWithCategoryList.BrandWithCategory

    )
}
