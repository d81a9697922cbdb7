/*
 * Opens an address edit dialog for head-office logins. The dialog is prefilled from the tag of the
 * store address view, split into area, city and pincode. Its save button is wired to an
 * AddressSaveClickListener, which gets this listener, the three fields and the dialog. For any
 * other login value the click does nothing.
 */
package com.app.retail360retailer.ui.ecommerce

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlin.text.substringAfter
import kotlin.text.substringBefore

class AddressClickListener(val activity: BusinessSettingsActivity) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        val isHeadOffice = SessionManager.getIs_head_office_login(activity)


        // Only the string "1" opens the dialog; any other value returned for the login leaves the
        // click without effect.
        if (isHeadOffice == "1") {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.dialog_ask_address)
            // Taps outside are ignored, so the dialog stays open until something else closes it,
            // such as the save listener's dismiss.
            dialog.setCanceledOnTouchOutside(false)
            val displayWidth = activity.resources.displayMetrics.widthPixels
            // Uses 95% of the screen width, e.g. 1080 px gives 1026 px, with height following the
            // content.
            val width: Int = (0.95 * displayWidth).toInt()
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)


            val tiArea = dialog.findViewById<TextInputEditText>(R.id.area)!!
            val tiCity = dialog.findViewById<TextInputEditText>(R.id.city)!!
            val tiPincode = dialog.findViewById<TextInputEditText>(R.id.pinCode)!!
            // The store address tag holds "area&Code1city&Code2pincode"
            val startStr = activity.findViewById<TextView>(R.id.storeadd)
            // Example: tag "A&Code1B&Code2123456" gives area "A", city "B" and pincode "123456".
            // If a marker is missing, the Kotlin substring calls return the whole tag, so a field
            // can receive the full string.
            tiArea.setText(startStr!!.tag.toString().substringBefore("&Code1"))
            tiCity.setText(startStr!!.tag.toString().substringBefore("&Code2").substringAfter("&Code1"))
            tiPincode.setText(startStr!!.tag.toString().substringAfter("&Code2"))

                // This listener is passed as the parent so the save step can reach the activity
                // and its view model.
                dialog.findViewById<MaterialButton>(R.id.saveAddress)!!
                    .setOnClickListener(AddressSaveClickListener(this,
                        tiArea, tiCity, tiPincode,
                        dialog))

                dialog.show()
            }
        }
}
