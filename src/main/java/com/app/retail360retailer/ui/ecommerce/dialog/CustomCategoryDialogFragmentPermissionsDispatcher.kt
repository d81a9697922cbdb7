/*
 * Runs openGallery only once the camera and both external-storage permissions are all held, asking
 * for them first when any is missing.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 13

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")

fun CustomCategoryDialogFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else  {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * The fragment's own permission-result handler has to forward here, since requestPermissions
 * delivers the answer there; other request codes are ignored.
 */
fun CustomCategoryDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
    }
}
