/*
 * Click handler for a store row in the stock list that asks for confirmation before requesting
 * that every product of that store be set in stock. The request is built when the row is clicked,
 * but the dialog sends it only on confirm. The progress bar is shown just before the view-model
 * call.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import android.widget.ProgressBar
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStockStoreSpecific
import com.app.retail360retailer.utils.SessionManager

class StockUpdateClickListener(
    private val holder: ProductFragment.StockAdapter.ViewHolder,
    private val category: RetailerStockList.RetailerStock,
    private val stockProgress: ProgressBar,
    private val viewModel: EcommerceViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Request that marks every product of this store as in stock
        val updateStockStoreSpecific = UpdateStockStoreSpecific().apply {
            // Both lastUpdateId and organisationId take the session's organisation id, converted
            // to Int.
            this.lastUpdateId = SessionManager.getOrganizationId(holder.itemView.ctx)
                .toInt()
            this.organisationId = SessionManager.getOrganizationId(holder.itemView.ctx)
                .toInt()
            this.retailerStoreStoreId = category.retailer_store_store_id
            this.stock = 1
        }
        MaterialDialog(holder.itemView.ctx).show {
            title(text = "Update Stock?")
            message(text = "Are you sure for update all product to In Stock in this store?")
            positiveButton(click = {
                if (holder.itemView.ctx.hasConnection()) {
                    stockProgress.show()
                    viewModel.updateAllProductStockStoreSpecific(
                        updateStockStoreSpecific
                    )
                }
                it.dismiss()
            })
            negativeButton { it.dismiss() }
        }

    }
}
