/*
 * For head-office logins, opens a single-input dialog prefilled with the displayed phone number.
 * Its ok button is wired to PhoneSaveClickListener, which gets this listener, the input field and
 * the dialog. Clicks from other login values are ignored.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.utils.DialogUtil
import com.app.retail360retailer.utils.SessionManager

class PhoneClickListener(val activity: BusinessSettingsActivity) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        val isHeadOffice = SessionManager.getIs_head_office_login(activity)


            if (isHeadOffice == "1") {
                // The visible text of the phone view is the prefill; the !! throws if that view is
                // missing from the activity.
                val startStr = activity.findViewById<TextView>(R.id.phoneno)!!.text.toString()
                val dialog = DialogUtil.createSingleInputDialog(activity,
                    "Your Phone number",
                    startStr,
                    "Enter phone here",
                    false,
                    pBtnText = "SAVE")
                // The dialog's layout must include dialog_input and dialog_ok, or these lookups
                // throw.
                val etInput = dialog.findViewById<EditText>(R.id.dialog_input)!!

                dialog.findViewById<TextView>(R.id.dialog_ok)!!
                    .setOnClickListener(PhoneSaveClickListener(this,
                        etInput,
                        dialog))

                dialog.show()
            }
        }
}
