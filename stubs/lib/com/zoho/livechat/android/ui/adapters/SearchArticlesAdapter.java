// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.ui.adapters
// .SearchArticlesAdapter; the SDK can't be had. The members the tree's ArticleDepartmentsFragment
// calls: the constructor (articles and click listener) and updateRecentlyViewedArtciles. Rows use
// layout siq_item_article (title and department of the article).
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

/** A list of articles; a tap on a row reports its article. A null list shows no rows. */
public class SearchArticlesAdapter extends RecyclerView.Adapter<SearchArticlesAdapter.ArticleViewHolder> {

    private ArrayList<SalesIQArticle> articles;
    private final SearchArticleClickListener clickListener;

    public SearchArticlesAdapter(ArrayList<SalesIQArticle> articles, SearchArticleClickListener clickListener) {
        this.articles = articles;
        this.clickListener = clickListener;
    }

    /** Shows {@code articles} (the recently viewed ones) instead of the current rows. */
    public void updateRecentlyViewedArtciles(ArrayList<SalesIQArticle> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_article, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        final SalesIQArticle article = articles.get(position);
        holder.titleView.setText(LiveChatUtil.unescapeHtml(article.getTitle()));
        holder.deptView.setText(LiveChatUtil.unescapeHtml(article.getDeptName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSearchClicked(article);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView;
        final TextView deptView;

        ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.siq_article_title);
            titleView.setTypeface(DeviceConfig.getRegularFont());
            deptView = itemView.findViewById(R.id.siq_article_dept);
            deptView.setTypeface(DeviceConfig.getRegularFont());
        }
    }
}
