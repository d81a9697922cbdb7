/*
 * Opens a non-cancelable input dialog for overriding a product's selling price. Once confirmed, it
 * sends the new integer price through the view model, or shows a connection error toast when there
 * is no connection.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.text.InputType
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.UpdateSellingPrice
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.utils.SessionManager

class BrandPriceClickListener(val holder: ProductVariantActivity.ProductVariantAdapter.BrandDialogViewHolder, val offers: ResponseList, val viewModel: EcommerceViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The text field is prefilled with the current outPrice truncated to a whole number, so
        // "149.75" shows as 149. With these MaterialDialogs arguments, the callback runs only on
        // the positive button and empty input is not accepted.
        MaterialDialog(ViewUtils.getCtx(holder.itemView)!!).title(null, "Customize Selling Price")
            .input("Enter selling price", null,
                    offers.outPrice.toDouble().toInt().toString(), null,
                    InputType.TYPE_CLASS_NUMBER, null, true, false, { dialog, text ->
                if (ViewUtils.getCtx(holder.itemView).hasConnection()) {
                    val price = UpdateSellingPrice()
                    price.outPrice = text.toString().toInt()
                    viewModel.updateProductOutPrice(offers.productMetaId, SessionManager.getOrganizationId(ViewUtils.getCtx(holder.itemView)), price)
                } else {
                    Toast.makeText(ViewUtils.getCtx(holder.itemView), R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
                // The dialog is dismissed on both branches, so an attempt without a connection
                // closes it without saving anything.
                dialog.dismiss()
            }).negativeButton(null, null, {
                it.dismiss()
            }).cancelable(false).cancelOnTouchOutside(false).show()
    }
}
