// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.adapters
// .DeskLoadmoreAdapter; the SDK can't be had. What the tree's list adapters use of it: the
// constructor (the list and its load-more listener), the OnLoadMoreListener type and isLoading;
// and, for the KB and community adapters, the rows it makes itself (view type 102, the loading
// row, and 103, the room left under a floating button), the onCreateNormalItemViewHolder /
// onBindNormalItemView pair through which subclasses make and fill every other row, hasFab,
// currentToken and mRecyclerView.
package com.zoho.desk.asap.common.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

    /** View type of the loading row: a ProgressBar. */
    private static final int VIEW_TYPE_LOADING = 102;
    /** View type of the empty row that keeps the last item clear of a floating button. */
    private static final int VIEW_TYPE_FAB_SPACE = 103;
    /** Height of that row, in dp: a floating button (56) and its margin (16). */
    private static final int FAB_SPACE_DP = 72;

    private boolean loading;
    private boolean fab;

    /**
     * The signed-in user's token that the SDK sends with requests for the portal's own images
     * (DeskCommonUtil.showLogoText). Null: the stand-in has no portal server, and its images are
     * plain addresses fetched without a token.
     */
    protected String currentToken;

    /** The list this adapter is attached to; set by subclasses in onAttachedToRecyclerView. */
    protected RecyclerView mRecyclerView;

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

    /** Whether the screen shows a floating button over the list (the adapters then add row 103). */
    public boolean hasFab() {
        return fab;
    }

    /** Tells the adapter whether the screen shows a floating button over the list. */
    public void setHasFab(boolean hasFab) {
        if (this.fab != hasFab) {
            this.fab = hasFab;
            notifyDataSetChanged();
        }
    }

    /** Makes the holder of a row of any view type other than 102 and 103. */
    public abstract RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType);

    /** Fills the row at {@code position}, of any view type other than 102 and 103. */
    public abstract void onBindNormalItemView(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FAB_SPACE) {
            View space = new View(parent.getContext());
            int height = Math.round(FAB_SPACE_DP * parent.getResources().getDisplayMetrics().density);
            space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new OwnRowHolder(space);
        }
        RecyclerView.ViewHolder holder = viewType == VIEW_TYPE_LOADING ? null : onCreateNormalItemViewHolder(parent, viewType);
        // A view type the subclass makes no holder for (such as the null "loading" entries of the
        // drafts list) is drawn as the loading row.
        return holder != null ? holder : createLoadingHolder(parent);
    }

    private static RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OwnRowHolder(progressBar);
    }

    /** Holder of the rows this class makes itself, which have nothing to fill. */
    private static final class OwnRowHolder extends RecyclerView.ViewHolder {
        OwnRowHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof OwnRowHolder)) {
            onBindNormalItemView(holder, position);
        }
    }
}
