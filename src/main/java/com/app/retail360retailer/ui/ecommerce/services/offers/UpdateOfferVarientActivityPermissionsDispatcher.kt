/*
 * Opens the gallery only once the camera and storage permissions are all held, and requests them
 * under code 30 otherwise. The activity must forward its permission results here for the gallery
 * to open after a grant.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Activity
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 30

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun UpdateOfferVarientActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun UpdateOfferVarientActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_OPENGALLERY) {
        // Every result must be granted. Any denial does nothing.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openGallery()
        }
    }
}
