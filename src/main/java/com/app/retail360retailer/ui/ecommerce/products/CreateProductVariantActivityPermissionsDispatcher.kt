/*
 * Guards opening the gallery in CreateProductVariantActivity behind camera and external storage
 * permissions. openGalleryWithPermissionCheck opens it at once when all three are granted,
 * otherwise requests them with code 11; the activity must pass the system's answer to
 * onRequestPermissionsResult.
 */
@file:JvmName("CreateProductVariantActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.products

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 11

private val PERMISSION_OPENGALLERY = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
)

fun CreateProductVariantActivity.openGalleryWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY) -> openGallery()
        else -> ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun CreateProductVariantActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored, and if any permission is denied the gallery stays closed.
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
