/*
 * Gates ExchangeCommentActivity's openGallery behind the camera and storage permissions, using
 * PermissionsDispatcher helpers. openGalleryWithPermissionCheck opens the gallery at once when all
 * three permissions are held. Otherwise it asks for them under request code 17. The activity must
 * then pass the permission result to onRequestPermissionsResult, which opens the gallery only when
 * the code matches and every result was granted.
 */
@file:JvmName("ExchangeCommentActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.services.exchange

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 17

private val PERMISSION_OPENGALLERY = arrayOf(
    "android.permission.CAMERA",
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)


fun ExchangeCommentActivity.openGalleryWithPermissionCheck() {
                                if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
                                                openGallery()
                                } else {
                                                ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
                                }
}

fun ExchangeCommentActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
                                when (requestCode) {
                                                REQUEST_OPENGALLERY -> {
                                                                // Any denied permission makes the call do nothing.
                                                                if (PermissionUtils.verifyPermissions(*grantResults)) {
                                                                                openGallery()
                                                                }
                                                }
                                }
}
