/*
 * Runs the camera and gallery actions of EnquiryChatListActivity only once their runtime
 * permissions are held. Each WithPermissionCheck extension calls its action at once when every
 * listed permission is granted; otherwise it asks for the permissions under its own request code.
 * The activity must pass its permission callback to onRequestPermissionsResult, which matches the
 * code and re-runs the action.
 */
@file:JvmName("EnquiryChatListActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.enquery

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENCAMERA = 15

private val PERMISSION_OPENCAMERA = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE)

fun EnquiryChatListActivity.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENCAMERA)) {
        openCamera()
    } else {
        ActivityCompat.requestPermissions(this,
            PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
    }
}

private const val REQUEST_OPENGALLERY = 16

private val PERMISSION_OPENGALLERY = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE)

fun EnquiryChatListActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this,
            PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Each action runs only when every entry in grantResults is granted; a denial or an unknown
 * request code does nothing.
 */
fun EnquiryChatListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            }
        }
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
