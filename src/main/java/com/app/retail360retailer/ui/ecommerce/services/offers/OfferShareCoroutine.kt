/*
 * Fetches the offer's image as a bitmap, turns off the activity's processing state, then shares
 * the card with the given message.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import kotlin.jvm.internal.Ref

class OfferShareCoroutine(private val activity:OfferListActivity, private val offerSection: OfferList.Offer, private val msg:Ref.ObjectRef<String>) {
    suspend fun share(){
        // share suspends here until the bitmap is returned, so processing is turned off only after
        // the fetch.
        val bitmap = activity.getBitmapFromURL(offerSection.offer_image)
        activity.isProcessing(false)
        activity.shareCardWithPermissionCheck(bitmap,msg.element)
    }
}
