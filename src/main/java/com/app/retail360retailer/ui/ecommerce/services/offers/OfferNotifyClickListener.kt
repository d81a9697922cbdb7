/*
 * Asks the user to confirm, then asks the adapter's view model to send a notification about one
 * offer. The request is built from that row's offer id and the session's organisation id. The
 * dialog cannot be cancelled, so only Yes or No closes it. Without a connection, a toast is shown
 * instead of sending the request.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.AlertDialog
import android.view.View
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.offer.OfferNotificationRequest
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager
import org.jetbrains.anko.toast

class OfferNotifyClickListener(private val adapter:OfferListActivity.OfferListAdapter, private val holder: OfferListActivity.OfferListAdapter.ViewHolder, private val position:Int) :View.OnClickListener{
    override fun onClick(p0: View?) {
        val builder = AlertDialog.Builder(holder.itemView.getCtx())
        builder.setMessage("Do you want to send notification for all customers?")
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                if (holder.itemView.getCtx().hasConnection()) {

                    val request = OfferNotificationRequest().apply {
                        offerId = adapter.data[position].offer_id

                        // The request takes an Int, so the organisation id read from the session
                        // is converted with toInt here.
                        organisationId =
                            SessionManager.getOrganizationId(holder.itemView.getCtx()).toInt()

                    }
                    // Because of the safe call, nothing is sent when mviewmodel is null, but the
                    // dialog still closes below.
                    adapter.mviewmodel?.sendOfferNotification(request)
                } else {
                    holder.itemView.getCtx()
                        .toast(R.string.err_internet)
                }
                dialog.dismiss()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }

        val alert = builder.create()
        alert.setTitle("Alert!!")
        alert.show()
    }
}
