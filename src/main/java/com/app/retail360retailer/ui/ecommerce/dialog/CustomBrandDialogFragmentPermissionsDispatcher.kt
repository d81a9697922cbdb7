/*
 * Opens the gallery only once the camera and both storage permissions are held, otherwise requests
 * them with code 12. The fragment must pass its permission result to onRequestPermissionsResult
 * here so that a grant resumes opening the gallery.
 */
@file:JvmName("CustomBrandDialogFragmentPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.dialog

import android.Manifest

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 12

private val PERMISSION_OPENGALLERY = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

fun CustomBrandDialogFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions( PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)

    }
}

fun CustomBrandDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // Proceeds only if every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
