/*
 * Puts the text typed in the email dialog into the email field of an OrganizationUpdateRequest.
 * With a connection, it passes the request and the session organization id to the activity's view
 * model and closes the dialog. Without one, it shows the internet error toast and leaves the
 * dialog open for another try.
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

class EmailSaveClickListener(private val parent: EmailClickListener,
                      private val etInput: EditText,
                      private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {


        if (parent.activity.hasConnection()) {

            val updateObject = OrganizationUpdateRequest()


            val entryString =
                etInput.let { if (it.entry.isEmpty()) "" else it.entry }
            updateObject.email = entryString


            val viewModel = parent.activity.mViewModel
            // When mViewModel is null, nothing is sent, though the dialog is still dismissed.
            viewModel?.updatezOrganization(
                SessionManager.getOrganizationId(parent.activity),
                updateObject
            )


            // Dismissal follows the call at once and does not depend on the update succeeding.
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
