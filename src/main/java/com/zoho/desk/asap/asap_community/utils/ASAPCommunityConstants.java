/*
 * Holds the community module's shared constants: identifier strings such as communityTopicId, the
 * five topic type names and a threshold of 50.
 */
package com.zoho.desk.asap.asap_community.utils;

/**
 * Constant file for constants used in community module.
 */
public class ASAPCommunityConstants {

    public static final String COMMUNITY_TOPIC_ID = "communityTopicId";
    /**
     * These five type values are the same literals CommunityUtil compares against when choosing
     * topic icons.
     */
    public static final String COMMUNITY_TOPIC_TYPE_DISCUSSION = "DISCUSSION";
    public static final String COMMUNITY_TOPIC_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
    public static final String COMMUNITY_TOPIC_TYPE_QUESTION = "QUESTION";
    public static final String COMMUNITY_TOPIC_TYPE_IDEA = "IDEA";
    public static final String COMMUNITY_TOPIC_TYPE_PROBLEM = "PROBLEM";
    public static final String COMMUNITY_TOPIC_DATA = "communityTopicData";
    public static final String COMMUNITY_SUB_CATEGORY_ID = "communitySubCategoryId";
    public static final String COMMUNITY_SUB_CATEGORY_NAME = "communitySubCategoryName";
    public static final String COMMUNITY_CATEGORY_ID = "communityCategoryId";
    public static final String COMMUNITY_IS_LOCKED = "communityIsLocked";
    public static final String COMMUNITY_LIST_POSITION = "communityListPosition";
    public static final String COMMUNITY_POST_COUNT = "communityPostCount";
    public static final String IS_FROM_COMMUNITY = "isFromCommunity";
    public static final int COMMUNITY_SEARCH_THRESHOLD = 50;

}
