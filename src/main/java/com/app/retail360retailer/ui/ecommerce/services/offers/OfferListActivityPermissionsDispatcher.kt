/*
 * Puts two OfferListActivity actions behind runtime permissions. Each entry point runs its action
 * at once when all of its permissions are already held, and otherwise asks the system for them.
 * The activity's permission result is then routed by request code through
 * onRequestPermissionsResult. Opening the gallery is simply run again once access is granted.
 * Sharing keeps its bitmap and message in a file-level pending request, so they are still there
 * when the result arrives.
 */
@file:JvmName("OfferListActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services.offers

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionUtils

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private val PERMISSION_SHARECARD = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val REQUEST_OPENGALLERY = 0

private const val REQUEST_SHARECARD = 1

/**
 * Holds at most one pending share, so a second request made before the result arrives replaces the
 * first.
 */
private var PENDING_SHARECARD: GrantableRequest? = null

fun OfferListActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun OfferListActivity.shareCardWithPermissionCheck(bitmap: Bitmap?, msg: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHARECARD)) {
        shareCard(bitmap,msg)
    } else {
        PENDING_SHARECARD = OfferListActivityShareCardPermissionRequest(this, bitmap, msg)
        ActivityCompat.requestPermissions(this, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }
}

fun OfferListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
        REQUEST_SHARECARD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SHARECARD?.grant()
            }
            // Cleared whether or not access was granted, so a later result cannot replay an old
            // share.
            PENDING_SHARECARD = null
        }
    }
}

private class OfferListActivityShareCardPermissionRequest(
        target: OfferListActivity,
        private val bitmap: Bitmap?,
        private val msg: String
) : GrantableRequest {

    /**
     * A weak reference keeps the pending request from holding a destroyed activity in memory.
     * Grant and proceed return silently once the activity has been collected.
     */
    private val weakTarget: WeakReference<OfferListActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
                target, PERMISSION_SHARECARD, REQUEST_SHARECARD
        )
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.shareCard(bitmap, msg)
    }
}
