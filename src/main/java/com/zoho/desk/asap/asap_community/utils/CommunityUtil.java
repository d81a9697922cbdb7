/*
 * Process-wide helper for the community module. It holds the init flag that checkInit reports,
 * maps topic type strings to icons and keeps the community configuration. It also registers once
 * with the API layer so that a data clear wipes cached categories and resets the repository's
 * LiveData.
 */
package com.zoho.desk.asap.asap_community.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.repositorys.DeskCommunityRepository;

public class CommunityUtil {
    /**
     * Set only by init; checkInit reads it.
     */
    private boolean isInit = false;
    private static CommunityUtil instance;
    private ZDPCommunityConfiguration communityConfiguration;
    /**
     * Guards against registering the clear-data contract more than once.
     */
    private boolean isLogoutRegistered = false;

    public static CommunityUtil getInstance() {
        if (instance == null) {
            instance = new CommunityUtil();
        }
        return instance;
    }

    /**
     * Method to initialize the community features.
     */
    public void init() {
        isInit = true;
    }

    public int getTopicTypeDrawable(String topicType) {
        // The comparison is case-sensitive and null-safe, since the literal is the receiver.
        // Anything unmatched, including PROBLEM, lowercase values or null, falls back to the
        // problem icon.
        int drawable;
        if ("DISCUSSION".equals(topicType)) {
            drawable = R.drawable.ic_topic_type_discussion;
        } else if ("ANNOUNCEMENT".equals(topicType)) {
            drawable = R.drawable.ic_topic_type_announcement;
        } else if ("QUESTION".equals(topicType)) {
            drawable = R.drawable.ic_topic_type_question;
        } else if ("IDEA".equals(topicType)) {
            drawable = R.drawable.ic_topic_type_idea;
        } else {
            drawable = R.drawable.ic_topic_type_problem;
        }
        return drawable;
    }

    public Drawable getTopicTypeActionDrawable(Context context, String topicType) {
        // The comparison ignores case, but topicType must not be null because equalsIgnoreCase is
        // called on it. ANNOUNCEMENT, QUESTION and any other value all get the question icon.
        Drawable drawable;
        if (topicType.equalsIgnoreCase("DISCUSSION")) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_topic_type_discussion);
        } else if (topicType.equalsIgnoreCase("IDEA")) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_topic_type_idea);
        } else if (topicType.equalsIgnoreCase("PROBLEM")) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_topic_type_problem);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_action_topic_type_question);
        }
        return drawable;
    }

    public ZDPCommunityConfiguration getCommunityConfiguration() {
        return communityConfiguration;
    }

    public void setCommunityConfiguration(ZDPCommunityConfiguration communityConfiguration) {
        this.communityConfiguration = communityConfiguration;
    }

    public void registerForLogout() {
        // If the API implementation is not available yet, nothing is registered and the flag stays
        // false, so a later call can try again.
        if (!isLogoutRegistered && ZohoDeskAPIImpl.getInstance() != null) {
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new APIProviderContract.ClearDataContract() {
                @Override
                public void clearData(Context context) {
                    CommunityUtil.this.clearSDKData(context);
                }
            });
            isLogoutRegistered = true;
        }
    }

    /**
     * Deletes cached categories from the database, then gives the repository fresh LiveData so
     * earlier values are not shown again.
     */
    private void clearSDKData(Context context) {
        DeskCommunityDatabase.getInMemoryDatabase(context).deskCommunityCategoryDAO().deleteCommunityCategories();
        DeskCommunityRepository.getInstance(context).clearOldData();
    }

    public boolean checkInit() {
        // Logs a message when init has not run, but still returns the flag for the caller to act
        // on.
        if (!isInit) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Community SDK is not yet initDesk.");
        }
        return isInit;
    }
}
