package com.zoho.desk.asap.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.activities.DeskNavigationActivity;

import java.util.HashMap;

/**
 * An util class to navigate the deskNavigateActivity with specific module to be opened.
 */
public class DeskNavigationUtil {

    private static DeskNavigationUtil instance;

    public static DeskNavigationUtil getInstance() {
        if (instance == null) {
            instance = new DeskNavigationUtil();
        }
        return instance;
    }

    public void openDeskNavigation(Context context, int moduleToBeOpened, HashMap screenConfiguration) {
        Intent intent = new Intent(context, DeskNavigationActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ASAPConstants.MODULE_TO_BE_OPENED, moduleToBeOpened);
        // The extra is omitted when no configuration is given, so the activity must handle its
        // absence.
        if (screenConfiguration != null) {
            intent.putExtra(ASAPConstants.SCREEN_SPECIFIC_CONFIG, screenConfiguration);
        }
        context.startActivity(intent);
    }

    /**
     * Screen specific community entry point visibility check
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showCommunity is true, otherwise return false.
     */
    public boolean screenSpecificCommunityCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowCommunity();
    }

    /**
     * Screen specific KB entry point visibility check.
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showKB is true, otherwise return false
     */
    public boolean screenSpecificKBCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowKB();
    }

    /**
     * Screen specif my tickets entry point visibility check.
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showMyTickets is true, otherwise return false.
     */
    public boolean screenSpecificMyTicketsCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowMyTickets();
    }

    /**
     * Screen specific create ticket entry point visibility check.
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showCreateTicket is true, otherwise return false.
     */
    public boolean screenSpecificCreateTicketCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowCreateTicket();
    }

    /**
     * Screen specific nav drawer entry point visibility check.
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showNavDrawer is true, otherwise return false.
     */
    public boolean screenSpecificNavDrawerCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowNavDrawer();
    }

    /**
     * Screen specific live chat entry point visibility check.
     * @param zdpConfiguration
     * @return true when zdpConfiguration is null or showLiveChat is true, otherwise return false
     */
    public boolean screenSpecificLiveChatCheck(ZDPHomeConfiguration zdpConfiguration){
        return zdpConfiguration == null || zdpConfiguration.isShowLiveChat();
    }

}
