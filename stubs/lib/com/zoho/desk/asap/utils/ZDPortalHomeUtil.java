// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.utils.ZDPortalHomeUtil;
// the SDK can't be had. The members the tree's DeskNavigationBaseActivity and
// ZDPortalSDKWithChatUtil call: getInstance, setChatInterface, isChatAllowedByBusinessHours.
package com.zoho.desk.asap.utils;

import android.content.Context;

/** Holds the chat hooks the portal's home screen uses. */
public class ZDPortalHomeUtil {

    private static ZDPortalHomeUtil instance;

    private ZDPortalStartChatInterface chatInterface;

    public static synchronized ZDPortalHomeUtil getInstance() {
        if (instance == null) {
            instance = new ZDPortalHomeUtil();
        }
        return instance;
    }

    public void setChatInterface(ZDPortalStartChatInterface chatInterface) {
        this.chatInterface = chatInterface;
    }

    /** False while no chat interface is registered; otherwise what the interface answers. */
    public boolean isChatAllowedByBusinessHours(Context context) {
        return chatInterface != null && chatInterface.isChatAllowedInBusinessHours(context);
    }
}
