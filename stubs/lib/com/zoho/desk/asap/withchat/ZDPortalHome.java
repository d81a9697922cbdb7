// Stand-in for the Zoho Desk portal SDK (ASAP, with chat) class
// com.zoho.desk.asap.withchat.ZDPortalHome; the SDK can't be had. The one member this app calls
// (show, from OfferListActivity and HelpFragment), written for it. It opens the portal's
// navigation screen the way the tree's com.zoho.desk.asap.utils.DeskNavigationUtil
// .openDeskNavigation does: an Intent for com.zoho.desk.asap.activities.DeskNavigationActivity
// with the extras "moduleToBeOpened" (ASAPConstants.MODULE_TO_BE_OPENED) and
// "screenSpecificConfig" (ASAPConstants.SCREEN_SPECIFIC_CONFIG, the map ZDPHomeConfiguration
// .fromMap reads). DeskNavigationUtil, ASAPConstants and that activity are not compiled, so the
// activity is named by its class name and the keys are spelled out here.
package com.zoho.desk.asap.withchat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.zoho.desk.asap.ZDPHomeConfiguration;

import java.util.HashMap;

/** Opens the help portal's home screen. */
public final class ZDPortalHome {

    private static final String NAVIGATION_ACTIVITY =
            "com.zoho.desk.asap.activities.DeskNavigationActivity";
    // ASAPConstants.MODULE_INDEX_KB, MODULE_INDEX_COMMUNITY, MODULE_INDEX_MY_TICKETS
    private static final int MODULE_INDEX_KB = 0;
    private static final int MODULE_INDEX_COMMUNITY = 1;
    private static final int MODULE_INDEX_MY_TICKETS = 3;

    private ZDPortalHome() {
    }

    /**
     * Starts the portal's navigation screen from {@code activity}, showing the parts that
     * {@code config} allows and opening on the first of them (knowledge base, community, my
     * tickets). Logs a warning when the screen is not in the app.
     */
    public static void show(Activity activity, ZDPHomeConfiguration config) {
        Intent intent = new Intent();
        intent.setClassName(activity, NAVIGATION_ACTIVITY);
        int module = MODULE_INDEX_KB;
        if (config != null) {
            if (!config.isShowKB()) {
                if (config.isShowCommunity()) {
                    module = MODULE_INDEX_COMMUNITY;
                } else if (config.isShowMyTickets()) {
                    module = MODULE_INDEX_MY_TICKETS;
                }
            }
            HashMap<String, Boolean> map = new HashMap<>();
            map.put("showKB", config.isShowKB());
            map.put("showMyTickets", config.isShowMyTickets());
            map.put("showCommunity", config.isShowCommunity());
            map.put("showLiveChat", config.isShowLiveChat());
            map.put("showNavDrawer", config.isShowNavDrawer());
            map.put("showCreateTicket", config.isShowCreateTicket());
            intent.putExtra("screenSpecificConfig", map);
        }
        intent.putExtra("moduleToBeOpened", module);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ZDPortalHome", NAVIGATION_ACTIVITY + " is not declared in the app's manifest", e);
        }
    }
}
