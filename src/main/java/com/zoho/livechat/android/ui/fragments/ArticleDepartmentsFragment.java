/*
 * Shows the article departments and the recently viewed articles, switching between the content,
 * an empty state and a progress spinner. `onActivityCreated` may start a background department
 * fetch, builds both adapters and wires up the buttons. `updateDeptList` reads the departments
 * from `LiveChatUtil` and picks the visible view from that list and `SalesIQCache`'s department
 * status. Between `onResume` and `onPause`, a local broadcast receiver refreshes the list when a
 * "depts" message arrives. Tapping a department replaces the base frame with a categories or
 * articles fragment, and the empty-state button opens a chat.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.ui.adapters.ArticleDeptsAdapter;
import com.zoho.livechat.android.ui.adapters.SearchArticlesAdapter;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;
import com.zoho.livechat.android.utils.GetArticleDepartments;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;

import java.util.ArrayList;

public class ArticleDepartmentsFragment extends BaseFragment {
    
    /**
     * Holds both lists, and is hidden whenever the department list is null or empty.
     */
    NestedScrollView articlesViewParent;

    RecyclerView deptsView;
    ArticleDeptsAdapter articleDeptsAdapter;
    RecyclerView recentlyViewed;
    SearchArticlesAdapter recentViewedAdapter;

    LinearLayout emptyStateParent;
    ImageView emptyStateIcon;
    RelativeLayout emptyStateButtonLayout;
    TextView emptyStateButtonText;
    ProgressBar articlesProgress;

    public ArticleDepartmentsFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_article_category, container, false);

        articlesViewParent = view.findViewById(R.id.siq_articles_view);

        deptsView = view.findViewById(R.id.siq_category_view);
        recentlyViewed = view.findViewById(R.id.siq_recently_viewed);

        emptyStateParent = view.findViewById(R.id.siq_articles_emptystate);
        emptyStateIcon = view.findViewById(R.id.siq_empty_state_icon);
        emptyStateButtonLayout = view.findViewById(R.id.siq_empty_state_startchat_layout);
        emptyStateButtonText = view.findViewById(R.id.siq_empty_state_startchat);
        emptyStateButtonText.setTypeface(DeviceConfig.getMediumFont());
        articlesProgress = view.findViewById(R.id.siq_articles_progress);
        articlesProgress.getIndeterminateDrawable().setColorFilter(ResourceUtil.fetchPrimaryColor(getContext()),
                PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only when the cached department status is not set and articles are
        // allowed. The article status is cleared just before the fetch thread starts.
        if (!SalesIQCache.getArticlesDeptStatus() && LiveChatUtil.isArticlesAllowed()) {
            SalesIQCache.clearArticleStatus();
            new GetArticleDepartments().start();
        }
        // The adapter starts with no data and is filled by `updateDeptList`.
        articleDeptsAdapter = new ArticleDeptsAdapter (null, new ArticleDeptsClickListener() {
            @Override
            public void onDeptClicked(SalesIQArticleDepartments department) {
                // The department id and name go to the next fragment under the keys "dept_id" and
                // "title".
                Bundle bundle = new Bundle();
                bundle.putString("dept_id", department.getDeptId());
                bundle.putString("title", department.getDeptName());
                // Both branches add the transaction to the back stack under the fragment's class
                // name, so pressing back returns to this list.
                if(LiveChatUtil.canShowArticleCategories()){
                    ArticlesCategoryFragment articlesCategoryFragment = new ArticlesCategoryFragment();
                    articlesCategoryFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.siq_article_base_frame,articlesCategoryFragment,ArticlesCategoryFragment.class.getName())
                            .addToBackStack(ArticlesCategoryFragment.class.getName())
                            .commit();
                }else{
                    ArticlesFragment articlesFragment = new ArticlesFragment();
                    articlesFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.siq_article_base_frame,articlesFragment,ArticlesFragment.class.getName())
                            .addToBackStack(ArticlesFragment.class.getName())
                            .commit();
                }
            }
        });
        deptsView.setAdapter(articleDeptsAdapter);
        deptsView.setHasFixedSize(true);
        // Nested scrolling is turned off so both lists scroll together inside the outer
        // `NestedScrollView`.
        deptsView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        deptsView.setLayoutManager(linearLayoutManager);
        // This is the first call that finds a non-null adapter, so calls made earlier return
        // without effect.
        updateDeptList();
        ArrayList<SalesIQArticle> recentlyArticles = LiveChatUtil.getRecentViewedArticles();
        // The recently viewed list is built only here. `onResume` does not refresh it.
        if (recentlyArticles.size() > 0) {
            recentlyViewed.setVisibility(View.VISIBLE);
            recentViewedAdapter = new SearchArticlesAdapter(null, new SearchArticleClickListener() {
                @Override
                public void onSearchClicked(SalesIQArticle article) {
                    // The article's recent-search record is updated before `ArticlesActivity`
                    // opens with that article's id.
                    CursorUtility.INSTANCE.updateRecentArticleSearch(article.getId());
                    Intent intent = new Intent(getActivity(), ArticlesActivity.class);
                    intent.putExtra("article_id", article.getId());
                    startActivity(intent);
                }
            });
            recentlyViewed.setAdapter(recentViewedAdapter);
            recentlyViewed.setHasFixedSize(true);
            recentlyViewed.setNestedScrollingEnabled(false);
            LinearLayoutManager viewedLayoutManager = new LinearLayoutManager(getActivity());
            recentlyViewed.setLayoutManager(viewedLayoutManager);
            recentViewedAdapter.updateRecentlyViewedArtciles(recentlyArticles);
        } else {
            recentlyViewed.setVisibility(View.GONE);
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ResourceUtil.fetchPrimaryColor(getContext()));
        // The empty-state button gets a rectangle in the primary color with 4dp corners.
        drawable.setCornerRadius(DeviceConfig.dpToPx(4));
        ViewCompat.setBackground(emptyStateButtonLayout, drawable);
        emptyStateButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                SalesIQChat chat = LiveChatUtil.getOngoingChat();
                // When there is no ongoing chat, or it has no chat id, "temp_chid" is passed
                // instead.
                if(chat != null && chat.getChid() != null) {
                    intent.putExtra("chid", chat.getChid());
                } else {
                    intent.putExtra("chid", "temp_chid");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is re-read on every resume because broadcasts sent while the fragment was
        // paused are missed once the receiver is unregistered.
        updateDeptList();
        // Both branches cast the host to `SalesIQActivity`. When `allowSetTitle` is false, the
        // activity sets the title itself.
        if(((SalesIQActivity)getActivity()).allowSetTitle()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.articles_browse);
        } else {
            ((SalesIQActivity) getActivity()).updateArticleViewTitle();
        }
        getActivity().invalidateOptionsMenu();
        // This registration is paired with the unregister call in `onPause`, so updates arrive
        // only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(articlesReceiver, new IntentFilter("receivearticles"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(articlesReceiver);
    }

    /**
     * Picks one of three states. A non-empty list shows the content and is pushed to the adapter.
     * An empty list with the cached status set shows the empty state. An empty list without the
     * status shows the progress spinner. For example, before the fetch finishes, an empty list
     * with the status unset gives the spinner. Once the fetch marks the status with still no
     * departments, the same list gives the empty state.
     */
    private void updateDeptList() {
        if (articleDeptsAdapter == null) {
            return;
        }
        ArrayList<SalesIQArticleDepartments> deptsList = LiveChatUtil.getArticleDepartments();
        if (deptsList == null || deptsList.size() <= 0) {
            if (SalesIQCache.getArticlesDeptStatus()) {
                articlesViewParent.setVisibility(View.GONE);
                emptyStateParent.setVisibility(View.VISIBLE);
                articlesProgress.setVisibility(View.GONE);
            } else {
                articlesViewParent.setVisibility(View.GONE);
                emptyStateParent.setVisibility(View.GONE);
                articlesProgress.setVisibility(View.VISIBLE);
            }
        } else {
            articlesViewParent.setVisibility(View.VISIBLE);
            emptyStateParent.setVisibility(View.GONE);
            articlesProgress.setVisibility(View.GONE);
            articleDeptsAdapter.updateDepartments(deptsList);
        }
    }

    @Override
    public void onNetworkChange(boolean isNetworkConnected) {
        
    }

    private BroadcastReceiver articlesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // The message is compared case-insensitively, and other values are ignored.
            if (message.equalsIgnoreCase("depts")) {
                updateDeptList();
                // The options menu is rebuilt after the list changes. Any exception, such as from
                // calling on the activity after detachment, is logged rather than thrown.
                try {
                    getActivity().invalidateOptionsMenu();
                } catch (Exception e) {
                    Log.e("Mobilisten", e.getMessage(), e);
                }
            }
        }
    };

    /**
     * Returns false before `onActivityCreated` has created the adapter and while it holds no
     * items. For example, an adapter with 3 departments gives true.
     */
    public boolean canShowSearch() {
        return articleDeptsAdapter != null && articleDeptsAdapter.getItemCount() > 0;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
