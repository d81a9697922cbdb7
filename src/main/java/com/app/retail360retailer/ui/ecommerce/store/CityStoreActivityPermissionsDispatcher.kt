/*
 * Lets CityStoreActivity open its gallery only once camera and both storage permissions are held.
 * It checks first, asks the system if any is missing, and resumes in onRequestPermissionsResult.
 * The activity has to forward its own permission result to that function for the flow to finish.
 */
@file:JvmName("CityStoreActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 8

private val PERMISSION_OPENGALLERY = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * If all three permissions are already held, openGallery runs at once. Otherwise the request is
 * sent under code 8 and the gallery waits for the result.
 */
fun CityStoreActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_OPENGALLERY,
            REQUEST_OPENGALLERY
        )
    }
}

/**
 * Other request codes are ignored. If any permission is denied, nothing happens and no message is
 * shown.
 */
fun CityStoreActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
