/*
 * Runs openGallery on the activity only once camera and storage permissions are all held: the
 * check runs it at once or asks the system with request code 0, and the result handler runs it
 * when that code comes back fully granted.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 0

private val PERMISSION_OPENGALLERY =
    arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

fun AddOfferForMultipleProductActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            this,
            *PERMISSION_OPENGALLERY
        )
    ) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_OPENGALLERY,
            REQUEST_OPENGALLERY
        )
    }
}

fun AddOfferForMultipleProductActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // Any denied entry leaves the gallery closed, and nothing is shown to the user.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
