/*
 * For head-office logins, opens a single-input dialog prefilled with the displayed business name
 * and titled for it. Its ok button is wired to BusinessNameSaveClickListener, which gets this
 * listener, the input field and the dialog. Other login values get no response.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.utils.DialogUtil
import com.app.retail360retailer.utils.SessionManager

class BusinessNameClickListener(val activity: BusinessSettingsActivity) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        val isHeadOffice = SessionManager.getIs_head_office_login(activity)


            if (isHeadOffice == "1") {
                // The prefill is the view's visible text, while the GST and address dialogs read
                // the view's tag.
                val startStr = activity.findViewById<TextView>(R.id.businessName)!!.text.toString()
                val dialog = DialogUtil.createSingleInputDialog(activity,
                    "Your Business Name",
                    startStr,
                    "Business Name",
                    false,
                    pBtnText = "SAVE")
                // The dialog layout must contain dialog_input and dialog_ok, or these lookups
                // throw.
                val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!

                dialog.findViewById<TextView>(R.id.dialog_ok)!!
                    .setOnClickListener(BusinessNameSaveClickListener(this,
                        etInput,
                        dialog))

                dialog.show()
            }
        }
}
