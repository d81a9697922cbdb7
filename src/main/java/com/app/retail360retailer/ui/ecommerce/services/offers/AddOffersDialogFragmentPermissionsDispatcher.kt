/*
 * Gates openGallery on the dialog fragment behind camera and storage permissions, asking with
 * request code 1 through the fragment's own requestPermissions and opening the gallery from the
 * result handler only when every permission came back granted.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import android.content.Context
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 1

private val PERMISSION_OPENGALLERY =
    arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

fun AddOffersDialogFragment.openGalleryWithPermissionCheck() {
    // requireActivity throws when the fragment is not attached, so this check must run while it is
    // shown.
    val ctx: Context = requireActivity()

    if (PermissionUtils.hasSelfPermissions(
            ctx,
            *PERMISSION_OPENGALLERY
        )
    ) {
        openGallery()
    } else {
        requestPermissions(
            PERMISSION_OPENGALLERY,
            REQUEST_OPENGALLERY
        )
    }
}

fun AddOffersDialogFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
