/*
 * Filters the adapter's offers as the search text changes. Non-empty text runs the activity's
 * searchOnIO and gives the result to the adapter, while null or empty text restores the full
 * offerList.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferSearchWatcher(private val activity:OfferListActivity) :TextWatcher{
    override fun afterTextChanged(s: Editable?) {
        if (s!=null && s.isNotEmpty()){
            // Running in lifecycleScope means the search coroutine is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.adapter.addData(activity.searchOnIO(s.toString()))
            }
        }else{
            activity.adapter.addData(activity.offerList)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
