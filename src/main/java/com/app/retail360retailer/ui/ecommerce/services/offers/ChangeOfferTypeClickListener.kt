/*
 * Opens a single-choice dialog of three offer types. The picked choice is written into the
 * offer-type label, updateOffer's type and landing flag, and the visibility of the landing-image
 * section.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils

class ChangeOfferTypeClickListener(private val activity: UpdateOfferActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        MaterialDialog(activity).show {
            title(text = "Change Offer Type")
            // Because waitForPositiveButton is false, the callback fires as soon as an item is
            // tapped, with no confirm press.
            listItemsSingleChoice(
                items = arrayListOf("Single Product", "Multiple Product", "Combo Product"),
                waitForPositiveButton = false
            ) { dialog, index, text ->
                activity.findViewById<TextView>(R.id.txtOfferType)!!.text = text.toString()
                // The dialog index is zero-based, while the stored type is one-based: picking
                // "Multiple Product" (index 1) stores 2.
                activity.updateOffer.productOfferType = index + 1
                // Type 1 turns the landing page off, hides the landing images and clears the
                // selected images and products before handing those lists back to their adapters.
                // Types 2 and 3 set isLandingPage to 1 and show the section.
                if (activity.updateOffer.productOfferType == 1) {
                    ViewUtils.gone(activity.findViewById<LinearLayout>(R.id.updateLandingImages))
                    activity.selectedImages.clear()
                    activity.updateOffer.isLandingPage = 0
                    activity.getImageAdapter().addFiles(activity.selectedImages)
                    activity.selectedProducts.clear()
                    activity.getProductsAdapter().addFiles(activity.selectedProducts)
                } else {
                    activity.updateOffer.isLandingPage = 1
                    ViewUtils.show(activity.findViewById<LinearLayout>(R.id.updateLandingImages))
                }
            }
        }
    }
}
