/*
 * Builds and starts the share chooser that ShareClickListener schedules. The shared plain text
 * names the catalogue and its category, then gives the PDF web link after a blank line.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.Intent
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.utils.SessionManager

internal class ShareRunnable(private val parent: ShareClickListener) : Runnable {

    override fun run() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        val url: String = SessionManager
                .getOrganizationUrl(parent.holder.itemView.getCtx()) + "/index.html#/product/" + parent.offers.catalogId + "/catalog"
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Checkout our " + parent.offers.catalogName +
                " Catalogue in " + parent.offers.catalog_category + "\n\n" + parent.offers.pdf_web_link)
        // With a null title, the chooser shows the system's default heading.
        parent.holder.itemView.getCtx().startActivity(Intent.createChooser(sendIntent, null))
    }
}
