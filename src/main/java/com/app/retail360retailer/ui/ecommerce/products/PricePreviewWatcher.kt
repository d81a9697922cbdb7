/*
 * Live text watcher that copies whatever is typed straight into the dialog's preview as the offer
 * price, with no calculation.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList

class PricePreviewWatcher(val recentProduct: ResponseList?, val createSingleProductDialog: Dialog?) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (recentProduct!!.outPrice.toDouble().toString() != "0") {
            // Clearing the field skips the update, so the last typed value stays shown. Unlike the
            // other watchers, non-numeric text is displayed as is.
            if (s.isNotEmpty()) {
                (createSingleProductDialog?.findViewById(R.id.preview) as TextView).text = "Offer Price after apply discount: ₹$s"
            }
        }
    }
}
