/*
 * When online, this sends a share-tracking request for the clicked offer. It then hands that offer
 * to the adapter's shareOffer after a fixed delay.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.os.Handler
import android.view.View
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.hasConnection

class OfferShareClickListener(private val adapter:OfferListActivity.OfferListAdapter, private val holder: OfferListActivity.OfferListAdapter.ViewHolder, private val position:Int) :View.OnClickListener{
    override fun onClick(p0: View?) {
        if (holder.itemView.getCtx()?.hasConnection()!!){
            val request = ShareTrackingRequest().apply {
                organisationId = 1
                sourceType = 1
                sourceId = adapter.data[position].offer_id
            }
            adapter.mviewmodel.shareTracking(request)
        }
        // The delayed share runs whether or not a tracking request was sent, 1500 ms later, on the
        // looper of the thread that creates this Handler.
        Handler().postDelayed({
            adapter.shareOffer(adapter.data[position])
        },1500)

    }
}
