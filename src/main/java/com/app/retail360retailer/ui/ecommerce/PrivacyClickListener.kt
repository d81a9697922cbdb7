/*
 * Lets a head-office user edit the organization's return and privacy policy in a large
 * single-input dialog and send it as an organization update that holds only
 * privacy_and_return_policy. A click seeds the dialog from the privacy view's tag. Pressing save
 * dispatches the request through the activity's view model with the session's organization id,
 * then closes the dialog.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.utils.DialogUtil
import com.app.retail360retailer.utils.SessionManager

internal class PrivacyClickListener(private val activity: BusinessSettingsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A login value other than "1" makes the click a no-op with no message shown.
        if (SessionManager.getIs_head_office_login(activity).equals("1")) {
            val tv = activity.findViewById<TextView>(R.id.privacy)
            DialogUtil.createSingleInputBigDialog(
                activity,
                "Return and Privacy policy",
                tv!!.tag.toString(),
                "Enter Return and Privacy policy...",
                false,
                0.0f,
                "SAVE"
            ).apply {
                val et = this.findViewById<EditText>(R.id.dialog_input)
                this.findViewById<TextView>(R.id.dialog_ok)!!.setOnClickListener {
                    // When offline, only a toast appears and the dialog keeps the typed policy
                    // text for another attempt.
                    if (activity.hasConnection()) {
                        // If mViewModel is null, nothing is sent, yet the dialog still closes
                        // afterwards.
                        activity.mViewModel?.updatezOrganization(
                            SessionManager.getOrganizationId(activity),
                            OrganizationUpdateRequest().also {
                                // Both branches carry the typed text, so clearing the field
                                // submits an empty policy string.
                                it.privacy_and_return_policy = if (et!!.getEntry().isEmpty()) "" else et!!.getEntry()
                            }
                        )
                        dismiss()
                    } else {
                        Toast.makeText(activity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }.show()
        }
    }
}
