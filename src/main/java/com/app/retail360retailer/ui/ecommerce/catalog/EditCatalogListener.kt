/*
 * Opens a rename dialog for one catalogue row: a titleless single-input dialog at 95% of the
 * screen width, prefilled with the current name. Cancel closes it through CancelDialogListener.
 * SAVE passes this listener, the input field and the dialog to SaveCatalogListener, which reads
 * holder, offers and viewModel back from this object. Touching outside does not close the dialog,
 * so one of the two buttons has to end it.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ext.getCtx

internal class EditCatalogListener(
        internal val holder: CatalogActivity.NotificationAdapter.ViewHolder,
        internal val offers: ResponseList?,
        internal val viewModel: EcommerceViewModel?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Without a context for the row's view, the click stops here with a NullPointerException.
        val dialog = holder.itemView.getCtx()?.let { Dialog(it) }
                ?: throw kotlin.NullPointerException()
        // This is called before setContentView because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.dialog_single_input)
        dialog.setCanceledOnTouchOutside(false)

        // The width comes from the display metrics, so a 1080-pixel-wide screen gives 1026.0,
        // which becomes 1026 pixels below.
        val width=(holder.itemView.getCtx()?.resources
                ?: throw kotlin.NullPointerException()
                ).getDisplayMetrics().widthPixels * 0.95

        dialog.getWindow()?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)


        val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!

        etInput.setHint("Catalogue name")
        // If the row or its name is null, the field starts empty.
        etInput.setText(offers?.catalogName?:"")

        val tvTitle = dialog.findViewById<TextView>(R.id.dialog_title)

        tvTitle?.setText("Enter Catalogue Name")

        val tvCancel = dialog.findViewById<TextView>(R.id.dialog_cancel)

        tvCancel?.setOnClickListener(CancelDialogListener(dialog))


        val tvDialogOk = dialog.findViewById<TextView>(R.id.dialog_ok)

        tvDialogOk?.setText("SAVE")

        tvDialogOk?.setOnClickListener(SaveCatalogListener(this, etInput, dialog))

        dialog.show()
    }
}
