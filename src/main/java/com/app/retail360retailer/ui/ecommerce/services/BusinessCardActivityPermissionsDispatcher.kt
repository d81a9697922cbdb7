/*
 * Gates card sharing on both storage permissions. `shareCardWithPermissionCheck` shares at once
 * when both are held; otherwise it stores a pending request and asks the system. The activity
 * forwards the result here, and the pending share runs only if every permission was granted. The
 * pending request is cleared either way.
 */
@file:JvmName("BusinessCardActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services

import android.Manifest
import android.graphics.Bitmap

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_SHARECARD = 6

/**
 * Only one share can wait at a time; a newer request replaces an older one.
 */
private var PENDING_SHARECARD: GrantableRequest? = null

internal val PERMISSION_SHARECARD = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun BusinessCardActivity.shareCardWithPermissionCheck(bitmap: Bitmap) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHARECARD)) {
        shareCard(bitmap)
    } else {
        PENDING_SHARECARD = BusinessCardActivityShareCardPermissionRequest(this, bitmap)
        ActivityCompat.requestPermissions(this, PERMISSION_SHARECARD, REQUEST_SHARECARD)
    }
}

fun BusinessCardActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SHARECARD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SHARECARD?.grant()

            }
            PENDING_SHARECARD = null
        }
    }
}
