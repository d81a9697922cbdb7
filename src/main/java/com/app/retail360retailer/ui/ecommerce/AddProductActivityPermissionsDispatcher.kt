/*
 * Gates openGallery behind camera and storage permissions. If all three are already held,
 * openGalleryWithPermissionCheck opens the gallery at once; otherwise it asks the system with
 * request code 3. The activity must then pass the permission result to onRequestPermissionsResult
 * to finish the path.
 */
@file:JvmName("AddProductActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 3

private val PERMISSION_OPENGALLERY = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun AddProductActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun AddProductActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // A denial, or a result for any other request code, does nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
