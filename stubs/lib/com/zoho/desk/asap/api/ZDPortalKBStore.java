// Part of the stand-in for the Zoho Desk portal SDK's knowledge-base API (ZDPortalKBAPI): Zoho's
// help-desk service can't be had, so its knowledge base is this in-memory store. The help desk's
// side (its agents adding categories, articles, translations and attachments, and reading the
// feedback users send) is the public add/get methods; the portal's side is what ZDPortalKBAPI
// asks of it. What one call changes (votes, feedback), the next call sees.
package com.zoho.desk.asap.api;

import android.text.TextUtils;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The help desk's knowledge base: categories (sections when nested), articles in languages, their attachments, votes and feedback. */
public final class ZDPortalKBStore {

    /** KBArticle.likeOrDislike: the user liked the article; 2 disliked, 0 no vote. */
    static final int VOTE_LIKED = 1;
    static final int VOTE_DISLIKED = 2;

    /**
     * There is one in-process instance, and everything lives in memory until the process ends or
     * clear() runs, unlike the Zoho service, which keeps the knowledge base on its servers.
     */
    private static final ZDPortalKBStore INSTANCE = new ZDPortalKBStore();

    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Article> articles = new LinkedHashMap<>();
    /**
     * One counter numbers categories, articles and attachments alike, as decimal strings: the
     * first category added gets "1" and an article added next gets "2". clear() leaves the counter
     * as is, so ids keep rising.
     */
    private long nextId = 1;

    private ZDPortalKBStore() {
    }

    /** The process's knowledge base. */
    public static ZDPortalKBStore getInstance() {
        return INSTANCE;
    }

    // ---- the help desk's side ----

    /**
     * Adds a category under {@code parentId} (null: a root category) and returns its id. The
     * department only matters for root categories.
     */
    public synchronized String addCategory(String parentId, String name, String description, String departmentId) {
        if (parentId != null && !categories.containsKey(parentId)) {
            throw new IllegalArgumentException("No category " + parentId);
        }
        Category category = new Category();
        category.id = newId();
        category.parentId = parentId;
        category.name = name;
        category.description = description;
        category.departmentId = departmentId;
        category.permalink = uniquePermalink(name, true);
        categories.put(category.id, category);
        return category.id;
    }

    /** Adds an article to category {@code categoryId}, written in {@code locale}, and returns its id. */
    public synchronized String addArticle(String categoryId, String locale, String title, String summary, String answer, String... tags) {
        if (!categories.containsKey(categoryId)) {
            throw new IllegalArgumentException("No category " + categoryId);
        }
        Article article = new Article();
        article.id = newId();
        article.categoryId = categoryId;
        article.permalink = uniquePermalink(title, false);
        article.tags = tags != null ? tags.clone() : new String[0];
        article.primaryLocale = locale;
        articles.put(article.id, article);
        addTranslation(article.id, locale, title, summary, answer);
        return article.id;
    }

    /** Adds (or replaces) the version of article {@code articleId} in {@code locale}. */
    public synchronized void addTranslation(String articleId, String locale, String title, String summary, String answer) {
        Article article = articles.get(articleId);
        if (article == null) {
            throw new IllegalArgumentException("No article " + articleId);
        }
        Translation translation = new Translation();
        translation.title = title;
        translation.summary = summary;
        translation.answer = answer;
        translation.createdTime = now();
        translation.modifiedTime = translation.createdTime;
        // Replacing a language version builds a new Translation, so that version's votes, counts,
        // attachments and feedback start over, and both of its times become now.
        article.translations.put(locale, translation);
    }

    /** Attaches a file to the version of article {@code articleId} in {@code locale}; returns the attachment's id. */
    public synchronized String addAttachment(String articleId, String locale, String name, long size, String href) {
        Translation translation = translation(articleId, locale);
        if (translation == null) {
            throw new IllegalArgumentException("No article " + articleId + " in " + locale);
        }
        ASAPAttachment attachment = new ASAPAttachment();
        attachment.setId(newId());
        attachment.setName(name);
        attachment.setSize(size);
        attachment.setHref(href);
        translation.attachments.add(attachment);
        return attachment.getId();
    }

    /** The feedback users sent on the version of article {@code articleId} in {@code locale}, oldest first. */
    public synchronized List<Map<String, String>> getFeedback(String articleId, String locale) {
        Translation translation = translation(articleId, locale);
        List<Map<String, String>> copy = new ArrayList<>();
        if (translation != null) {
            for (Map<String, String> feedback : translation.feedback) {
                copy.add(new HashMap<>(feedback));
            }
        }
        return copy;
    }

    /** Empties the knowledge base. */
    public synchronized void clear() {
        categories.clear();
        articles.clear();
    }

    // ---- the portal's side (ZDPortalKBAPI) ----

    /**
     * The root categories with their sub-categories, as seen in {@code locale}: those of
     * {@code departmentId} when it is set, and only those holding articles in {@code locale}
     * (themselves or below) when {@code withArticlesOnly}.
     */
    synchronized List<KBCategory> rootCategories(String locale, String departmentId, boolean withArticlesOnly) {
        List<KBCategory> roots = new ArrayList<>();
        for (Category category : categories.values()) {
            if (category.parentId == null
                    && (TextUtils.isEmpty(departmentId) || departmentId.equals(category.departmentId))
                    && (!withArticlesOnly || articlesBelow(category.id, locale) > 0)) {
                roots.add(toResponse(category, locale, withArticlesOnly));
            }
        }
        return roots;
    }

    /** Category {@code categoryId} with its sub-categories, as seen in {@code locale}. */
    synchronized KBCategory category(String categoryId, String locale, boolean withArticlesOnly) throws ZDPortalException {
        Category category = categories.get(categoryId);
        if (category == null) {
            // Every failure in this store carries code 103; missing data never gives 104 here.
            throw new ZDPortalException(103, "No category " + categoryId);
        }
        return toResponse(category, locale, withArticlesOnly);
    }

    /** The category whose permalink is {@code permalink}, with its sub-categories, as seen in {@code locale}. */
    synchronized KBCategory categoryByPermalink(String permalink, String locale) throws ZDPortalException {
        for (Category category : categories.values()) {
            if (category.permalink.equals(permalink)) {
                return toResponse(category, locale, false);
            }
        }
        throw new ZDPortalException(103, "No category " + permalink);
    }

    /** The articles of category {@code categoryId} in {@code locale}, newest first, from the 1-based {@code from}, at most {@code limit}. */
    synchronized List<KBArticle> articles(String categoryId, String locale, int from, int limit) throws ZDPortalException {
        if (!categories.containsKey(categoryId)) {
            throw new ZDPortalException(103, "No category " + categoryId);
        }
        List<KBArticle> found = new ArrayList<>();
        for (Article article : newestFirst()) {
            if (article.categoryId.equals(categoryId) && article.translations.containsKey(locale)) {
                found.add(toResponse(article, locale, false));
            }
        }
        return page(found, from, limit);
    }

    /** Article {@code articleId} in {@code locale}, with its text. */
    synchronized KBArticle article(String articleId, String locale) throws ZDPortalException {
        if (translation(articleId, locale) == null) {
            throw new ZDPortalException(103, "No article " + articleId + " in " + locale);
        }
        return toResponse(articles.get(articleId), locale, true);
    }

    /** The article whose permalink is {@code permalink}, in the language it was written in, with its text. */
    synchronized KBArticle articleByPermalink(String permalink) throws ZDPortalException {
        for (Article article : articles.values()) {
            if (article.permalink.equals(permalink)) {
                return toResponse(article, article.primaryLocale, true);
            }
        }
        throw new ZDPortalException(103, "No article " + permalink);
    }

    /**
     * The other articles in {@code locale} sharing a tag with {@code articleId}, most shared tags
     * first; only those under category {@code categoryId} when it names one.
     */
    synchronized List<KBArticle> relatedArticles(String articleId, String locale, String categoryId) throws ZDPortalException {
        Article article = articles.get(articleId);
        if (article == null) {
            throw new ZDPortalException(103, "No article " + articleId);
        }
        boolean scoped = categoryId != null && categories.containsKey(categoryId);
        List<Article> related = new ArrayList<>();
        final Map<Article, Integer> shared = new HashMap<>();
        for (Article other : newestFirst()) {
            if (other == article || !other.translations.containsKey(locale)
                    || (scoped && !isUnder(other.categoryId, categoryId))) {
                continue;
            }
            int count = sharedTags(article.tags, other.tags);
            if (count > 0) {
                related.add(other);
                shared.put(other, count);
            }
        }
        Collections.sort(related, new Comparator<Article>() {
            @Override
            public int compare(Article a, Article b) {
                // Collections.sort is stable, so articles sharing the same number of tags keep
                // their newest-first order.
                return shared.get(b) - shared.get(a);
            }
        });
        List<KBArticle> result = new ArrayList<>();
        for (Article other : related) {
            result.add(toResponse(other, locale, false));
        }
        return result;
    }

    /** The attachments of article {@code articleId} in {@code locale}. */
    synchronized List<ASAPAttachment> attachments(String articleId, String locale) throws ZDPortalException {
        Translation translation = translation(articleId, locale);
        if (translation == null) {
            throw new ZDPortalException(103, "No article " + articleId + " in " + locale);
        }
        List<ASAPAttachment> copy = new ArrayList<>();
        for (ASAPAttachment attachment : translation.attachments) {
            ASAPAttachment item = new ASAPAttachment();
            item.setId(attachment.getId());
            item.setName(attachment.getName());
            item.setSize(attachment.getSize());
            item.setHref(attachment.getHref());
            copy.add(item);
        }
        return copy;
    }

    /** Records the user's like ({@code liked}) or dislike of article {@code articleId} in {@code locale}, moving an earlier opposite vote. */
    synchronized void vote(String articleId, String locale, boolean liked) throws ZDPortalException {
        Translation translation = translation(articleId, locale);
        if (translation == null) {
            throw new ZDPortalException(103, "No article " + articleId + " in " + locale);
        }
        int vote = liked ? VOTE_LIKED : VOTE_DISLIKED;
        // Repeating a vote changes nothing, and switching moves one count: with 3 likes, 1 dislike
        // and a like on record, a dislike gives 2 and 2. There is one vote per language version,
        // whoever casts it.
        if (translation.vote == vote) {
            return;
        }
        if (translation.vote == VOTE_LIKED) {
            translation.likeCount--;
        } else if (translation.vote == VOTE_DISLIKED) {
            translation.dislikeCount--;
        }
        if (liked) {
            translation.likeCount++;
        } else {
            translation.dislikeCount++;
        }
        translation.vote = vote;
    }

    /** Keeps the user's {@code feedback} on article {@code articleId} in {@code locale}. */
    synchronized void addFeedback(String articleId, String locale, Map<String, String> feedback) throws ZDPortalException {
        Translation translation = translation(articleId, locale);
        if (translation == null) {
            throw new ZDPortalException(103, "No article " + articleId + " in " + locale);
        }
        if (feedback == null || feedback.isEmpty()) {
            // Empty or null feedback is refused with code 103 and nothing is stored.
            throw new ZDPortalException(103, "The feedback is empty");
        }
        translation.feedback.add(new HashMap<>(feedback));
    }

    /**
     * The articles in {@code locale} whose title, summary or text holds {@code text} (any case),
     * newest first: those under the root categories of {@code departmentId} when it is set; from
     * the 1-based {@code from}, at most {@code limit}.
     */
    synchronized List<KBArticle> search(String text, String locale, String departmentId, int from, int limit) {
        List<KBArticle> found = new ArrayList<>();
        // The text is trimmed and lower-cased, so "  Reset " matches "RESET" in a title; a blank
        // text returns an empty list without looking at any article.
        String needle = text != null ? text.trim().toLowerCase(Locale.ROOT) : "";
        if (needle.isEmpty()) {
            return found;
        }
        for (Article article : newestFirst()) {
            Translation translation = article.translations.get(locale);
            if (translation == null || (!TextUtils.isEmpty(departmentId) && !departmentId.equals(root(article.categoryId).departmentId))) {
                continue;
            }
            if (contains(translation.title, needle) || contains(translation.summary, needle) || contains(translation.answer, needle)) {
                found.add(toResponse(article, locale, false));
            }
        }
        return page(found, from, limit);
    }

    // ---- helpers ----

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        // Times are in UTC, in the form 2000-01-31T09:05:00.000Z (shown as a format example only).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A permalink made of {@code title}'s letters and digits, made unique with a number. */
    private String uniquePermalink(String title, boolean forCategory) {
        // "Getting Started!" gives "getting-started", and a second item of the same kind and title
        // gives "getting-started-2". Categories and articles are checked separately, so a category
        // and an article may share one permalink.
        String base = (title != null ? title : "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        if (base.isEmpty()) {
            base = forCategory ? "category" : "article";
        }
        String permalink = base;
        for (int n = 2; permalinkTaken(permalink, forCategory); n++) {
            permalink = base + "-" + n;
        }
        return permalink;
    }

    private boolean permalinkTaken(String permalink, boolean forCategory) {
        if (forCategory) {
            for (Category category : categories.values()) {
                if (category.permalink.equals(permalink)) {
                    return true;
                }
            }
        } else {
            for (Article article : articles.values()) {
                if (article.permalink.equals(permalink)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Translation translation(String articleId, String locale) {
        Article article = articles.get(articleId);
        return article != null ? article.translations.get(locale) : null;
    }

    /** The articles, the last added first. */
    private List<Article> newestFirst() {
        List<Article> list = new ArrayList<>(articles.values());
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> items, int from, int limit) {
        // With 5 items, from 3 and limit 2 give items 3 and 4; a from of 0 or less counts as 1, a
        // limit of 0 or less runs to the end, and a from past the end gives an empty list.
        int start = Math.max(from, 1) - 1;
        if (start >= items.size()) {
            return new ArrayList<>();
        }
        int end = limit > 0 ? Math.min(items.size(), start + limit) : items.size();
        return new ArrayList<>(items.subList(start, end));
    }

    private Category root(String categoryId) {
        Category category = categories.get(categoryId);
        while (category.parentId != null) {
            category = categories.get(category.parentId);
        }
        return category;
    }

    /** Whether category {@code categoryId} is {@code ancestorId} or under it. */
    private boolean isUnder(String categoryId, String ancestorId) {
        for (Category category = categories.get(categoryId); category != null; category = categories.get(category.parentId)) {
            if (category.id.equals(ancestorId)) {
                return true;
            }
            if (category.parentId == null) {
                break;
            }
        }
        return false;
    }

    private int articlesIn(String categoryId, String locale) {
        int count = 0;
        for (Article article : articles.values()) {
            if (article.categoryId.equals(categoryId) && article.translations.containsKey(locale)) {
                count++;
            }
        }
        return count;
    }

    private int articlesBelow(String categoryId, String locale) {
        int count = 0;
        for (Article article : articles.values()) {
            if (article.translations.containsKey(locale) && isUnder(article.categoryId, categoryId)) {
                count++;
            }
        }
        return count;
    }

    private static int sharedTags(String[] tags, String[] otherTags) {
        int count = 0;
        for (String tag : tags) {
            for (String other : otherTags) {
                if (tag != null && tag.equalsIgnoreCase(other)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    private static boolean contains(String text, String lowerCaseNeedle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerCaseNeedle);
    }

    private KBCategory toResponse(Category category, String locale, boolean withArticlesOnly) {
        KBCategory response = new KBCategory();
        response.setId(category.id);
        response.setName(category.name);
        response.setDescription(category.description);
        response.setDepartmentId(root(category.id).departmentId);
        response.setPermalink(category.permalink);
        response.setLocale(locale);
        response.setParentCategoryId(category.parentId);
        response.setRootCategoryId(root(category.id).id);
        // The count holds only the articles filed directly in this category, while the
        // withArticlesOnly filter looks at every article below it.
        response.setArticlesCount(String.valueOf(articlesIn(category.id, locale)));
        List<KBCategory> children = new ArrayList<>();
        for (Category child : categories.values()) {
            if (category.id.equals(child.parentId) && (!withArticlesOnly || articlesBelow(child.id, locale) > 0)) {
                children.add(toResponse(child, locale, withArticlesOnly));
            }
        }
        response.setChild(children);
        response.setSectionsCount(String.valueOf(children.size()));
        return response;
    }

    /** The article in {@code locale}; its text only {@code withAnswer} (lists carry the summary only). */
    private static KBArticle toResponse(Article article, String locale, boolean withAnswer) {
        Translation translation = article.translations.get(locale);
        KBArticle response = new KBArticle();
        response.setId(article.id);
        response.setCategoryId(article.categoryId);
        response.setPermalink(article.permalink);
        response.setTags(article.tags.clone());
        response.setLocale(locale);
        response.setTitle(translation.title);
        response.setSummary(translation.summary);
        response.setAnswer(withAnswer ? translation.answer : null);
        response.setCreatedTime(translation.createdTime);
        response.setModifiedTime(translation.modifiedTime);
        response.setLikeCount(translation.likeCount);
        response.setDislikeCount(translation.dislikeCount);
        response.setLikeOrDislike(translation.vote);
        return response;
    }

    private static final class Category {
        String id;
        String parentId;
        String name;
        String description;
        String departmentId;
        String permalink;
    }

    private static final class Article {
        String id;
        String categoryId;
        String permalink;
        String[] tags;
        String primaryLocale;
        final Map<String, Translation> translations = new LinkedHashMap<>();
    }

    /** An article in one language, with that version's attachments, votes and feedback. */
    private static final class Translation {
        String title;
        String summary;
        String answer;
        String createdTime;
        String modifiedTime;
        int likeCount;
        int dislikeCount;
        int vote;
        final List<ASAPAttachment> attachments = new ArrayList<>();
        final List<Map<String, String>> feedback = new ArrayList<>();
    }
}
