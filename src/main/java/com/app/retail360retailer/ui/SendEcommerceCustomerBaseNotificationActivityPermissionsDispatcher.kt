package com.app.retail360retailer.ui

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Request codes are file-private, so each dispatcher matches only the results it asked for itself.
 */
private const val REQUEST_OPENGALLERY = 26

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

/**
 * Runs openGallery at once if all three permissions are held, otherwise asks for them and defers
 * to the result callback.
 */
fun SendEcommerceCustomerBaseNotificationActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        // The result will be received in onRequestPermissionsResult().
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Must be called from the activity's own onRequestPermissionsResult. A denial, or any other
 * request code, does nothing.
 */
fun SendEcommerceCustomerBaseNotificationActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY ->
            // Check if all requested permissions have been granted
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Permission has been granted, call method
                openGallery()
            }

        else -> {
        }
    }
}
