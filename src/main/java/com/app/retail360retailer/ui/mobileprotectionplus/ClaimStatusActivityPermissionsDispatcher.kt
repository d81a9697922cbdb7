/*
 * Opens the crop camera only after camera and storage permissions are granted. Otherwise it
 * requests them and retries from the result callback.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This request code links the permission request to its result branch.
 */
private const val REQUEST_OPENCAMERA = 9

private val PERMISSION_OPENCAMERA = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)



internal fun ClaimStatusActivity.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENCAMERA)) {
        openCamera()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
    }
}



internal fun ClaimStatusActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENCAMERA -> {
            // The camera opens only if every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            }
        }
    }
}
