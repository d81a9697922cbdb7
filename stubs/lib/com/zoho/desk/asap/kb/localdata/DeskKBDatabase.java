// Stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.kb.localdata.DeskKBDatabase; the SDK can't be had.
// Written for the tree's committed DAOs and their Room-generated _Impl classes (DeskKBCategoryDAO_Impl, DeskKBArticleDAO_Impl, DeskArticleAttachmentsDAO_Impl), with the
// members DeskKBRepository and KBUtil call: getInMemoryDatabaseDeskKBDatabase and the DAO getters, and the cache operations
// DeskKBRepository runs (getCategoryAndSolutionList, syncKBCategories, getParentCategId, updateKBArticle, getRelatedArticles,
// updateArticleVoteCount, syncArticleAttachments, searchSuggestion), written on top of the DAOs. DeskKBDatabase_Impl beside it is the
// hand-written form of what Room would generate (no annotation processor runs in this build).
package com.zoho.desk.asap.kb.localdata;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@Database(entities = {KBCategoryEntitiy.class, KBArticleEntity.class, KBArticleAttachmentEntity.class}, version = 1, exportSchema = false)
public abstract class DeskKBDatabase extends RoomDatabase {

    /** Key of the categories (List of KBCategoryEntitiy) in the maps the cache operations return. */
    public static final String KEY_CATEGORIES = "categoryList";
    /** Key of the articles (List of KBArticleEntity) in those maps. */
    public static final String KEY_ARTICLES = "solutionList";
    /** Key, in searchSuggestion's map, of whether the portal's answer is still awaited. */
    public static final String KEY_BG_RUNNING = "isBgRunning";

    /** KBArticleEntity.likeOrDislike of an article the user liked; 2 when disliked, 0 without a vote. */
    private static final int VOTE_LIKED = 1;
    private static final int VOTE_DISLIKED = 2;

    /** The DAO's related-articles queries take at most five search patterns. */
    private static final int MAX_PATTERNS_PER_QUERY = 5;

    private static DeskKBDatabase instance;

    public abstract DeskKBCategoryDAO deskKBDAO();

    public abstract DeskKBArticleDAO deskKBArticleDAO();

    public abstract DeskArticleAttachmentsDAO deskArticleAttachmentsDAO();


    /**
     * The process's in-memory database: the SDK keeps the portal's cache in memory only. Queries
     * may run on the main thread: DeskKBRepository reads the cache there, right before it posts
     * the result with LiveData.setValue.
     */
    public static synchronized DeskKBDatabase getInMemoryDatabaseDeskKBDatabase(Context context) {
        if (instance == null) {
            instance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), DeskKBDatabase.class)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /**
     * The cached sub-categories of {@code parentCategoryId} (the root categories when it is null
     * or empty) and the cached articles of that category, in {@code locale}: a map with
     * KEY_CATEGORIES and KEY_ARTICLES, each only when not empty; an empty map when nothing is cached.
     */
    public HashMap getCategoryAndSolutionList(String parentCategoryId, String locale) {
        HashMap<String, Object> result = new HashMap<>();
        List<KBCategoryEntitiy> categories = deskKBDAO().getKBCategories(parentCategoryId, locale);
        if (categories != null && !categories.isEmpty()) {
            result.put(KEY_CATEGORIES, categories);
        }
        if (!TextUtils.isEmpty(parentCategoryId)) {
            List<KBArticleEntity> articles = deskKBArticleDAO().getKBArticles(parentCategoryId, locale);
            if (articles != null && !articles.isEmpty()) {
                result.put(KEY_ARTICLES, articles);
            }
        }
        return result;
    }

    /**
     * Replaces the cached sub-categories of {@code parentCategoryId} (the root categories when it
     * is null or empty), with everything under them, by {@code categories} and their own
     * sub-categories. Rows are kept in the order given.
     */
    public void syncKBCategories(String parentCategoryId, List<KBCategory> categories) {
        boolean atRoot = TextUtils.isEmpty(parentCategoryId);
        String rootId = null;
        if (atRoot) {
            deskKBDAO().deleteKBCategories();
        } else {
            List<KBCategoryEntitiy> all = deskKBDAO().getAllKBCategories();
            for (KBCategoryEntitiy row : all) {
                if (parentCategoryId.equals(row.getId())) {
                    rootId = TextUtils.isEmpty(row.getRootCategId()) ? row.getId() : row.getRootCategId();
                    break;
                }
            }
            deskKBDAO().deleteKBCategories(descendantsOf(parentCategoryId, all));
        }
        ArrayList<KBCategoryEntitiy> rows = new ArrayList<>();
        addCategoryRows(categories, atRoot ? null : parentCategoryId, rootId, rows);
        deskKBDAO().insertKBCategories(rows);
    }

    private static ArrayList<KBCategoryEntitiy> descendantsOf(String categoryId, List<KBCategoryEntitiy> all) {
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        ArrayList<KBCategoryEntitiy> found = new ArrayList<>();
        boolean grown = true;
        while (grown) {
            grown = false;
            for (KBCategoryEntitiy row : all) {
                if (row.getParentCategoryId() != null && ids.contains(row.getParentCategoryId()) && !found.contains(row)) {
                    found.add(row);
                    ids.add(row.getId());
                    grown = true;
                }
            }
        }
        return found;
    }

    /** Adds rows for {@code categories} under {@code parentId} (null: root) and, depth first, for theirs. */
    private static void addCategoryRows(List<KBCategory> categories, String parentId, String rootId, ArrayList<KBCategoryEntitiy> rows) {
        if (categories == null) {
            return;
        }
        int position = 0;
        for (KBCategory category : categories) {
            KBCategoryEntitiy row = new KBCategoryEntitiy();
            row.setId(category.getId());
            row.setParentCategoryId(parentId);
            String ownRoot = parentId == null ? category.getId()
                    : !TextUtils.isEmpty(category.getRootCategoryId()) ? category.getRootCategoryId() : rootId;
            row.setRootCategId(ownRoot);
            row.setName(category.getName());
            row.setTranslatedName(category.getTranslatedName());
            row.setDescription(category.getDescription());
            row.setLogoUrl(category.getLogoUrl());
            row.setDepartmentId(category.getDepartmentId());
            row.setArticlesCount(category.getArticlesCount());
            row.setSectionsCount(category.getSectionsCount());
            row.setLocale(category.getLocale());
            row.setPosition(position++);
            rows.add(row);
            addCategoryRows(category.getChild(), category.getId(), ownRoot, rows);
        }
    }

    /**
     * The root category above cached category {@code categoryId}, the one the portal's related
     * articles are looked for in; {@code categoryId} itself when it is a root or not cached.
     */
    public String getParentCategId(String categoryId) {
        String rootId = deskKBDAO().getParentCategId(categoryId);
        return TextUtils.isEmpty(rootId) ? categoryId : rootId;
    }

    /**
     * Stores {@code article} in {@code locale}: it replaces the cached row of the same article and
     * locale, keeping its category when the new one names none; otherwise it is added.
     */
    public void updateKBArticle(KBArticleEntity article, String locale) {
        article.setLocale(locale);
        KBArticleEntity cached = deskKBArticleDAO().getKBArticle(article.getId(), locale);
        if (cached == null) {
            article.setRowId(0);
            deskKBArticleDAO().insertKBArticle(article);
            return;
        }
        article.setRowId(cached.getRowId());
        if (TextUtils.isEmpty(article.getCategoryId())) {
            article.setCategoryId(cached.getCategoryId());
        }
        deskKBArticleDAO().updateKBArticle(article);
    }

    /**
     * The cached articles in {@code locale}, other than {@code articleId}, whose title, summary or
     * text holds one of {@code tags}: a map with KEY_ARTICLES when there are any, else empty.
     */
    public HashMap getRelatedArticles(String[] tags, String articleId, String locale) {
        HashMap<String, Object> result = new HashMap<>();
        List<String> patterns = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tag.trim())) {
                    patterns.add("%" + tag.trim() + "%");
                }
            }
        }
        LinkedHashMap<String, KBArticleEntity> related = new LinkedHashMap<>();
        DeskKBArticleDAO dao = deskKBArticleDAO();
        for (int start = 0; start < patterns.size(); start += MAX_PATTERNS_PER_QUERY) {
            List<String> p = patterns.subList(start, Math.min(start + MAX_PATTERNS_PER_QUERY, patterns.size()));
            List<KBArticleEntity> found;
            switch (p.size()) {
                case 1:
                    found = dao.getRelatedArticles(articleId, p.get(0), locale);
                    break;
                case 2:
                    found = dao.getRelatedArticles(articleId, p.get(0), p.get(1), locale);
                    break;
                case 3:
                    found = dao.getRelatedArticles(articleId, p.get(0), p.get(1), p.get(2), locale);
                    break;
                case 4:
                    found = dao.getRelatedArticles(articleId, p.get(0), p.get(1), p.get(2), p.get(3), locale);
                    break;
                default:
                    found = dao.getRelatedArticles(articleId, p.get(0), p.get(1), p.get(2), p.get(3), p.get(4), locale);
                    break;
            }
            for (KBArticleEntity article : found) {
                related.put(article.getId(), article);
            }
        }
        if (!related.isEmpty()) {
            result.put(KEY_ARTICLES, new ArrayList<>(related.values()));
        }
        return result;
    }

    /**
     * Records the user's vote on cached article {@code articleId} in {@code locale}: a like
     * ({@code liked} true) or a dislike, moving an earlier opposite vote; a repeated vote changes
     * nothing.
     */
    public void updateArticleVoteCount(String articleId, boolean liked, String locale) {
        KBArticleEntity article = deskKBArticleDAO().getKBArticle(articleId, locale);
        if (article == null) {
            return;
        }
        int vote = liked ? VOTE_LIKED : VOTE_DISLIKED;
        if (article.getLikeOrDislike() == vote) {
            return;
        }
        if (article.getLikeOrDislike() == VOTE_LIKED) {
            article.setLikeCount(Math.max(0, article.getLikeCount() - 1));
        } else if (article.getLikeOrDislike() == VOTE_DISLIKED) {
            article.setDislikeCount(Math.max(0, article.getDislikeCount() - 1));
        }
        if (liked) {
            article.setLikeCount(article.getLikeCount() + 1);
        } else {
            article.setDislikeCount(article.getDislikeCount() + 1);
        }
        article.setLikeOrDislike(vote);
        deskKBArticleDAO().updateKBArticle(article);
    }

    /**
     * Replaces the cached attachments of article {@code articleId} by {@code attachments}, stored
     * for each language the article is cached in (the DAO drops an article's attachments in all
     * languages at once, so they are kept per article).
     */
    public void syncArticleAttachments(ArrayList<KBArticleAttachmentEntity> attachments, String articleId) {
        List<String> locales = new ArrayList<>();
        Cursor cursor = query("SELECT DISTINCT localeId FROM SolutionDetails WHERE solutionId = ?", new Object[]{articleId});
        try {
            while (cursor.moveToNext()) {
                locales.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        if (locales.isEmpty()) {
            locales.add(null);
        }
        ArrayList<KBArticleAttachmentEntity> rows = new ArrayList<>();
        for (String locale : locales) {
            for (KBArticleAttachmentEntity attachment : attachments) {
                KBArticleAttachmentEntity row = new KBArticleAttachmentEntity();
                row.setId(attachment.getId());
                row.setName(attachment.getName());
                row.setSize(attachment.getSize());
                row.setArticleId(articleId);
                row.setLocale(locale);
                rows.add(row);
            }
        }
        deskArticleAttachmentsDAO().articleAttachmentsSync(articleId, rows);
        // The caller goes on to show the list it passed in: it belongs to this article.
        for (KBArticleAttachmentEntity attachment : attachments) {
            attachment.setArticleId(articleId);
        }
    }

    /**
     * Search suggestions for {@code searchString} in {@code locale}: the cached articles whose
     * title, summary or text holds it, after {@code portalArticles} (the portal's answer, when
     * there is one), and, when {@code includeCategories}, the cached categories whose name holds
     * it. A map with KEY_CATEGORIES and KEY_ARTICLES (each only when not empty) and KEY_BG_RUNNING,
     * which is {@code portalPending}: whether the portal's answer is still awaited.
     */
    public HashMap searchSuggestion(String searchString, boolean includeCategories, List<KBArticleEntity> portalArticles, boolean portalPending, String locale) {
        HashMap<String, Object> result = new HashMap<>();
        String pattern = "%" + (searchString != null ? searchString.trim() : "") + "%";
        if (includeCategories) {
            List<KBCategoryEntitiy> categories = new ArrayList<>(deskKBDAO().searchKBParentCategories(pattern, locale));
            categories.addAll(deskKBDAO().searchKBChildCategories(pattern, locale));
            if (!categories.isEmpty()) {
                result.put(KEY_CATEGORIES, categories);
            }
        }
        LinkedHashMap<String, KBArticleEntity> articles = new LinkedHashMap<>();
        if (portalArticles != null) {
            for (KBArticleEntity article : portalArticles) {
                articles.put(article.getId(), article);
            }
        }
        for (KBArticleEntity article : deskKBArticleDAO().searchArticles(pattern, locale)) {
            if (!articles.containsKey(article.getId())) {
                articles.put(article.getId(), article);
            }
        }
        if (!articles.isEmpty()) {
            result.put(KEY_ARTICLES, new ArrayList<>(articles.values()));
        }
        result.put(KEY_BG_RUNNING, portalPending);
        return result;
    }
}
