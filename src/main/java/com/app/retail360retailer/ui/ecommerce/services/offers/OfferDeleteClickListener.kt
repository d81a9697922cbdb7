/*
 * Asks the user to confirm before deleting the offer at the listener's stored position. Only the
 * "Yes, Delete" button passes that offer's id and product-meta flag to the adapter's deleteOffer.
 * Either button closes the dialog.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class OfferDeleteClickListener(private val adapter:OfferListActivity.OfferListAdapter, private val holder: OfferListActivity.OfferListAdapter.ViewHolder, private val position:Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        MaterialDialog(holder.itemView.context).show {
            title(null, "Delete Offer")
            message(null, "Are you sure?")
            positiveButton(
                null,
                "Yes, Delete",
                click = {
                    val id = adapter.data[position].offer_id
                    adapter.deleteOffer(id, adapter.data[position]?.is_product_meta_offer!!)
                    it.dismiss()
                })
            negativeButton(null, "No, Cancel", click = { it.dismiss() })

        }
    }
}
