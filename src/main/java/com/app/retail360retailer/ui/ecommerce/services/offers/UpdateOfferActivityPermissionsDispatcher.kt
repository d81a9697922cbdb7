/*
 * Puts openGallery behind camera and external-storage permissions. openGalleryWithPermissionCheck
 * calls it at once when all three are held, and otherwise requests them under code 2. The activity
 * must forward that result to onRequestPermissionsResult, which opens the gallery only when
 * verifyPermissions accepts the grants.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 2


private val PERMISSION_OPENGALLERY = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

fun UpdateOfferActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun UpdateOfferActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
