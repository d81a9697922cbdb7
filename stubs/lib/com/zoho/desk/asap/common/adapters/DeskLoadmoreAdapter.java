// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.adapters
// .DeskLoadmoreAdapter; the SDK can't be had. What the tree's list adapters use of it: the
// constructor (the list and its load-more listener), the OnLoadMoreListener type and isLoading.
package com.zoho.desk.asap.common.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that asks its listener for the next page once the list has been scrolled to its
 * last row. While that page is awaited, isLoading is true (the adapters then show a loading row);
 * it is asked for once per adapter.
 */
public abstract class DeskLoadmoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when the list reaches its end and more rows are wanted. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean loading;

    public DeskLoadmoreAdapter(RecyclerView recyclerView, final OnLoadMoreListener loadMoreListener) {
        if (recyclerView == null || loadMoreListener == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (loading || dy <= 0 || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (manager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Whether the next page has been asked for. */
    public boolean isLoading() {
        return loading;
    }
}
