/*
 * Handles the share button. When the activity reports a connection, it hides a progress bar and
 * sends a share-tracking request through the view model. Connected or not, it then shares the
 * organisation's URL 1.5 seconds later.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

/**
 * click listener of share card's share button
 */
class ShareClickListener(
    private val fragment: EcomDashBoardFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.activity?.hasConnection()!!) {
            val request = ShareTrackingRequest()
            request.organisationId = 1
            request.sourceType = 4
            request.sourceId = 0
            fragment.view!!.findViewById<ProgressBar>(R.id.progress)!!.gone()
            fragment.mViewModel.shareTracking(request)
        }

        val handler = Handler()
        handler.postDelayed({
            // If the fragment has lost its activity by the time the delay ends, nothing is shared.
            val activity = fragment.activity ?: return@postDelayed
            fragment.shareURL(
                SessionManager?.getOrganizationUrl(activity),
                "Share Website Url"
            )
        }, 1500)
    }
}
