package com.app.retail360retailer.ui.ecommerce.services.offers

import android.graphics.Bitmap

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

private class OfferListActivityShareCardPermissionRequest(
        target: OfferListActivity,
        private val bitmap: Bitmap?,
        private val msg: String
) : GrantableRequest {

    /**
     * Held weakly so a pending permission request does not keep a finished activity alive; every
     * callback silently does nothing once it is collected.
     */
    private val weakTarget: WeakReference<OfferListActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
                target, PERMISSION_SHARECARD, 1
        )
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.shareCard(bitmap, msg)
    }
}
