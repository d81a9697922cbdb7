/*
 * A click handler that opens the category list of UpdateOfferVarientActivity, filled from
 * RealmOperations.showInitialCategory.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// show list of categories when view is clicked
class UpdateOfferVarientShowCategoryClickListener(private val activity: UpdateOfferVarientActivity) :
    View.OnClickListener {
    /*To grab all categories from realm*/
    override fun onClick(view: View?) {
        // Runs on Main because showCategory updates views; the scope follows the activity
        // lifecycle, so the work is cancelled once the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The categories are read each time the click's coroutine runs, so a list saved since
            // the previous click is shown.
            activity.showCategory(RealmOperations.showInitialCategory())
        }
    }
}
