// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZDPortalCallback;
// the SDK and Zoho's help-desk service can't be had. Only the nested callbacks that are implemented:
// SetUserCallback by this app (HelpFragment); the knowledge-base and community callbacks by the
// tree's DeskKBRepository and DeskCommunityRepository (answered by ZDPortalKBAPI and
// ZDPortalCommunityAPI).
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;

/** Holder of the portal SDK's result callbacks. */
public interface ZDPortalCallback {

    /** Result of ZohoDeskPortalSDK.setUserToken. */
    interface SetUserCallback {
        void onUserSetSuccess();

        void onException(ZDPortalException exception);
    }

    // ---- Knowledge base (ZDPortalKBAPI) and community (ZDPortalCommunityAPI) ----

    /** Result of ZDPortalKBAPI.geRootKBCategories: the root categories with their sub-categories. */
    interface KBCategoriesCallback {
        void onKBCategoriesDownloaded(KBCategoriesList categoriesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getKBCategoriesTree and getKBCategoryWithPermalink: one category. */
    interface KBCategoryCallback {
        void onKBCategoryDownloaded(KBCategory kbCategory);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticlesList, getRelatedArticles and searchArticles. */
    interface ArticlesCallback {
        void onArticlesDownloaded(KBArticlesList kbArticlesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticleDetails and getArticleDetailsWithPermalink. */
    interface ArticleDetailsCallback {
        void onArticleDetailsDownloaded(KBArticle kbArticle);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.getArticleAttachments (the SDK spells the method so). */
    interface ArticleAttachmentsCallback {
        void onArticleAttachmentssDownloaded(ASAPAttachmentsList articleAttachmentsList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.likeArticle and dislikeArticle. */
    interface ArticleUpdateVoteCallback {
        void onArticleUpdated();

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalKBAPI.articleFeedback. */
    interface ArticleFeedbackCallback {
        void onFeedbackPosted();

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.getCommunityCategories. */
    interface CommunityCategoriesCallback {
        void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.getCommunityCategory. */
    interface CommunityCategoryCallback {
        void onCommunityCategoryDownloaded(CommunityCategory communityCategory);

        void onException(ZDPortalException exception);
    }

    /** Result of ZDPortalCommunityAPI.followCategory and unFollowCategory. */
    interface CommunityFollowCallback {
        void onFollowSuccess();

        void onException(ZDPortalException exception);
    }

    // ---- end of knowledge base and community ----
}
