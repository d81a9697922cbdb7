/*
 * Reacts to each new offer section list by keeping only sections with status 1 in the activity's
 * shared list and passing them, with the categories, to the adapter. If no categories are held
 * yet, it loads the local ones in a Main-dispatcher coroutine before updating the adapter. A null
 * or empty list shows the empty message and gives the adapter empty data.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferSectionObserver<T>(
        private val activity: OfferSectionActivity
) : Observer<OfferSectionList> {

    override fun onChanged(list: OfferSectionList?) {
        if (list != null && list.sectionList.isNotEmpty()) {
            val data = activity.findViewById<TextView>(R.id.empty_msg)
            ViewUtils.gone(data)
            // Cleared before refilling so each emission replaces the previous sections rather than
            // adding to them.
            activity.sectionListWithStatus.clear()
            list.sectionList.forEach {
                if (it.status == 1)
                    activity.sectionListWithStatus.add(it)
            }
            if (activity.categoryList.isNotEmpty())
                activity.adapter.addData(activity.sectionListWithStatus, activity.categoryList)
            else {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // Cleared before addAll so the categories are not added twice.
                    activity.categoryList.clear()
                    activity.categoryList.addAll(activity.getLocalCategory())
                    activity.adapter.addData(activity.sectionListWithStatus, activity.categoryList)
                }
            }
        } else {
            val data = activity.findViewById<TextView>(R.id.empty_msg)
            ViewUtils.show(data)
            activity.adapter.addData(ArrayList(), ArrayList())
        }
    }
}
