/*
 * Guards opening the gallery in CreateNewProductActivity behind camera and external storage
 * permissions. openGalleryWithPermissionCheck opens it at once when all three are granted,
 * otherwise requests them with code 10; the activity must pass the system's answer to
 * onRequestPermissionsResult.
 */
@file:JvmName("CreateNewProductActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.products

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 10

private val PERMISSION_OPENGALLERY = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
)

fun CreateNewProductActivity.openGalleryWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY) -> openGallery()
        else -> ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun CreateNewProductActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored, and if any permission is denied nothing happens.
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
