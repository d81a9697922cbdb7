/*
 * On click, launches a coroutine that runs RealmOperations.showInitialCategory and hands its
 * result to the activity's showCategory.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryClickListener(private val activity: UpdateOfferActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before it finishes.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            RealmOperations.showInitialCategory().let {
                activity.showCategory(it)
            }
        }
    }
}
