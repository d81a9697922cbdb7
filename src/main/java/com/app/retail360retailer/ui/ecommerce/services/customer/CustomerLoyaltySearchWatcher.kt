/*
 * Filters the activity's customer list as the search text changes. Non-empty text starts a
 * coroutine in the activity's lifecycleScope, filters off the main thread with searchOnIO, and
 * shows the result. Empty text restores allCustomers directly. Each change resets the adapter's
 * checked ids to emptyIntArray.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerLoyaltySearchWatcher(private val activity: CustomerLoyaltyDashboardItemViewActivity): TextWatcher{
    override fun afterTextChanged(text: Editable?) {
        if (!text.isNullOrEmpty()){
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.apply {
                    getAdapter().addData(searchOnIO(text.toString()),emptyIntArray)
                }

            }
        }else{
            activity.apply {
                getAdapter().addData(allCustomers,emptyIntArray)
            }

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
