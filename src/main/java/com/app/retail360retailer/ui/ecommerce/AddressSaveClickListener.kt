/*
 * Builds an OrganizationUpdateRequest from the address dialog's area, city and pincode fields.
 * When the activity reports a connection, it sends the request with the session organization id
 * through the activity's view model and dismisses the dialog. Offline, it shows the internet error
 * toast and leaves the dialog open with its input intact.
 */
package com.app.retail360retailer.ui.ecommerce

import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.textfield.TextInputEditText

class AddressSaveClickListener(private val parent: AddressClickListener,
                               private val area: TextInputEditText,
                               private val city: TextInputEditText,
                               private val pincode: TextInputEditText,
                               private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {


        val updateObject = OrganizationUpdateRequest()


       updateObject.area = area.text.toString()

        updateObject.city = city.text.toString()
        var pinInt =  0
        try {
            // Input such as "", "41 1001" or a number beyond Int range throws, and the catch sends
            // pincode 0 instead.
            pinInt = pincode.text.toString().toInt()
            updateObject.pincode = pinInt
        } catch (e: Exception) {
            e.printStackTrace()
            updateObject.pincode = 0
        }

        // The request is built before the connection check, so an offline tap discards it.
        if (parent.activity.hasConnection()) {
            val viewModel = parent.activity.mViewModel
            // If mViewModel is null, no update is sent but the dialog still closes.
            viewModel?.updatezOrganization(
                SessionManager.getOrganizationId(parent.activity),
                updateObject
            )


            dialog.dismiss()

        } else {
            Toast.makeText(
                parent.activity,
                R.string.err_internet,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

}
