/*
 * Shows a single-choice Out Of Stock / In Stock dialog for one store row. On selection, it updates
 * that row's label and asks the adapter's view model to store the new stock state.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStock
import com.app.retail360retailer.utils.SessionManager

class BrandStockClickListener(val adapter: ProductVariantActivity.BrandDialogFragment.BrandDialogAdapter, val holder: ProductVariantActivity.BrandDialogFragment.BrandDialogAdapter.BrandDialogViewHolder, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Selection fires on tap because it does not wait for a positive button. The chosen index
        // (0 for out of stock, 1 for in stock) is the stock value sent, and the row label changes
        // before any server reply.
        MaterialDialog(ViewUtils.getCtx(holder.itemView)).title(null, "Update Stock")
            .listItemsSingleChoice(null, arrayListOf("Out Of Stock", "In Stock"),
                    null, waitForPositiveButton = false, selection = { _, index, text ->
                holder.itemView.findViewById<TextView>(R.id.isInStock).text = text
                adapter.mViewModel.updateRetailerStock(UpdateStock(adapter.data[position].retailer_store_id,
                        adapter.data[position].retailer_store_store_id, index, adapter.productMetaId.toInt(), SessionManager.getOrganizationId(ViewUtils.getCtx(holder.itemView)).toInt(), 0))
            }).show()
    }
}
