/*
 * Click handler for a recent-product row that opens CreateProductVariantActivity for that product,
 * using the row view's context and passing the product id under the "productId" extra.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import org.jetbrains.anko.startActivity

class CreateVariantClickListener(
    private val holder: ProductFragment.RecentProductAdapter.ProductViewHolder,
    private val product: RecentProductsList.RecentProduct
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The id is passed unconverted here, while ProductVariantClickListener sends it as a
        // String.
        holder.itemView.ctx.startActivity<CreateProductVariantActivity>("productId" to product.product_id)
    }
}
