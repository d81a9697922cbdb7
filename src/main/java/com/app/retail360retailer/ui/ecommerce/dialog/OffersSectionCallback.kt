/*
 * Callback interface that receives the offer section the user selected.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList

interface OffersSectionCallback {
    fun onOffersSelected(catalogue:OfferSectionList.OfferSection)
}
