/*
 * Click handler that shows the activity's catalog dialog, filled with the locally stored
 * categories.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatalogDialogClickListener(private val activity: CatalogActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs on Main so the dialog is shown on the UI thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.setCatalogDialog(activity.getLocalCategory()).show()
        }
    }
}
