/*
 * Lets an implementer receive one selected OfferList.Offer.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList

interface OffersCallback {
    fun onOffersSelected (
        catalogue: OfferList.Offer
    )

}
