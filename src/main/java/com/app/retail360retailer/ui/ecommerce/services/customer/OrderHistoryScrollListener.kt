/*
 * When the pagination listener asks for more items, this advances the activity's page counter and
 * asks its view model for that page of the customer's order history.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import androidx.recyclerview.widget.LinearLayoutManager

import com.app.retail360retailer.utils.SessionManager

class OrderHistoryScrollListener(
    layoutManager: LinearLayoutManager,
    private val activity: CustomerDetailViewActivity
) : PaginationScrollListener(layoutManager) {
    override fun loadMoreItems() {
        // Loading stops once startPage equals totalPage; with totalPage 3 and startPage 1, pages 2
        // and 3 load, then nothing more.
        if (activity.startPage != activity.totalPage) {
            activity.startPage++
            activity.mViewModel.getCustomerOrderHistoryPaginated(
                activity.customer.userId,
                activity.startPage,
                SessionManager.getOrganizationId(activity)
            )
        }
    }
}
