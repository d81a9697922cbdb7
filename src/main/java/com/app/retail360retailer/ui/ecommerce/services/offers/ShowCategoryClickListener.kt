/*
 * Click listener that starts a main-thread coroutine in the activity's lifecycle scope.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowCategoryClickListener(private val activity: AddOfferForMultipleProductActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fetch and the display run in order inside one coroutine, so showCategory gets the
        // finished list.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.showCategory(activity.getLocalCategory()) }
    }
}
