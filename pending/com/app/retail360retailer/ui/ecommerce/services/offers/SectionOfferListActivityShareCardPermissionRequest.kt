package com.app.retail360retailer.ui.ecommerce.services.offers

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class SectionOfferListActivityShareCardPermissionRequest(target: SectionOfferListActivity,
                                                                  private val bitmap: Bitmap?,
                                                                  private val msg: kotlin.String) : GrantableRequest {

    /**
     * A weak reference lets the activity be collected while the permission dialog is open; the
     * request then does nothing.
     */
    private val weakTarget: WeakReference<SectionOfferListActivity> = WeakReference(target)

    override fun proceed() {
        // Returns quietly if the activity is gone.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.shareCard(bitmap, msg)
    }

    /**
     * A denial needs no action here.
     */
    override fun cancel() {
    }
}
