/*
 * Makes the notification activity's openGallery wait for camera and storage permissions:
 * openGalleryWithPermissionCheck opens it directly when all three are already granted, otherwise
 * starts a system request tagged 27, and onRequestPermissionsResult opens it once that request
 * succeeds.
 */
@file:JvmName("SendEcommerceNotificationActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Private to this file, so it is separate from the code 7 in the business settings dispatcher.
 */
private const val REQUEST_OPENGALLERY = 27
private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA",
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE")

fun SendEcommerceNotificationActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this,
            PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Any other request code, or any refused permission, leaves openGallery uncalled.
 */
fun SendEcommerceNotificationActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
