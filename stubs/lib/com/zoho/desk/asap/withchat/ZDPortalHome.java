// Stand-in for the Zoho Desk portal SDK (ASAP, with chat) class
// com.zoho.desk.asap.withchat.ZDPortalHome; the SDK can't be had. The one member this app calls
// (show, from OfferListActivity and HelpFragment), written for it. It opens the portal's
// navigation screen through the tree's com.zoho.desk.asap.utils.DeskNavigationUtil
// .openDeskNavigation, which starts com.zoho.desk.asap.activities.DeskNavigationActivity (the
// tree's DeskNavigationBaseActivity) with the module to open and the configuration as the map
// ZDPHomeConfiguration.fromMap reads.
package com.zoho.desk.asap.withchat;

import android.app.Activity;

import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.utils.ASAPConstants;
import com.zoho.desk.asap.utils.DeskNavigationUtil;

import java.util.HashMap;

/** Opens the help portal's home screen. */
public final class ZDPortalHome {

    private ZDPortalHome() {
    }

    /**
     * Starts the portal's navigation screen from {@code activity}, showing the parts that
     * {@code config} allows and opening on the first of them (knowledge base, community, my
     * tickets). A null config shows every part.
     */
    public static void show(Activity activity, ZDPHomeConfiguration config) {
        int module = ASAPConstants.MODULE_INDEX_KB;
        HashMap<String, Boolean> map = null;
        if (config != null) {
            if (!config.isShowKB()) {
                if (config.isShowCommunity()) {
                    module = ASAPConstants.MODULE_INDEX_COMMUNITY;
                } else if (config.isShowMyTickets()) {
                    module = ASAPConstants.MODULE_INDEX_MY_TICKETS;
                }
            }
            map = new HashMap<>();
            map.put("showKB", config.isShowKB());
            map.put("showMyTickets", config.isShowMyTickets());
            map.put("showCommunity", config.isShowCommunity());
            map.put("showLiveChat", config.isShowLiveChat());
            map.put("showNavDrawer", config.isShowNavDrawer());
            map.put("showCreateTicket", config.isShowCreateTicket());
        }
        DeskNavigationUtil.getInstance().openDeskNavigation(activity, module, map);
    }
}
