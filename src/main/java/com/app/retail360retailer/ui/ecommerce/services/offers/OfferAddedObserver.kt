/*
 * Reacts to the result of adding an offer by reporting success or failure to the user. On success
 * it reloads the organisation's offer list and closes the single-product dialog. It then asks, in
 * a dialog that can't be dismissed by tapping outside, whether to notify all customers about the
 * new offer. It reads the activity's shared progress view, dialog and view model, so those must
 * already be set up when a result arrives.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.AlertDialog
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.offer.OfferNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.offer.addoffer.AddOfferResponse
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

internal class OfferAddedObserver(private val activity: OfferListActivity) :
    Observer<AddOfferResponse> {
    override fun onChanged(response: AddOfferResponse?) {
        // The progress view is hidden before the result is checked, so it stops on failure as well
        // as on success.
        activity.singleProductDialogProgress?.gone()
        if (response != null) {
            Toast.makeText(activity, "Offer added successfully", Toast.LENGTH_SHORT).show()
            activity.mViewModel.getOfferList(SessionManager.getOrganizationId(activity))
            activity.createSingleProductDialog?.dismiss()
            AlertDialog.Builder(activity).apply {
                setMessage("Do you want to send notification for all customers?")
                // Not cancelable, so the user must answer Yes or No.
                setCancelable(false)
                setPositiveButton("Yes") { dialog, _ ->
                    if (activity.hasConnection()) {
                        val notificationRequest = OfferNotificationRequest().apply {
                            // The new offer's id comes from the add response, so the notification
                            // targets the offer just created.
                            offerId = response.responseList.offerId
                            organisationId = SessionManager.getOrganizationId(activity).toInt()
                        }
                        activity.mViewModel?.sendOfferNotification(notificationRequest)
                    } else {
                        Toast.makeText(activity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                    dialog.dismiss()
                }
                setNegativeButton("No"){dialog,_->dialog.dismiss()}
            }.create().apply {
                setTitle("Alert!!")
                show()
            }
        } else {
            // A null response is the only case reported as a failure, and it leaves the
            // single-product dialog open.
            Toast.makeText(activity, "failed to add Offer\nTry again", Toast.LENGTH_SHORT).show()
        }
    }
}
