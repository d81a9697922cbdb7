/*
 * Constant keys and module indices for the app; DeskNavigationUtil.openDeskNavigation puts the
 * chosen module index under MODULE_TO_BE_OPENED and the configuration map under
 * SCREEN_SPECIFIC_CONFIG.
 */
package com.zoho.desk.asap.utils;

/**
 * Application level constants.
 */
public class ASAPConstants {

    public static final String MODULE_TO_BE_OPENED = "moduleToBeOpened";
    public static final String SCREEN_SPECIFIC_CONFIG = "screenSpecificConfig";

    /**
     * Values passed as the module index; index 2 has no constant here.
     */
    public static final int MODULE_INDEX_KB = 0;
    public static final int MODULE_INDEX_COMMUNITY = 1;
    public static final int MODULE_INDEX_MY_TICKETS = 3;

    public static final String KB_ARTICLE_ID = "kbArticleId";
    public static final String KB_CATEGORY_ID = "kbCategId";
    public static final String KB_PERMA_LINK = "kbPermaLink";
    public static final String IS_CATEGORY = "isCateogry";

    public static final String COMMUNITY_TOPIC_ID = "communityTopicId";

}
