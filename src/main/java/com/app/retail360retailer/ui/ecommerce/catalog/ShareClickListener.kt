/*
 * Records a share of a catalogue, then opens the system share chooser. When the row's context
 * reports a connection, a ShareTrackingRequest with the session's organisation id, source type 2
 * and the catalogue id goes to the view model's shareTracking. The chooser is scheduled in either
 * case, through ShareRunnable, which reads holder and offers from this listener.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.os.Handler
import android.view.View
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

internal class ShareClickListener(
        internal val holder: CatalogActivity.NotificationAdapter.ViewHolder,
        internal val offers: ResponseList,
        private val viewModel: EcommerceViewModel
) : View.OnClickListener {

    override fun onClick(view: View?) {

        val ctx = holder.itemView.getCtx()
        // A null context throws here, so in that case neither the tracking nor the chooser
        // happens.
        if (ctx?.hasConnection()
                        ?: throw kotlin.NullPointerException()) {
            val shareTrackingRequest = ShareTrackingRequest()
            shareTrackingRequest.organisationId = SessionManager.getOrganizationIdInt(ctx)
            shareTrackingRequest.sourceType = 2
            shareTrackingRequest.sourceId = offers.catalogId
            viewModel.shareTracking(shareTrackingRequest)
        }

        // The share chooser opens after a short delay
        Handler().postDelayed(ShareRunnable(this), 1500)
    }
}
