/*
 * Filters the offer sections as the user types: non-empty text runs the activity's searchOnIO in a
 * Main-dispatcher coroutine and shows its result, while cleared text restores the full
 * status-filtered section list.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferSectionSearchWatcher(
        private val activity: OfferSectionActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.isNotEmpty())
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.adapter.addData(activity.searchOnIO(s.toString()), activity.categoryList)
            }
        else
            activity.adapter.addData(activity.sectionListWithStatus, activity.categoryList)
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
