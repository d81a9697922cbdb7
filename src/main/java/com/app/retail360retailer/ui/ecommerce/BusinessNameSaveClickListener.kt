/*
 * Sends the business name typed in the dialog as organizationName in an OrganizationUpdateRequest,
 * keyed by the session organization id, through the activity's view model. The dialog is then
 * dismissed. Without a connection, only the internet error toast is shown and the dialog stays
 * open.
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

class BusinessNameSaveClickListener(private val parent: BusinessNameClickListener,
                            private val etInput: EditText,
                            private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {


        if (parent.activity.hasConnection()) {

            val updateObject = OrganizationUpdateRequest()


            // An empty entry is sent as "", so a blank name is submitted rather than rejected.
            val entryString =
                etInput.let { if (it.entry.isEmpty()) "" else it.entry }
            updateObject.organizationName = entryString


            val viewModel = parent.activity.mViewModel
            // A null view model skips the request, yet the dialog is still dismissed.
            viewModel?.updatezOrganization(
                SessionManager.getOrganizationId(parent.activity),
                updateObject
            )


            // The dialog closes right after the call, without waiting for the update's outcome.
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
