/*
 * Names the local table that holds community categories and its columns. The SQL in this package's
 * DAO uses the same strings as literals.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.provider.BaseColumns;

public class CommunityDataContract {


    /**
     * Inherits _ID ("_id") and _COUNT from BaseColumns. _id is the row key that the insert and
     * update statements fill from getRowId.
     */
    public static abstract class DeskCommunity implements BaseColumns {
        public static final String TABLE_NAME = "DeskCommunityCategory";
        public static final String PHOTO_URL = "photoUrl";
        public static final String LOCK = "lock";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "desc";
        public static final String POST_COUNT = "postCount";
        public static final String PARENT_ID = "parentId";
        public static final String CATEGORY_ID = "categoryId";
        public static final String COMMENT_COUNT = "commentCount";
        public static final String FORUM_COUNT = "forumCount";
        public static final String IS_FOLLOWING = "isFollowing";
    }
}
