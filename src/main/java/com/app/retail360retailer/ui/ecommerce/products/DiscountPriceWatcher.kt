/*
 * Live text watcher that previews the offer price after subtracting a typed percentage discount
 * from the product's outPrice.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

class DiscountPriceWatcher(val recentProduct: ResponseList?, val createSingleProductDialog: Dialog?) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (recentProduct!!.outPrice.toDouble().toString() != "0") {
            // Non-numeric input skips the update, leaving the last preview visible.
            if (s.isNotEmpty() && s.toString().toFloatOrNull() != null) {
                // Only the discount amount is truncated, not the base price: outPrice 199.5 at 10%
                // gives 19.95, which is cut to 19, so 180.5 is shown.
                createSingleProductDialog!!.findViewById<TextView>(R.id.preview)!!.text = "Offer Price after apply discount: ₹${recentProduct!!.outPrice.toDouble() - (recentProduct!!.outPrice.toDouble() * (s.toString().toFloat() / 100.0f)).toInt()}"
            }
        }
    }
}
