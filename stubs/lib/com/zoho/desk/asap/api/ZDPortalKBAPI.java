// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.ZDPortalKBAPI;
// the SDK and Zoho's help-desk service can't be had. The calls the tree's DeskKBRepository makes,
// answered from the in-memory knowledge base ZDPortalKBStore: what one call changes (a vote,
// feedback), the next call sees. Each callback runs later on the main thread, as the SDK's
// network answers do.
package com.zoho.desk.asap.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The help portal's knowledge-base calls. {@code params} carry the request's query parameters
 * (may be null): "locale" (the language, default "en"), "hasArticles" ("true": only categories
 * holding articles in it), "departmentId", "categoryId", "from" (1-based) and "limit",
 * "permalink", "searchStr". "include" asks the SDK's server for the counts, which the stand-in
 * always sends.
 */
public final class ZDPortalKBAPI {

    private static final String DEFAULT_LOCALE = "en";

    private ZDPortalKBAPI() {
    }

    /** The root categories (each with its sub-categories); the SDK spells the method so. */
    public static void geRootKBCategories(final ZDPortalCallback.KBCategoriesCallback callback, HashMap<String, String> params) {
        final KBCategoriesList list = new KBCategoriesList();
        // This call never fails: it always answers onKBCategoriesDownloaded, with an empty list
        // when nothing matches, unlike the SDK, which reports network or server errors through
        // onException.
        list.setData(store().rootCategories(locale(params), param(params, "departmentId"), "true".equals(param(params, "hasArticles"))));
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onKBCategoriesDownloaded(list);
            }
        });
    }

    /** Category {@code categoryId} with its sub-categories. */
    public static void getKBCategoriesTree(final ZDPortalCallback.KBCategoryCallback callback, String categoryId, HashMap<String, String> params) {
        try {
            answer(callback, store().category(categoryId, locale(params), "true".equals(param(params, "hasArticles"))));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** The category whose permalink is params' "permalink", with its sub-categories. */
    public static void getKBCategoryWithPermalink(final ZDPortalCallback.KBCategoryCallback callback, HashMap<String, String> params) {
        try {
            answer(callback, store().categoryByPermalink(param(params, "permalink"), locale(params)));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** A page of the articles of params' "categoryId" (summaries, no text). */
    public static void getArticlesList(final ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        try {
            answer(callback, store().articles(param(params, "categoryId"), locale(params), number(params, "from", 1), number(params, "limit", 0)));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** Article {@code articleId} in {@code locale}, with its text. */
    public static void getArticleDetails(final ZDPortalCallback.ArticleDetailsCallback callback, String articleId, String locale, HashMap<String, String> params) {
        try {
            // Store errors never surface as thrown exceptions; they reach onException later on the
            // main thread, and params is ignored in this stub.
            answer(callback, store().article(articleId, locale));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** The article whose permalink is params' "permalink", in the language it was written in, with its text. */
    public static void getArticleDetailsWithPermalink(final ZDPortalCallback.ArticleDetailsCallback callback, HashMap<String, String> params) {
        try {
            answer(callback, store().articleByPermalink(param(params, "permalink")));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** The articles in {@code locale} sharing a tag with {@code articleId}, under params' "categoryId" when it names a category. */
    public static void getRelatedArticles(String articleId, String locale, final ZDPortalCallback.ArticlesCallback callback, HashMap<String, String> params) {
        try {
            answer(callback, store().relatedArticles(articleId, locale, param(params, "categoryId")));
        } catch (ZDPortalException e) {
            fail(callback, e);
        }
    }

    /** The attachments of article {@code articleId} in {@code locale}. */
    public static void getArticleAttachments(final ZDPortalCallback.ArticleAttachmentsCallback callback, String articleId, String locale, HashMap<String, String> params) {
        try {
            final ASAPAttachmentsList list = new ASAPAttachmentsList();
            list.setData(store().attachments(articleId, locale));
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onArticleAttachmentssDownloaded(list);
                }
            });
        } catch (final ZDPortalException e) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(e);
                }
            });
        }
    }

    /** The user likes article {@code articleId} in {@code locale} (an earlier dislike is taken back). */
    public static void likeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String locale, HashMap<String, String> params) {
        // params is ignored in this stub, and ZDPortalKBStore keeps the vote per language version
        // of the article.
        vote(callback, articleId, locale, true);
    }

    /** The user dislikes article {@code articleId} in {@code locale} (an earlier like is taken back). */
    public static void dislikeArticle(ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String locale, HashMap<String, String> params) {
        vote(callback, articleId, locale, false);
    }

    /** Sends the user's {@code feedback} (its fields; empty feedback is refused) on article {@code articleId} in {@code locale}. */
    public static void articleFeedback(final ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String locale, HashMap<String, String> feedback, HashMap<String, String> params) {
        ZDPortalException problem = null;
        try {
            // The store copies the feedback map, so changes the caller makes to it afterwards are
            // not seen.
            store().addFeedback(articleId, locale, feedback);
        } catch (ZDPortalException e) {
            problem = e;
        }
        final ZDPortalException failure = problem;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onFeedbackPosted();
                } else {
                    callback.onException(failure);
                }
            }
        });
    }

    /**
     * A page of the articles whose title, summary or text holds params' "searchStr". With
     * {@code isKnowledge} the search comes from the knowledge base's own screen rather than the
     * portal's global search; the stand-in's portal holds articles only, so both find the same.
     */
    public static void searchArticles(final ZDPortalCallback.ArticlesCallback callback, boolean isKnowledge, HashMap<String, String> params) {
        final KBArticlesList list = new KBArticlesList();
        // Search never fails either: a blank or missing searchStr gives an empty list rather than
        // an error.
        list.setData(store().search(param(params, "searchStr"), locale(params), param(params, "departmentId"), number(params, "from", 1), number(params, "limit", 0)));
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onArticlesDownloaded(list);
            }
        });
    }

    private static void vote(final ZDPortalCallback.ArticleUpdateVoteCallback callback, String articleId, String locale, boolean liked) {
        ZDPortalException problem = null;
        try {
            store().vote(articleId, locale, liked);
        } catch (ZDPortalException e) {
            problem = e;
        }
        final ZDPortalException failure = problem;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onArticleUpdated();
                } else {
                    callback.onException(failure);
                }
            }
        });
    }

    private static ZDPortalKBStore store() {
        return ZDPortalKBStore.getInstance();
    }

    private static String param(Map<String, String> params, String key) {
        return params != null ? params.get(key) : null;
    }

    private static String locale(Map<String, String> params) {
        String locale = param(params, "locale");
        return TextUtils.isEmpty(locale) ? DEFAULT_LOCALE : locale;
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        try {
            // A missing or non-numeric value makes parseInt throw, which gives the fallback; so no
            // "limit" means 0, and the store then pages to the end.
            return Integer.parseInt(param(params, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void answer(final ZDPortalCallback.KBCategoryCallback callback, final KBCategory category) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onKBCategoryDownloaded(category);
            }
        });
    }

    private static void answer(final ZDPortalCallback.ArticlesCallback callback, List<KBArticle> articles) {
        final KBArticlesList list = new KBArticlesList();
        list.setData(articles);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onArticlesDownloaded(list);
            }
        });
    }

    private static void answer(final ZDPortalCallback.ArticleDetailsCallback callback, final KBArticle article) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onArticleDetailsDownloaded(article);
            }
        });
    }

    private static void fail(final ZDPortalCallback.KBCategoryCallback callback, final ZDPortalException e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onException(e);
            }
        });
    }

    private static void fail(final ZDPortalCallback.ArticlesCallback callback, final ZDPortalException e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onException(e);
            }
        });
    }

    private static void fail(final ZDPortalCallback.ArticleDetailsCallback callback, final ZDPortalException e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onException(e);
            }
        });
    }

    /** Runs {@code answer} later on the main thread, as the SDK delivers its network answers. */
    private static void onMainThread(Runnable answer) {
        // The answer is posted even when the call comes from the main thread, so the callback
        // always runs after the calling method has returned.
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
