/*
 * On click, requests a share-tracking call through the fragment's view model when a connection is
 * available. In every case it offers the app link through the fragment's share action 1.5 seconds
 * later.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

class ShareTrackingClickListener(private val fragment: EcomDashBoardFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.activity!!.hasConnection()) {
            val shareTrackingReq = ShareTrackingRequest()
            shareTrackingReq.organisationId = 1
            shareTrackingReq.sourceType = 3
            shareTrackingReq.sourceId = 0
            fragment.view!!.findViewById<ProgressBar>(ViewIds.progress)!!.gone()
            fragment.mViewModel.shareTracking(shareTrackingReq)
        }
        Handler().postDelayed({
            // Reads the context when the delayed task fires, so if the fragment has been detached
            // by then, the share is skipped rather than failing.
            val ctx = fragment.context ?: return@postDelayed
            fragment.shareURL(SessionManager.getAppLink(ctx),"Share App Link")
        }, 1500)
    }
}
