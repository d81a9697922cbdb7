// Stand-in for the Zoho SalesIQ (Mobilisten) SDK interface com.zoho.livechat.android.ui.listener
// .SearchArticleClickListener; the SDK can't be had. The callback the tree's
// ArticleDepartmentsFragment implements for its recently viewed articles.
package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticle;

/** Told when an article row is tapped. */
public interface SearchArticleClickListener {
    void onSearchClicked(SalesIQArticle article);
}
