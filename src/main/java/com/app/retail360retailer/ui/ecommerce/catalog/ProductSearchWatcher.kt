/*
 * Filters the activity's product list as the user types. Only afterTextChanged does any work. Each
 * edit cancels the previous search coroutine, then either restores distinctProducts when the field
 * is empty or passes the text to searchOnIO and hands the result to the adapter's addNotification.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Search functionality for the product list.
 */
class ProductSearchWatcher(private val activity:ProductActivity):TextWatcher {
    /**
     * Holds the latest search coroutine so that the next edit can cancel it.
     */
    private var searchJob: Job? = null
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // This stops an earlier search that is still suspended from delivering results after a
        // newer query.
        searchJob?.cancel()
        if (editable ==null || editable.isEmpty()) {
            activity.adapter.addNotification(activity.distinctProducts)
        } else {
            searchJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.adapter.addNotification(activity.searchOnIO(editable.toString()))
            }
        }
    }
}
