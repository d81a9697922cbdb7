/*
 * For head-office logins, opens a single-input dialog for the GST number, prefilled from the GST
 * view's tag rather than its displayed text. Its ok button is wired to GstSaveClickListener, which
 * gets this listener, the input field and the dialog. Other login values do nothing.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.utils.DialogUtil
import com.app.retail360retailer.utils.SessionManager

class GstClickListener(val activity: BusinessSettingsActivity) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        val isHeadOffice = SessionManager.getIs_head_office_login(activity)


            if (isHeadOffice == "1") {
                // The tag, not the text, supplies the starting value, so whatever sets the tag
                // decides what the user sees for editing.
                val startStr = activity.findViewById<TextView>(R.id.gstno)!!.tag.toString()
                val dialog = DialogUtil.createSingleInputDialog(activity,
                    "Your GST Number",
                    startStr,
                    "GST Number",
                    false,
                    pBtnText = "SAVE")
                // The input and ok views must exist in the layout of the dialog built by
                // createSingleInputDialog.
                val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!

                dialog.findViewById<TextView>(R.id.dialog_ok)!!
                    .setOnClickListener(GstSaveClickListener(this,
                        etInput,
                        dialog))

                dialog.show()
            }
        }
}
