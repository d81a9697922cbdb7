/*
 * Handles SAVE in the rename dialog opened by EditCatalogListener. Empty input keeps the dialog
 * open and puts an error on the field. Otherwise the dialog closes in one of two ways: after the
 * new name goes to the view model's editCatalog, keyed by the catalogue id as a string, or after a
 * no-connection toast.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogRequest
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.hasConnection

internal class SaveCatalogListener(
        private val parent: EditCatalogListener,
        private val etInput: EditText,
        private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!etInput.getEntry().isEmpty()) {

            if (parent.holder.itemView.getCtx().hasConnection()) {

                val addCatalogRequest = AddCatalogRequest()
                // The name sent is the field's full text, read again here.
                addCatalogRequest.catalogName = etInput.text.toString()

                // If the parent has no view model, nothing is sent, but the dialog still closes.
                parent.viewModel?.editCatalog(parent.offers?.catalogId!!.toString(), addCatalogRequest)
                dialog.dismiss()

            } else {
                Toast.makeText(parent.holder.itemView.getCtx()
                        ?: throw NullPointerException(), R.string.err_internet, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }

        } else {
            // Returning without dismissing leaves the dialog open, so the user can correct the
            // name.
            etInput.error = "Enter Catalogue Name"
        }
    }
}
