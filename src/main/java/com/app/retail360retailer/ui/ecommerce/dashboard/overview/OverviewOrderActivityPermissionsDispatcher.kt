/*
 * Keeps OverviewOrderActivity.openGallery behind camera and storage permissions. The check call
 * opens the gallery at once when all three permissions are held and requests them otherwise. The
 * result handler then finishes that request.
 */
@file:JvmName("OverviewOrderActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.dashboard.overview

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 23
private val PERMISSION_OPENGALLERY =
    arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

fun OverviewOrderActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun OverviewOrderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // Any denied permission leaves the gallery closed, and other request codes are
            // ignored.
            if (PermissionUtils.verifyPermissions(*grantResults)) openGallery()
        }
    }
}
