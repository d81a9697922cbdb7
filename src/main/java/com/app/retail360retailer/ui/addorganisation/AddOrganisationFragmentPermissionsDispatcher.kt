package com.app.retail360retailer.ui.addorganisation

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 2

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun AddOrganisationFragment.openGalleryWithPermissionCheck() {
    // The permission check needs a Context, so requireActivity throws if the fragment is not
    // attached.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        // The result will be received in onRequestPermissionsResult().
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * openGallery runs only when every entry in grantResults is granted.
 */
fun AddOrganisationFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {

        REQUEST_OPENGALLERY ->
            // Check if all requested permissions have been granted
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Permission has been granted, call method
                openGallery()
            }
        else -> {
        }
    }
}
