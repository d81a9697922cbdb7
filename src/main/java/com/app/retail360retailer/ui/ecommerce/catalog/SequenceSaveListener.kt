/*
 * Handles UPDATE in the sequence dialog from SequenceEditListener. When there is a connection, the
 * input is parsed as an Int and sent as the sequence of an UpdateProductStatus to
 * updateCatalogSequence for the row's catalogue. Unparsable text only shows an "Invalid number"
 * toast. Without a connection a toast is shown instead, and the dialog closes on every path.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.ext.hasConnection

internal class SequenceSaveListener(
        private val parent: SequenceEditListener,
        private val etInput: EditText,
        private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (parent.holder.itemView.context.hasConnection()) {


                try {
                    // Input "12" gives 12; "2.5", an empty field or a value beyond Int range
                    // throws NumberFormatException, which is caught below.
                    val sequenceInt:Int= etInput.text.toString().toInt()

                    val updateProductStatusRequest = UpdateProductStatus()
                    updateProductStatusRequest.sequence = sequenceInt
                    parent.viewModel.updateCatalogSequence(parent.offers.catalogId, updateProductStatusRequest)
                } catch (e:Exception) {
                    e.printStackTrace()
                    Toast.makeText(parent.holder.itemView.context, "Invalid number", Toast.LENGTH_SHORT).show()
                }

        } else {
            Toast.makeText(parent.holder.itemView.context, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        dialog.dismiss()
    }
}
