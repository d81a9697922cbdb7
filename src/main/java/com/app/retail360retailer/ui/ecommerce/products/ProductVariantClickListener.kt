/*
 * Click handler for a recent-product row that opens ProductVariantActivity. It passes the product
 * id as a String under "productId" and the product name under "productName".
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import org.jetbrains.anko.startActivity

class ProductVariantClickListener(
    private val holder: ProductFragment.RecentProductAdapter.ProductViewHolder,
    private val product: RecentProductsList.RecentProduct
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemView.ctx.startActivity<ProductVariantActivity>(
            "productId" to product.product_id.toString(),
            "productName" to product.product_name
        )
    }

}
