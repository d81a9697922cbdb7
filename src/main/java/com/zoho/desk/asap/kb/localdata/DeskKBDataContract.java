/*
 * Holds table and column name constants for the knowledge base store in abstract nested classes.
 * Each nested class implements BaseColumns, so each also exposes _ID as "_id", which is the row id
 * column of ArticleAttachments.
 */
package com.zoho.desk.asap.kb.localdata;

import android.provider.BaseColumns;

public final class DeskKBDataContract {

    /**
     * TABLE_NAME is the table DeskKBCategoryDAO reads. In that table, rows with '-1' in the parent
     * category column are roots, and the root category column groups the rows under one root.
     */
    public static abstract class DeskKBCategory implements BaseColumns {
        public static final String TABLE_NAME = "KBCategoryDetails";

        public static final String COLUMN_NAME_CATEGORY_ID = "categoryId";
        public static final String COLUMN_NAME_PARENT_CATEGORY_ID = "parentCategoryId";
        public static final String COLUMN_NAME_CATEGORY_NAME = "title";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_LOGO_URL = "logoUrl";

        public static final String COLUMN_NAME_ARTICLE_COUNT = "articlesCount";
        public static final String COLUMN_NAME_TRANSLATED_NAME = "translatedName";
        public static final String COLUMN_NAME_DEPARTMENT_ID = "departmentId";
        public static final String COLUMN_NAME_SECTIONS_COUNT = "sectionsCount";

        public static final String COLUMN_NAME_ROOT_CATEGORY_ID = "rootCategId";

        /**
         * POSITION names the column every category query sorts on, in ascending order.
         */
        public static final String POSITION = "position";
        public static final String LOCALE = "locale";

    }

    /**
     * SOLUTION_ID, CATEGORY_ID, PERMA_LINK and LOCALE_ID name columns that DeskKBArticleDAO
     * filters on, and CREATED_TIME is the column its lists sort on, newest first.
     */
    public static abstract class KBArticle implements BaseColumns {
        public static final String TABLE_NAME = "SolutionDetails";
        public static final String SOLUTION_ID = "solutionId";
        public static final String SOLUTION_TITLE = "solutionTitle";
        public static final String SUMMARY = "summary";
        public static final String SOLUTION = "solution";
        public static final String CATEGORY_ID = "categoryId";
        public static final String CREATED_TIME = "createdTime";
        public static final String MODIFIED_TIME = "modifiedTime";
        public static final String CREATOR_NAME = "createdName";
        public static final String CREATOR_ID = "createdId";
        public static final String LIKE_VOTES = "likeVotes";
        public static final String DISLIKE_VOTES = "disLikeVotes";
        public static final String PERMA_LINK = "permaLink";
        public static final String LIKE_DISLIKE = "likeOrDislike";
        public static final String LOCALE_ID = "localeId";

    }

    /**
     * These name the columns that the attachment insert binds after _id, in the same order.
     */
    public static abstract class KBArticleAttachment implements BaseColumns {

        public static final String ATTACHMENTS_TABLE_NAME = "ArticleAttachments";
        public static final String SIZE = "size";
        public static final String NAME = "name";
        public static final String ATTACHMENT_ID = "attachmentId";
        public static final String ARTICLE_ID = "articleId";
        public static final String LOCALE_ID = "localeId";

    }

    public static abstract class DeskKBSearchHistory implements BaseColumns {
        public static final String TABLE_NAME = "SearchHistory";
        public static final String VALUE = "value";
        public static final String TIME = "time";
    }
}
