/*
 * Pages the existing-customer dialog's list. When the base listener reports the end of the list,
 * it reads the next-page link kept by the dialog and asks for that page. isDataLoading is set to
 * true here and nothing here clears it, so the page handler must reset it before another page can
 * load.
 */
package com.app.retail360retailer.ui.ecommerce.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity.ExistingCustomerDialogFragment
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.utils.SessionManager

/**
 * Loads the next page of customers when the list is scrolled to its end (the scroll listener of
 * the older dialog copy in AddNewOrderActivity.kt).
 */
internal class CustomerScrollListener(
    private val recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    private val fragment: ExistingCustomerDialogFragment
) : PaginationScrollListener(layoutManager) {
    override fun loadMoreItems() {
        // Pages are requested only in paginated mode and while no request is in flight.
        if (fragment.mode != 0 && !fragment.isDataLoading) {
            val next = fragment.allCustomersAttribute.next
            // A null or empty link means there is no next page.
            if (!next.isNullOrEmpty()) {
                // The page values are read from the next-page link "?start=…&limit=…&page=…".
                val start = next.substringAfter("?start=").substringBefore("&limit")
                val limit = next.substringAfter("&limit=").substringBefore("&page")
                val page = next.substringAfter("&page=")
                fragment.isDataLoading = true
                // Page, limit and start go in that order, after the organisation id.
                fragment.mViewModel.getCustomersListFilterPaginated(
                    SessionManager.getOrganizationId(recyclerView.context),
                    page, limit, start, "2020-01-01", 0, "n", "n", "0"
                )
            }
        }
    }
}
