/*
 * Gates opening the gallery on SearchOrderActivity behind camera and storage permissions. The
 * check opens it at once when all three are held, otherwise requests them under code 24. The
 * result handler opens it only for that code with grants verified.
 */
@file:JvmName("SearchOrderActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.order

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY: Int = 24

private val PERMISSION_OPENGALLERY: Array<String> = arrayOf("android.permission.CAMERA",
    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun SearchOrderActivity.openGalleryWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
    openGallery()
  } else {
    ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
  }
}

fun SearchOrderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  // Any other request code, or a denied grant, leaves the gallery closed.
  if (requestCode == REQUEST_OPENGALLERY && PermissionUtils.verifyPermissions(*grantResults)) {
    openGallery()
  }
}
