/*
 * Lets a head-office user pick the organization's currency from the activity's currencyl list and
 * send it as an organization update that holds only currency. The dialog lists each entry's
 * currencyValue. The chosen row's displayed text, not the entry object, becomes the request's
 * currency.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

internal class CurrencyClickListener(private val activity: BusinessSettingsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (SessionManager.getIs_head_office_login(activity).equals("1")) {
            val currencies = arrayListOf<String?>()
            // Entries with a null currency object still add a null item (listed as an empty row),
            // so list positions stay aligned with currencyl.
            activity.currencyl.forEach { currencies.add(it?.currencyValue) }
            // With a positive button added, the single-choice callback fires only once that button
            // is pressed, not on each row tap.
            MaterialDialog(activity).title(text = "Select Currency").listItemsSingleChoice(
                items = currencies.map { it.orEmpty() }
            ) { materialDialog, _, text ->
                materialDialog.dismiss()
                if (activity.hasConnection()) {
                    activity.mViewModel?.updatezOrganization(
                        SessionManager.getOrganizationId(activity),
                        OrganizationUpdateRequest().also {
                            // A row built from a null entry sends an empty string as the currency.
                            it.currency = text.toString()
                        }
                    )
                } else {
                    Toast.makeText(activity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }.positiveButton(R.string.choose).negativeButton(R.string.cancel) {
                it.dismiss()
            }.show()
        }
    }
}
