/*
 * Handles the result of adding a catalog. On success it records the new catalog's id and name on
 * the activity, asks the view model to reload the organisation's catalogs, and opens a
 * non-cancelable dialog. The dialog's Yes button goes to AddCatalogYesListener, which sends a
 * customer notification, and its No button goes to AddCatalogNoListener.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.AlertDialog
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.SessionManager

/**
 * Observer for add catalog result. Reloads the catalogs and asks whether to notify customers.
 */
class AddCatalogObserver(val activity: CatalogActivity) : Observer<AddCatalogResponse?> {
    override fun onChanged(addCatalogResponse: AddCatalogResponse?) {
        // A null response, or a status other than "success", is ignored without any message.
        if (addCatalogResponse != null && addCatalogResponse.attributes?.status == "success") {
            Toast.makeText(activity, "Successfully Added", Toast.LENGTH_SHORT).show()
            // These fields are stored on the activity so that they can be read after the list has
            // been reloaded.
            activity.tempCatalogId = addCatalogResponse.responseList.catalogId
            activity.tempCatalogName = addCatalogResponse.responseList.catalogName
            if (activity.hasConnection()) {
                // The reload only runs when the device is online. Offline, only the error toast is
                // shown.
                activity.mViewModel.getCatalog(SessionManager.getOrganizationId(activity))
            } else {
                Toast.makeText(activity, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
            // The dialog is shown whether or not the reload ran, because the notification step
            // does its own connection check.
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("Do you want to send notification for all customers?")
                .setCancelable(false)
                .setPositiveButton("Yes", AddCatalogYesListener(this, addCatalogResponse))
                .setNegativeButton("No", AddCatalogNoListener)
            val alert = builder.create()
            alert.setTitle("Alert!!")
            alert.show()
        }
    }
}
