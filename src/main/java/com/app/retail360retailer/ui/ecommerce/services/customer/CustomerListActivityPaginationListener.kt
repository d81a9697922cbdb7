/*
 * Loads the next page of customers when the list scrolls near its end. It reads the paging values
 * from the activity's next-page URL and the filter values from the tags on three views. It then
 * asks the activity's view model for that page. The activity's isDataLoading flag guards against
 * starting a second request while one is running.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.app.retail360retailer.R
import com.app.retail360retailer.utils.SessionManager

class CustomerListActivityPaginationListener(
    layoutManager: LinearLayoutManager,
    private val activity: CustomerListActivity
) : PaginationScrollListener(layoutManager) {
    override fun loadMoreItems() {
        // No paging happens in SEARCH mode.
        if (activity.mode != StartMode.SEARCH.code) {
            // next must not be null, or the !! throws. An empty next URL means there is no further
            // page, so the method does nothing.
            if (!activity.isDataLoading && activity.allCustomersAttribute.next!!.isNotEmpty()) {
                // Paging parameters are taken from the query of the next-page URL
                val start =
                    activity.allCustomersAttribute.next!!.substringAfter("?start=")
                        .substringBefore(
                            "&limit"
                        )
                // For a next URL ending in "?start=20&limit=10&page=3", start is "20" and limit is
                // "10". substringAfter returns the whole string when its marker is missing.
                val limit =
                    activity.allCustomersAttribute.next!!.substringAfter("&limit=")
                        .substringBefore(
                            "&page"
                        )
                // Everything after "&page=" is taken, so in the example above page is "3", and any
                // parameter after it would stay in page.
                val page =
                    activity.allCustomersAttribute.next!!.substringAfter("&page=")
                // Set before the request so that later scroll callbacks skip loading while the
                // flag is true.
                activity.isDataLoading = true
                // The date, brand and purchase-range filters come from the tags of their views. A
                // null tag becomes the string "null" through Kotlin's nullable toString.
                activity.mViewModel.getCustomersListFilterPaginated(
                    SessionManager.getOrganizationId(activity),
                    page, limit, start, activity.findViewById<TextView>(R.id.txtDate)!!.tag.toString(),
                    0, "n",
                    activity.findViewById<TextView>(R.id.txtBrand)!!.tag.toString(),
                    activity.findViewById<TextView>(R.id.txtPurchaseRange)!!.tag.toString()
                )
            }
        }
    }

}
