package com.zoho.desk.asap.kb.utils;

/**
 * Keys and limits used within the KB module.
 */
public class  ASAPKBConstants {

    public static final String CAN_SHOW_LANG_CHOOSER = "canShowLangChooser";

    // Keys used to pass KB article details within the SDK module.
    public static final String ARTICLE_ID = "articleId";
    /**
     * Same key text as ASAPConstants.KB_PERMA_LINK. The other KB keys here differ from their
     * ASAPConstants namesakes, so the two sets are not interchangeable.
     */
    public static final String KB_PERMA_LINK = "kbPermaLink";
    public static final String ARTICLE_Title = "articleTitle";

    /**
     * Page size for KB list requests, so one call asks for at most 50 items.
     */
    public static final int KB_API_FETCH_LIMIT = 50;

    public static final String IS_CATEGORY = "isCategory";
    public static final String KB_CATEGORY_ID = "kbCategoryId";
    public static final String KB_CATEGORY_TITLE  = "kbCategoryTitle";
    public static final String KB_PARENT_CATEGORY_ID = "kbParentCategoryId";
    public static final String SECTIONS_COUNT = "sectionsCount";
    public static final String ARTICLES_COUNT = "articlesCount";
}
