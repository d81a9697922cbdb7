// Stand-in for the Zoho SalesIQ (Mobilisten) SDK screen com.zoho.livechat.android.ui.fragments
// .ArticlesFragment; the SDK can't be had and its screens are not rebuilt. The tree's
// ArticleDepartmentsFragment opens it with arguments "dept_id" and "title". It lists the
// department's articles from the local store (only category "category_id" when that argument is
// given); a tap opens the article.
package com.zoho.livechat.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.adapters.SearchArticlesAdapter;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;

import java.util.ArrayList;

/** The articles of one department (or one of its categories). */
public class ArticlesFragment extends BaseFragment {

    private SearchArticlesAdapter adapter;
    private TextView emptyView;

    public ArticlesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SearchArticlesAdapter(null, new SearchArticleClickListener() {
            @Override
            public void onSearchClicked(SalesIQArticle article) {
                CursorUtility.INSTANCE.updateRecentArticleSearch(article.getId());
                Intent intent = new Intent(getActivity(), ArticlesActivity.class);
                intent.putExtra("article_id", article.getId());
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);
        view.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setText(R.string.siq_articles_none);
        emptyView.setVisibility(View.GONE);
        view.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<SalesIQArticle> articles = CursorUtility.INSTANCE.getArticles(arguments.getString("dept_id"), arguments.getString("category_id"));
        adapter.updateRecentlyViewedArtciles(articles);
        emptyView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof AppCompatActivity && arguments.getString("title") != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(arguments.getString("title"));
            }
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
