/*
 * Runtime-permission gate for opening the gallery from the customer detail activity.
 * openGalleryWithPermissionCheck calls openGallery at once when the camera and both storage
 * permissions are already held. Otherwise it requests them under code 14, and
 * onRequestPermissionsResult opens the gallery only when that request comes back fully granted.
 */
@file:JvmName("CustomerDetailViewActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

//region OpenGallery
private const val REQUEST_OPENGALLERY = 14

private val PERMISSION_OPENGALLERY = arrayOf(
    "android.permission.CAMERA",
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE")

fun CustomerDetailViewActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * This signature does not match the platform callback, so the activity has to forward its results
 * here. Request codes other than 14 are ignored.
 */
fun CustomerDetailViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }

        }
    }
}

//endregion
