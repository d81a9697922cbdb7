/*
 * Live text watcher that previews the offer price as the product's whole-number outPrice minus the
 * flat amount typed into the dialog.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

class DifferencePriceWatcher(val recentProduct: ResponseList?, val createSingleProductDialog: Dialog?) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (recentProduct!!.outPrice.toDouble().toString() != "0") {
            // toIntOrNull yields null for empty, decimal or overlong input, so nothing is
            // previewed and the previous preview text stays in place.
            val amount = s.toString().toIntOrNull()
            if (s.isNotEmpty() && amount != null) {
                // outPrice is truncated before subtracting the flat amount: 199.9 minus 50 shows
                // 149; a non-integer input is not previewed.
                createSingleProductDialog!!.findViewById<TextView>(R.id.preview)!!.text = "Offer Price after apply discount: ₹${recentProduct!!.outPrice.toDouble().toInt() - amount}"
            }
        }
    }
}
