// Stand-in for the Zoho SalesIQ (Mobilisten) SDK interface com.zoho.livechat.android.ui.listener
// .ArticleDeptsClickListener; the SDK can't be had. The callback the tree's ArticleDeptsViewHolder
// calls and ArticleDepartmentsFragment implements.
package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.SalesIQArticleDepartments;

/** Told when an article department row is tapped. */
public interface ArticleDeptsClickListener {
    void onDeptClicked(SalesIQArticleDepartments department);
}
