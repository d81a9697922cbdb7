// Stand-in for the Zoho Desk portal SDK interface com.zoho.desk.asap.kb.utils.KBFragmentContract;
// the SDK can't be had. The nested contracts the tree's DeskKBListAdapter calls, by which the
// knowledge-base screens hear of taps on its rows.
package com.zoho.desk.asap.kb.utils;

/** Contracts between the knowledge-base list and the screens that show it. */
public interface KBFragmentContract {

    /** Told by the list of a tapped row, to open the category or article. */
    interface ListFragmentActivityContract {
        /** The counts are the category's articlesCount and sectionsCount, as text. */
        void onKBCategoryItemClicked(String categoryTitle, String categoryId, String parentCategoryId, String articlesCount, String sectionsCount);

        void onArticleItemClicked(String articleTitle, String articleId);
    }

    /** Told by the list of a tapped row before the activity contract, and of tapped searches. */
    interface ListFragmentAdapterContract {
        void onCategoryItemClicked(String categoryId, String categoryTitle);

        void onArticleItemClicked(String articleId, String articleTitle);

        void onSearchHistoryItemClicked(String searchText);
    }
}
