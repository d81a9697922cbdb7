/*
 * Builds the share message for a tapped offer in fixed sections. The sections are the discount
 * line, where it applies, the instructions, a numbered product list, the organisation link and the
 * app link. The activity is marked as processing first. The finished text is then passed to
 * OfferShareCoroutine, launched on the main thread in the activity's lifecycle scope.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Turns a tapped offer into shareable text and hands it to OfferShareCoroutine; used as a plain
 * function value.
 */
internal class OfferSelectedHandler(
    private val activity: OfferListActivity
) : (OfferList.Offer) -> Unit {
    override fun invoke(offerSection: OfferList.Offer) {
        activity.isProcessing(true)
        val sb = StringBuilder()
        // A nonzero percentage wins. With percentage 0 and discount_value 0, the absolute price is
        // used instead. Example: percentage 0 and value 50 gives "₹50 off.Use code ...".
        sb.append(
            if (offerSection.discount_percentage != 0)
                "${offerSection.discount_percentage}% off.Use code ${offerSection.coupon_code} to avail this offer."
            else if (offerSection.discount_value == 0)
                "Buy these products in just ₹${offerSection.absolute_price}.Use code ${offerSection.coupon_code} to avail this offer."
            else
                "₹${offerSection.discount_value} off.Use code ${offerSection.coupon_code} to avail this offer."
        )

        // Only is_online == 1 reads as online; every other value reads as store.
        sb.append(
            "\nThis offer is available on ${
                if (offerSection.is_online == 1) "Online Purchase" else "Store"
            }\n"
        )

        sb.append("\nInstruction:\n${offerSection.instruction}")

        sb.append("\n\nOffer is available on these products:\n")
        // Products are numbered from 1, e.g. "1. name". An empty product_data leaves the heading
        // with no lines under it.
        offerSection.product_data.forEachIndexed { index, productData ->
            sb.append("${index + 1}. ${productData.product_name}\n")
        }

        // The organisation URL and app link are read from SessionManager each time a share message
        // is built.
        sb.append(
            "\n\nVisit ${
                SessionManager.getOrganizationUrl(activity)
            } for more info."
        )

        sb.append(
            "\n\nPlease Download our app for better experience.\n${
                SessionManager.getAppLink(
                    activity
                )
            }"
        )


        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The text is handed over inside a Ref.ObjectRef holder rather than as a plain String.
            OfferShareCoroutine(activity, offerSection, Ref.ObjectRef<String>().apply { element = sb.toString() }).share()
        }
    }
}
