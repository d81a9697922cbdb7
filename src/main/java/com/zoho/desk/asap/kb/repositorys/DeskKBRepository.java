package com.zoho.desk.asap.kb.repositorys;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.utils.KBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This repository is used for manage data related to only kb section.
 */
public class DeskKBRepository {

    /**
     * Created lazily on first use and reused afterwards, so the Context passed on later calls is
     * ignored and mContext keeps the first caller's Context.
     */
    private static DeskKBRepository instance;
    private Context mContext;
    private DeskKBDatabase kbDatabase;
    private Gson gsonObj;
    private ZohoDeskPrefUtil prefUtil;

    /**
     * Creates a new instance of DeskKBRepository class.
     *
     * @param context A <b>Context</b> used to access Kb database and apis
     */
    private DeskKBRepository(Context context) {
        gsonObj = new Gson();
        this.mContext = context;
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        // The database gets the application Context, so it does not hold on to the caller's
        // Context.
        kbDatabase = DeskKBDatabase.getInMemoryDatabaseDeskKBDatabase(context.getApplicationContext());
    }

    /**
     * To get the shared instance of this class, creating it on first use.
     *
     * @param context A <b>Context</b> used to create the instance
     * @return DeskKBRepository
     */
    public static DeskKBRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeskKBRepository(context);
        }
        return instance;
    }

    /**
     * To get kb category and article details.
     *
     * @param parentCategoryId               A <b>String</b> denoting the particular category id
     *                                       for which we need to fetch articles
     * @param fetchParentCategoryDetailFresh A <b>Boolean</b> denoting whether the category tree
     *                                       is fetched again from the server
     * @param childCategoryCount             an <b>Int</b> denoting the child category count
     * @param articleCount                   an <b>Int</b> denoting the article count
     * @return LiveData to observe the category and article list results
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getCategoryAndSolution(final String parentCategoryId, final boolean fetchParentCategoryDetailFresh, final int childCategoryCount, final int articleCount) {

        final MutableLiveData<DeskModelWrapper<HashMap>> categoryAndSolutionLiveData = new MutableLiveData<>();
        final HashMap dataResponse = kbDatabase.getCategoryAndSolutionList(parentCategoryId, KBUtil.getInstance().getLocaleToSend(mContext));

        final DeskModelWrapper<HashMap> resultResponse = new DeskModelWrapper<>();

        // Cached rows are published at once so the screen has something to show while the network
        // call runs. An empty cache publishes nothing until a callback fires.
        if (!dataResponse.isEmpty()) {
            resultResponse.setData(dataResponse);
            // This runs after setData, but the wrapper holds this same map, so the observer still
            // sees isBgRunning set to true.
            dataResponse.put("isBgRunning", true);
            categoryAndSolutionLiveData.setValue(resultResponse);
        }

        ZDPortalCallback.KBCategoriesCallback kbCategoriesCallback = new ZDPortalCallback.KBCategoriesCallback() {
            @Override
            public void onKBCategoriesDownloaded(KBCategoriesList categoriesList) {
                parseCategories(parentCategoryId, categoriesList, resultResponse, categoryAndSolutionLiveData);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                kbCategoriesAPIException(zdPortalException, parentCategoryId, resultResponse, categoryAndSolutionLiveData);
            }
        };

        ZDPortalCallback.KBCategoryCallback categoryCallback = new ZDPortalCallback.KBCategoryCallback() {

            @Override
            public void onKBCategoryDownloaded(KBCategory kbCategory) {
                KBCategoriesList categoriesList = new KBCategoriesList();
                categoriesList.setData(kbCategory.getChild());
                parseCategories(parentCategoryId, categoriesList, resultResponse, categoryAndSolutionLiveData);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                kbCategoriesAPIException(zdPortalException, parentCategoryId, resultResponse, categoryAndSolutionLiveData);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("locale", KBUtil.getInstance().getLocaleToSend(mContext));
        params.put("hasArticles", "true");
        // An empty parentCategoryId means the root level. Only root requests are filtered by
        // department and ask for section and article counts.
        if (TextUtils.isEmpty(parentCategoryId)) {
            if (!TextUtils.isEmpty(prefUtil.getDepartmentId())) {
                params.put("departmentId", prefUtil.getDepartmentId());
            }
            params.put("include", "sectionsCount,articlesCount");
            ZDPortalKBAPI.geRootKBCategories(kbCategoriesCallback, params);
        } else {
            // The category tree is fetched again only when the caller asks for it and the category
            // has articles.
            if (fetchParentCategoryDetailFresh && articleCount > 0) {
                params.put("include", "articlesCount");
                ZDPortalKBAPI.getKBCategoriesTree(categoryCallback, parentCategoryId, params);
            }
            // A category with articles gets its first page of articles fetched
            // here. In every other case the background flag on the cached map is cleared.
            if (articleCount > 0) {
                getSolutions(parentCategoryId, 1, categoryAndSolutionLiveData);
            } else {
                dataResponse.put("isBgRunning", false);
            }
        }
        return categoryAndSolutionLiveData;
    }

    /**
     * An helper method used to get kb articles and update in database.
     *
     * @param categoryId      A String argument used to know the particular category id used to get details.
     * @param from            A int argument used to know the particular article fetching from
     *                        position.
     * @param categoryLiveData A Mutable LiveData argument used for providing data to the registered observer.
     */
    public void getSolutions(final String categoryId, final int from, final MutableLiveData<DeskModelWrapper<HashMap>> categoryLiveData) {

        // The wrapper already published on the LiveData is reused, so exceptions and data from
        // this page land on the same object the observer already holds.
        DeskModelWrapper<HashMap> resultResponse = (categoryLiveData != null && categoryLiveData.getValue() != null) ? categoryLiveData.getValue() : new DeskModelWrapper<HashMap>();

        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("from", String.valueOf(from));
        // The page size is 50. The load-more check below compares against this same number, so
        // change both together.
        params.put("limit", String.valueOf(50));
        params.put("locale", KBUtil.getInstance().getLocaleToSend(mContext));

        ZDPortalKBAPI.getArticlesList(new ZDPortalCallback.ArticlesCallback() {
            @Override
            public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
                if (kbArticlesList != null && kbArticlesList.getData() != null) {
                    String jsonData = gsonObj.toJson(kbArticlesList.getData());
                    ArrayList<KBArticleEntity> articlesData = gsonObj.fromJson(jsonData, new TypeToken<ArrayList<KBArticleEntity>>() {
                    }.getType());
                    // Page 1 replaces the category's stored articles through articlesSync. Later
                    // pages are only inserted, so rows from earlier pages stay.
                    if (from == 1) {
                        kbDatabase.deskKBArticleDAO().articlesSync(categoryId, articlesData);
                    } else {
                        kbDatabase.deskKBArticleDAO().insertKBArticles(articlesData);
                    }
                }
                // The published data is always re-read from the database, not taken from the
                // response. This lets it include rows stored by earlier pages.
                HashMap dataResponse = kbDatabase.getCategoryAndSolutionList(categoryId, KBUtil.getInstance().getLocaleToSend(mContext));
                if (dataResponse.isEmpty()) {
                    ZDPortalException noDataException = new ZDPortalException(104, "No data");
                    resultResponse.setException(noDataException);
                }
                // More pages are assumed only when a full page came back. For example, 50 rows
                // gives true, and 49 rows or no data gives false.
                dataResponse.put("isLoadMoreAvail", (kbArticlesList != null && kbArticlesList.getData() != null && kbArticlesList.getData().size() == 50));
                dataResponse.put("isBgRunning", false);
                resultResponse.setData(dataResponse);
                categoryLiveData.setValue(resultResponse);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                // If the first page fails, that category's cached articles are removed so stale
                // rows are not shown as current.
                if (from == 1) {
                    kbDatabase.deskKBArticleDAO().deleteKBArticles(categoryId);
                }
                resultResponse.setException(zdPortalException);
                // postValue is used in failure paths so they can deliver from any thread. The
                // success path uses setValue, which must run on the main thread.
                categoryLiveData.postValue(resultResponse);
            }
        }, params);
    }


    /**
     * To get kb article details.
     *
     * @param searchValue   A <b>String</b> denoting the particular article viewing
     * @param isPermalink   A <b>Boolean</b> denoting the article details fetching via permalink
     *                      or not
     * @return DeskModelWrapper
     */
    public MutableLiveData<DeskModelWrapper<KBArticleEntity>> getArticleDetails(final String searchValue, final boolean isPermalink) {

        final MutableLiveData<DeskModelWrapper<KBArticleEntity>> articleDetailsLiveData = new MutableLiveData<>();
        final DeskModelWrapper<KBArticleEntity> response = new DeskModelWrapper<>();

        // The id lookup always runs. When isPermalink is true, its result is replaced by the
        // permalink lookup.
        KBArticleEntity articleEntity = kbDatabase.deskKBArticleDAO().getKBArticle(searchValue, KBUtil.getInstance().getLocaleToSend(mContext));
        if (isPermalink) {
            articleEntity = kbDatabase.deskKBArticleDAO().getKBArticleWithPermaLink(searchValue);
        }

        // The cache is returned only for id lookups whose stored entry has a non-empty answer.
        // Permalink requests always go to the server.
        if (articleEntity != null && !TextUtils.isEmpty(articleEntity.getAnswer()) && !isPermalink) {
            response.setData(articleEntity);
            articleDetailsLiveData.setValue(response);
            return articleDetailsLiveData;
        }

        HashMap<String, String> params = new HashMap<>();

        ZDPortalCallback.ArticleDetailsCallback articleDetailsCallback = new ZDPortalCallback.ArticleDetailsCallback() {
            @Override
            public void onArticleDetailsDownloaded(KBArticle kbArticle) {
                // Size in units of 1024 × 1000 bytes. For example, 2,048,000 bytes gives 2.0, and
                // the 1.8 threshold is crossed above 1,843,200 bytes. A null answer counts as 0.
                double mb = (kbArticle.getAnswer() != null ? kbArticle.getAnswer().getBytes().length : 0) / (1024 * 1000.0);
                // Articles above this size are not stored in the local database
                boolean isLargeArticle = mb > 1.8;
                String jsonData = gsonObj.toJson(kbArticle);
                KBArticleEntity kbArticleEntity = gsonObj.fromJson(jsonData, KBArticleEntity.class);
                // Small articles are saved and then read back from the database. Large ones are
                // returned straight from the JSON conversion without being stored.
                if(!isLargeArticle) {
                    kbDatabase.updateKBArticle(kbArticleEntity, kbArticle.getLocale());
                    // This reads back by the article's own id and locale from the response, not by
                    // searchValue, so permalink requests find the saved row too.
                    kbArticleEntity = kbDatabase.deskKBArticleDAO().getKBArticle(kbArticle.getId(), kbArticle.getLocale());
                }
                response.setData(kbArticleEntity);
                articleDetailsLiveData.setValue(response);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                response.setException(zdPortalException);
                articleDetailsLiveData.postValue(response);
            }
        };

        if (isPermalink) {
            params.put("permalink", searchValue);
            ZDPortalKBAPI.getArticleDetailsWithPermalink(articleDetailsCallback, params);
        } else {
            ZDPortalKBAPI.getArticleDetails(articleDetailsCallback, searchValue, KBUtil.getInstance().getLocaleToSend(mContext), params);
        }

        return articleDetailsLiveData;
    }

    /**
     * To get related kb articles based on a particular article.
     *
     * @param tags          A <b>String Array</b> denoting the particular article contain keywords
     * @param articleId     A <b>String</b> denoting the particular article id
     * @param categoryId    A <b>String</b> denoting the particular category id for the article
     * @param locale        A <b>String</b> denoting the particular locale code
     * @return MutableLiveData
     */
    public MutableLiveData<HashMap> getRelatedArticles(final String[] tags, final String articleId, final String categoryId, final String locale) {

        final MutableLiveData<HashMap> relatedArticlesLiveData = new MutableLiveData<>();

        HashMap<String, String> params = new HashMap<>();
        // The request is scoped to the parent of the article's category, not to the category
        // itself.
        params.put("categoryId", String.valueOf(kbDatabase.getParentCategId(categoryId)));
        params.put("locale", locale);

        ZDPortalKBAPI.getRelatedArticles(articleId, locale, new ZDPortalCallback.ArticlesCallback() {
            @Override
            public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
                HashMap dataResponse = new HashMap();
                // When there are no related articles, an empty map with no solutionList key is
                // published.
                if (kbArticlesList.getData() != null && !kbArticlesList.getData().isEmpty()) {
                    dataResponse = new HashMap();
                    String jsonData = gsonObj.toJson(kbArticlesList.getData());
                    ArrayList<KBArticleEntity> converterQAList = gsonObj.fromJson(jsonData, new TypeToken<ArrayList<KBArticleEntity>>() {
                    }.getType());
                    kbDatabase.deskKBArticleDAO().insertKBArticles(converterQAList);
                    dataResponse.put("solutionList", converterQAList);
                }
                relatedArticlesLiveData.setValue(dataResponse);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                // On failure, related articles come from the local database by tags in the current
                // locale, not the locale argument.
                HashMap dataResponse = kbDatabase.getRelatedArticles(tags, articleId, KBUtil.getInstance().getLocaleToSend(mContext));
                relatedArticlesLiveData.postValue(dataResponse);
            }
        }, params);
        return relatedArticlesLiveData;
    }

    /**
     * To get article attachment details base on the
     * particular article or from local database and update in database.
     *
     * @param articleId A <b>String</b> denoting the particular article id
     * @param locale    A <b>String</b> denoting the particular locale code
     * @return LiveData
     */
    public LiveData<List<KBArticleAttachmentEntity>> getArticleAttchments(final String articleId, final String locale) {

        final MutableLiveData<List<KBArticleAttachmentEntity>> articleAttachmentEntity = new MutableLiveData<>();

        // Stored attachments are published first, and server results replace them.
        articleAttachmentEntity.setValue(kbDatabase.deskArticleAttachmentsDAO().getArticleAttchments(articleId, locale));

        ZDPortalKBAPI.getArticleAttachments(new ZDPortalCallback.ArticleAttachmentsCallback() {
            @Override
            public void onArticleAttachmentssDownloaded(ASAPAttachmentsList articleAttachmentsList) {
                if (articleAttachmentsList.getData() != null && !articleAttachmentsList.getData().isEmpty()) {
                    String jsonData = gsonObj.toJson(articleAttachmentsList.getData());
                    ArrayList<KBArticleAttachmentEntity> converterList = gsonObj.fromJson(jsonData, new TypeToken<ArrayList<KBArticleAttachmentEntity>>() {
                    }.getType());
                    kbDatabase.syncArticleAttachments(converterList, articleId);
                    articleAttachmentEntity.setValue(converterList);
                } else {
                    // An empty server list clears stored attachments but does not update the
                    // LiveData, so the earlier local list stays visible. Failures change nothing.
                    kbDatabase.deskArticleAttachmentsDAO().deleteArticleAttachments(articleId);
                }
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {

            }
        }, articleId, locale, null);
        return articleAttachmentEntity;
    }

    /**
     * To like or dislike kb article.
     *
     * @param articleId A <b>String</b> denoting the particular article viewing
     * @param vote      A <b>Boolean</b> denoting the liked or dislike
     * @param localeId  A <b>String</b> denoting the particular locale code
     * @return DeskModelWrapper
     */
    public MutableLiveData<DeskModelWrapper> updateArticleVote(final String articleId, final boolean vote, final String localeId) {

        final DeskModelWrapper<Object> resultResponse = new DeskModelWrapper<>();
        final MutableLiveData<DeskModelWrapper> articleLiveData = new MutableLiveData<>();

        ZDPortalCallback.ArticleUpdateVoteCallback callback = new ZDPortalCallback.ArticleUpdateVoteCallback() {
            @Override
            public void onArticleUpdated() {
                articleLiveData.setValue(resultResponse);
                // The local vote count changes only after the server accepts the vote.
                kbDatabase.updateArticleVoteCount(articleId, vote, localeId);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                resultResponse.setException(zdPortalException);
                articleLiveData.postValue(resultResponse);
            }
        };

        if (vote) {
            ZDPortalKBAPI.likeArticle(callback, articleId, localeId, null);
        } else {
            ZDPortalKBAPI.dislikeArticle(callback, articleId, localeId, null);
        }
        return articleLiveData;
    }

    /**
     * It is used for save kb article feedback comment.
     *
     * @param articleId A <b>String</b> denoting the particular article id
     * @param params    A <b>HashMap</b> denoting the article feedback parameter
     * @return LiveData
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> articleFeedback(String articleId, HashMap<String, String> params) {
        final MutableLiveData<DeskModelWrapper<Boolean>> feedbackResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        ZDPortalKBAPI.articleFeedback(new ZDPortalCallback.ArticleFeedbackCallback() {
            @Override
            public void onFeedbackPosted() {
                responseWrapper.setData(true);
                feedbackResponse.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                responseWrapper.setException(zdPortalException);
                feedbackResponse.postValue(responseWrapper);
            }
        }, articleId, KBUtil.getInstance().getLocaleToSend(mContext), params, null);
        return feedbackResponse;
    }

    /**
     * It is used to search keyword in kb section. It suggest a list of category and solutions.
     *
     * @param searchString      A <b>String</b> denoting the particular search keyword
     * @param includeCategories A <b>Boolean</b> denoting whether categories are included in the suggestions
     * @return LiveData
     */
    public MutableLiveData<HashMap> search(final String searchString, final boolean includeCategories, boolean isKnowledge) {

        final MutableLiveData<HashMap> searchLiveData = new MutableLiveData<>();

        HashMap<String, String> params = new HashMap<>();

        // Local suggestions are shown immediately. The true flag marks this first local-only pass.
        searchLiveData.setValue(kbDatabase.searchSuggestion(searchString, includeCategories, null, true, KBUtil.getInstance().getLocaleToSend(mContext)));

        params.put("searchStr", searchString);
        params.put("from", String.valueOf(1));
        params.put("limit", String.valueOf(50));
        params.put("locale", KBUtil.getInstance().getLocaleToSend(mContext));
            if (!TextUtils.isEmpty(prefUtil.getDepartmentId())) {
                params.put("departmentId", prefUtil.getDepartmentId());
            }
        ZDPortalKBAPI.searchArticles(new ZDPortalCallback.ArticlesCallback() {
            @Override
            public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
                ArrayList<KBArticleEntity> articlesData = null;
                // articlesData stays null when the server returns no articles. In the exception
                // path an empty list is passed instead.
                if (kbArticlesList.getData() != null && !kbArticlesList.getData().isEmpty()) {
                    String jsonData = gsonObj.toJson(kbArticlesList.getData());
                    articlesData = gsonObj.fromJson(jsonData, new TypeToken<ArrayList<KBArticleEntity>>() {
                    }.getType());
                    kbDatabase.deskKBArticleDAO().insertKBArticles(articlesData);
                }
                // Server articles are stored first, then merged with local data into the final
                // suggestions.
                searchLiveData.setValue(kbDatabase.searchSuggestion(searchString, includeCategories, articlesData, false, KBUtil.getInstance().getLocaleToSend(mContext)));
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                ArrayList<KBArticleEntity> articlesData = new ArrayList<>();
                searchLiveData.postValue(kbDatabase.searchSuggestion(searchString, includeCategories, articlesData, false, KBUtil.getInstance().getLocaleToSend(mContext)));
            }
        }, isKnowledge, params);
        return searchLiveData;

    }

    /**
     * To get particular category details.
     *
     * @param permalink A <b>String</b> denoting the particular category viewing
     * @return LiveData
     */
    public MutableLiveData<DeskModelWrapper<KBCategory>> getKBCategoryDetails(final String permalink) {
        final MutableLiveData<DeskModelWrapper<KBCategory>> kbCategoryLiveData = new MutableLiveData<>();
        final DeskModelWrapper<KBCategory> responseWrapper = new DeskModelWrapper<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("permalink", permalink);
        params.put("include", "sectionsCount,articlesCount");
        params.put("locale", KBUtil.getInstance().getLocaleToSend(mContext));
        ZDPortalKBAPI.getKBCategoryWithPermalink(new ZDPortalCallback.KBCategoryCallback() {
            @Override
            public void onKBCategoryDownloaded(KBCategory kbCategory) {
                // A null category from the server is reported as the same 104 "No data" error used
                // elsewhere.
                if (kbCategory != null) {
                    responseWrapper.setData(kbCategory);
                } else {
                    responseWrapper.setException(new ZDPortalException(104, "No data"));
                }
                kbCategoryLiveData.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException zdPortalException) {
                responseWrapper.setException(zdPortalException);
                kbCategoryLiveData.postValue(responseWrapper);
            }
        }, params);
        return kbCategoryLiveData;
    }


    /**
     * An helper method used to parse kb category records.
     *
     * @param parentCategoryId    A String argument used to know the particular parent category id.
     * @param categoriesList      A KBCategoriesList returned from the getKBCategories method.
     * @param responseWrapper     A DeskModelWrapper<HashMap> argument used to hold the response value.
     * @param categoryLiveData    A LiveData<DeskModelWrapper<HashMap>> argument used to provide data to the registered observer.
     */
    private void parseCategories(final String parentCategoryId, final KBCategoriesList categoriesList, final DeskModelWrapper<HashMap> responseWrapper, final MutableLiveData<DeskModelWrapper<HashMap>> categoryLiveData) {
        // A non-empty list is synced under the parent. An empty or missing list deletes all
        // categories at the root, or only that parent's children otherwise.
        if (categoriesList != null && categoriesList.getData() != null && !categoriesList.getData().isEmpty()) {
            kbDatabase.syncKBCategories(parentCategoryId, categoriesList.getData());
        } else if (TextUtils.isEmpty(parentCategoryId)) {
            kbDatabase.deskKBDAO().deleteKBCategories();
        } else {
            kbDatabase.deskKBDAO().deleteKBCategories(parentCategoryId);
        }
        HashMap dataResponse = kbDatabase.getCategoryAndSolutionList(parentCategoryId, KBUtil.getInstance().getLocaleToSend(mContext));
        // An empty map is still set as data, so the observer gets both the 104 exception and an
        // empty map.
        if (dataResponse.isEmpty()) {
            responseWrapper.setException(new ZDPortalException(104, "No data"));
        }
        responseWrapper.setData(dataResponse);
        categoryLiveData.setValue(responseWrapper);
    }

    /**
     * An helper method used to catch the kbcategories api exception and update thr corresponding actions.
     *
     * @param zdPortalException   A ZDPortalException returned from the categories api.
     * @param parentCategoryId    A String argument used to know the particular parent category id.
     * @param responseWrapper     A DeskModelWrapper<HashMap> argument used to hold the response value.
     * @param categoryLiveData    A LiveData<DeskModelWrapper<HashMap>> argument used to provide data to the registered observer.
     */
    private void kbCategoriesAPIException(final ZDPortalException zdPortalException, final String parentCategoryId, final DeskModelWrapper<HashMap> responseWrapper, final MutableLiveData<DeskModelWrapper<HashMap>> categoryLiveData) {
        // Any category request failure clears every stored category, article and attachment, not
        // just those under parentCategoryId.
        kbDatabase.deskKBDAO().deleteKBCategories();
        kbDatabase.deskKBArticleDAO().deleteKBArticles();
        kbDatabase.deskArticleAttachmentsDAO().deleteArticleAttachments();
        // After the clear, the map is rebuilt from the emptied tables and published together with
        // the exception, with isBgRunning false.
        HashMap dataResponse = kbDatabase.getCategoryAndSolutionList(parentCategoryId, KBUtil.getInstance().getLocaleToSend(mContext));
        dataResponse.put("isBgRunning", false);
        responseWrapper.setData(dataResponse);
        responseWrapper.setException(zdPortalException);
        categoryLiveData.postValue(responseWrapper);

    }
}
