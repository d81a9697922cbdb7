/*
 * Opens a dialog for changing one catalogue's display sequence. DialogUtil builds it with a title,
 * the row's current sequence as a string, a hint and an UPDATE button. This listener then changes
 * the input type and routes the OK button to SequenceSaveListener, which reads holder, offers and
 * viewModel from this object.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.utils.DialogUtil

internal class SequenceEditListener(
        internal val holder: CatalogActivity.NotificationAdapter.ViewHolder,
        internal val offers: ResponseList,
        internal val viewModel: EcommerceViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = DialogUtil
                .createSingleInputDialog(holder.itemView.context, "Update Sequence Of this Catalogue", offers.sequence.toString(), "Sequence Number", pBtnText = "UPDATE")
        val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!
        // The phone class also allows symbols such as + and *, so the text can still fail to parse
        // as an Int later.
        etInput.inputType = InputType.TYPE_CLASS_PHONE or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val tvDialogOk = dialog.findViewById<TextView>(R.id.dialog_ok)!!
        // This is set after the dialog is built, so it replaces any OK click handler attached
        // earlier.
        tvDialogOk.setOnClickListener(SequenceSaveListener(this, etInput, dialog))
        dialog.show()
    }
}
