/*
 * Filters the product variant list as the user types. Non-empty text runs the activity's search
 * and hands the result to the adapter. Empty text puts productVariants back in the adapter.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SearchTextWatcher (
    private val  activity: ProductVariantActivity
) : TextWatcher  {
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.isNotEmpty()) {
            // The launch runs in the activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.adapter.addData(activity.searchOnIO(editable.toString()))
            }
        } else {
            activity.adapter.addData(activity.productVariants)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
