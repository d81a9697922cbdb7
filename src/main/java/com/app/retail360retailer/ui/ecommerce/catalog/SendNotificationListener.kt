/*
 * Runs when Yes is pressed in the alert from NotificationConfirmListener. When there is a
 * connection, it builds a SendNotificationRequest from the row's catalogId and the session's
 * organisation id, converted to Long, and hands it to the view model. Without a connection it only
 * shows a toast.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.DialogInterface
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.SendNotificationRequest
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

internal class SendNotificationListener(
        private val parent: NotificationConfirmListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        if (parent.holder.itemView.getCtx().hasConnection()) {
            val saCatalog = SendNotificationRequest()
            saCatalog.catalog_id = parent.offers.catalogId
            saCatalog.organisationId= SessionManager.getOrganizationId(parent.holder.itemView.getCtx()).toLong()
            parent.viewModel?.sendcatalogueNotification(saCatalog)
        } else {
            Toast.makeText(parent.holder.itemView.getCtx(), R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        // The alert is dismissed on both branches, after the request or the toast.
        dialog.dismiss()
    }

}
