/*
 * Sends the GST number typed in the dialog as gstNumber in an OrganizationUpdateRequest. With a
 * connection, the request goes through the activity's view model together with the session
 * organization id, and the dialog is closed. With no connection, the internet error toast appears
 * and the dialog remains open.
 */
package com.app.retail360retailer.ui.ecommerce

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.utils.SessionManager

class GstSaveClickListener(private val parent: GstClickListener,
                           private val etInput: EditText,
                           private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {


        if (parent.activity.hasConnection()) {

            val updateObject = OrganizationUpdateRequest()


            val entryString =
                etInput.let { if (it.entry.isEmpty()) "" else it.entry }
            updateObject.gstNumber = entryString


            val viewModel = parent.activity.mViewModel
            // A null view model means no request is made, while the dialog is still dismissed.
            viewModel?.updatezOrganization(
                SessionManager.getOrganizationId(parent.activity),
                updateObject
            )


            // The dialog closes immediately after the call, regardless of the update's result.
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
