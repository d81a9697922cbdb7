/*
 * Runs when the user taps Yes in the add-catalog dialog. It builds a SendNotificationRequest from
 * the added catalog's id and the session's organisation id, then passes it to the activity's view
 * model. It reaches the activity through the observer that created it.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.DialogInterface
import android.widget.Toast
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.SendNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

/**
 * Sends a notification about the newly added catalog in [response] to all customers.
 */
class AddCatalogYesListener(
    private val observer: AddCatalogObserver,
    private val response: AddCatalogResponse
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The connection is checked again at tap time, because the state may have changed since
        // the dialog opened.
        if (observer.activity.hasConnection()) {
            val sendNotificationRequest = SendNotificationRequest()
            sendNotificationRequest.catalog_id = response.responseList.catalogId
            // The organisation id from the session is converted with toLong to fill the request's
            // field.
            sendNotificationRequest.organisationId = SessionManager.getOrganizationId(observer.activity).toLong()
            observer.activity.mViewModel?.sendcatalogueNotification(sendNotificationRequest)
        } else {
            Toast.makeText(observer.activity, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
        // The dialog is dismissed on both branches, including when no request was sent.
        di.dismiss()
    }
}
