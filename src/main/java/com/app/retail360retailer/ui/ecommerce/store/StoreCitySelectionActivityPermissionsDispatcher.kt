/*
 * Runs openAddress only once both coarse and fine location permissions are held.
 * openAddressWithPermissionCheck calls it at once or requests both under request code 28.
 * onRequestPermissionsResult calls openAddress only for that code and only when verifyPermissions
 * reports every result granted, so a denial does nothing.
 */
@file:JvmName("StoreCitySelectionActivityPermissionsDispatcher")

package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENADDRESS = 28

private val PERMISSION_OPENADDRESS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

fun StoreCitySelectionActivity.openAddressWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENADDRESS)) {
        openAddress()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENADDRESS, REQUEST_OPENADDRESS)
    }
}


fun StoreCitySelectionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENADDRESS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openAddress()
            }
        }
    }
}
