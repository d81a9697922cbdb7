/*
 * Runs the fragment's address lookup or gallery opening only when every permission in the matching
 * group is already held, and otherwise asks for that group under its own request code. The
 * fragment must pass its permission result to onRequestPermissionsResult, which maps the code back
 * to the action and runs it only if every permission was granted.
 */
@file:JvmName("AskProfileDetailsFragmentPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.intro

import permissions.dispatcher.PermissionUtils

private val PERMISSION_GETADDRESSES = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE")

private const val REQUEST_GETADDRESSES = 4

fun AskProfileDetailsFragment.getAddressesWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETADDRESSES)) {
        getAddresses()
    } else {
        // Nothing runs here; the action is started later from onRequestPermissionsResult.
        requestPermissions(PERMISSION_GETADDRESSES, REQUEST_GETADDRESSES)
    }
}

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val REQUEST_OPENGALLERY = 5

fun AskProfileDetailsFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun AskProfileDetailsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any code other than 4 or 5 is ignored.
    when (requestCode) {
        REQUEST_GETADDRESSES -> {
            // If any permission is denied, the action is skipped without any further callback.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getAddresses()
            }
        }
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
