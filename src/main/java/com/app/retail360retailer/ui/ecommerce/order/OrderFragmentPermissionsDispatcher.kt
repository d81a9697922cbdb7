/*
 * Guards OrderFragment.openGallery behind the camera and external-storage permissions, asking for
 * them under request code 21 when any is missing.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.Manifest

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 21

private val PERMISSION_OPENGALLERY = arrayOf(Manifest.permission.CAMERA,
                                             Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                             Manifest.permission.READ_EXTERNAL_STORAGE)

fun OrderFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}



/**
 * Ignores results whose request code is not 21.
 */
fun OrderFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // Opens the gallery only when every entry in grantResults is granted; any denial does
            // nothing further.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
