/*
 * Gates SectionOfferListActivity.shareCard behind the two external-storage permissions.
 * shareCardWithPermissionCheck either calls shareCard at once or stores the call as a pending
 * request and asks the system for the permissions. The activity must forward its permission result
 * to onRequestPermissionsResult, which then runs or drops that request.
 */
@file:JvmName("SectionOfferListActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services.offers

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionUtils

/**
 * A single pending request shared by all activity instances. A new request made before the result
 * arrives replaces the earlier one.
 */
private var PENDING_SHARECARD: GrantableRequest? = null

/**
 * The request code that ties the system's result back to the share call.
 */
private const val REQUEST_SHARECARD = 25

private val PERMISSION_SHARECARD = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun SectionOfferListActivity.shareCardWithPermissionCheck(bitmap: Bitmap?, msg: kotlin.String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHARECARD)) {
        shareCard(bitmap, msg)
    } else {
        PENDING_SHARECARD = SectionOfferListActivityShareCardPermissionRequest(this, bitmap, msg)
        ActivityCompat.requestPermissions(this, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }
}

/**
 * Only REQUEST_SHARECARD is handled. The pending request is cleared whether or not the permissions
 * were granted, so a denial discards the stored bitmap and message.
 */
fun SectionOfferListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHARECARD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SHARECARD?.grant()
            }
            PENDING_SHARECARD = null
        }
    }
}

private class SectionOfferListActivityShareCardPermissionRequest(target: SectionOfferListActivity,
                                                                  private val bitmap: Bitmap?,
                                                                  private val msg: kotlin.String) : GrantableRequest {

    /**
     * A weak reference, so the stored request does not keep the activity alive. If the activity
     * has been collected, proceed and grant return without doing anything.
     */
    private val weakTarget: WeakReference<SectionOfferListActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.shareCard(bitmap, msg)
    }

    /**
     * There is nothing to release on cancel.
     */
    override fun cancel() {
    }
}
