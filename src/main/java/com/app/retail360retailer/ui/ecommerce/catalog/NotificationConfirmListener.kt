/*
 * Asks for confirmation before a catalogue notification goes to all customers. The alert cannot be
 * cancelled, so the user has to answer. Yes runs SendNotificationListener, which reads holder,
 * offers and viewModel from this listener. No only closes the alert through the shared
 * DismissListener.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.AlertDialog
import android.view.View
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ext.getCtx

internal class NotificationConfirmListener(
        internal val holder: CatalogActivity.NotificationAdapter.ViewHolder,
        internal val offers: ResponseList,
        internal val viewModel: EcommerceViewModel?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        val ctx=holder.itemView.getCtx()
        val builder = AlertDialog.Builder(ctx)
        builder.setMessage("Do you want to send notification for all customers?")
                .setCancelable(false)
                .setPositiveButton("Yes", SendNotificationListener(this))
                .setNegativeButton("No", DismissListener)

        val alert = builder.create()

        alert.setTitle("Alert!!")
        alert.show()
    }
}
