/*
 * Gates opening the gallery behind camera and storage permissions. openGalleryWithPermissionCheck
 * calls openGallery at once when every permission is already held, and otherwise requests them.
 * The activity must forward the result to onRequestPermissionsResult, which opens the gallery only
 * if the grants verify and does nothing on denial.
 */
@file:JvmName("LoyaltyOrderViewActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services.loyalty

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Results that arrive with any other request code are ignored.
 */
private const val REQUEST_OPENGALLERY= 18

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun LoyaltyOrderViewActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun LoyaltyOrderViewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
