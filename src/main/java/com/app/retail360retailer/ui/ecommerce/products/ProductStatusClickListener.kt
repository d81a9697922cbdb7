/*
 * Click handler that toggles a recent product's status through
 * EcommerceViewModel.updateProductStatus, or shows a no-internet toast when offline. The product
 * is read from the adapter at the holder's current position when the click happens.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.utils.SessionManager

class ProductStatusClickListener(
    private val holder: ProductFragment.RecentProductAdapter.ProductViewHolder,
    private val viewModel: EcommerceViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Flip the product status between 0 and 1
        val status = holder.adapter.data[holder.position].product_status == 0
        val productStatus = if (status) 1 else 0
        if (holder.itemView.ctx.hasConnection()) {
            // The request carries the product id, the session's organisation id converted to Int,
            // and a body that holds only the new status.
            viewModel.updateProductStatus(
                holder.adapter.data[holder.position].product_id,
                SessionManager.getOrganizationId(holder.itemView.ctx).toInt(),
                UpdateProductStatus().apply {
                    this.productStatus = productStatus
                }
            )
        } else Toast.makeText(
            holder.itemView.ctx,
            R.string.err_internet,
            Toast.LENGTH_SHORT
        ).show()
    }

}
