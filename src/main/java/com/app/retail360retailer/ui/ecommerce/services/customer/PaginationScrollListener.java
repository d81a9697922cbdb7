/*
 * Triggers paging for a RecyclerView: each scroll callback that leaves the list unable to move
 * further down sets isLoading and calls the subclass's loadMoreItems, which supplies the next
 * page.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    protected Boolean isLoading = false;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // reached the bottom of the list
        if (!recyclerView.canScrollVertically(1)) {
            // Set before the call, so loadMoreItems already sees it as true.
            isLoading = true;
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

}
