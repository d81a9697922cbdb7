/*
 * Updates the catalog adapter as the search text changes: non-empty text is searched in a
 * coroutine, and empty text restores the full list.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTextWatcher(private val activity: CatalogActivity) : TextWatcher {
    /**
     * Only the text after each change is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated the same as empty text.
        if(s != null && s.length > 0){
            activity.lifecycleScope.launch(Dispatchers.Main){
                activity.adapter.addNotification(activity.searchOnIO(s.toString()))
            }
        }else{
            activity.adapter.addNotification(activity.catalogList)
        }
    }
}
