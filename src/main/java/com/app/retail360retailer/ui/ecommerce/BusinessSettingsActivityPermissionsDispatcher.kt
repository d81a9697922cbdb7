/*
 * Runs the activity's openGallery only once camera and both storage permissions are held:
 * openGalleryWithPermissionCheck calls it at once if they already are, otherwise asks the system
 * for them under request code 7, and onRequestPermissionsResult finishes the job when the answer
 * comes back.
 */
@file:JvmName("BusinessSettingsActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 7
private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE")

fun BusinessSettingsActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this,
            PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Request codes other than 7 are ignored, and openGallery runs only when verifyPermissions reports
 * every entry of grantResults as granted.
 */
fun BusinessSettingsActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
