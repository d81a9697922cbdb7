/*
 * Keeps the bitmap and a weak reference to the activity while permissions are pending. `grant`
 * shares that bitmap later, or does nothing if the activity has already been collected.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.graphics.Bitmap

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class BusinessCardActivityShareCardPermissionRequest(target: BusinessCardActivity, private val bitmap: Bitmap) : GrantableRequest {

    private val weakTarget: WeakReference<BusinessCardActivity> = WeakReference(target)

    /**
     * Asks again with the same request code, so the answer comes back through the dispatcher's
     * result handler.
     */
    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.shareCard(bitmap)
    }

}
