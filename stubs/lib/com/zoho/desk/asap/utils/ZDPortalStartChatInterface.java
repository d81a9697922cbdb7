// Stand-in for the Zoho Desk portal SDK (ASAP) interface com.zoho.desk.asap.utils
// .ZDPortalStartChatInterface; the SDK can't be had. The two methods the tree's
// ZDPortalSDKWithChatUtil implements.
package com.zoho.desk.asap.utils;

import android.app.Activity;
import android.content.Context;

/** How the portal starts a chat and asks whether chat is open now. */
public interface ZDPortalStartChatInterface {

    void startChat(Activity activity);

    boolean isChatAllowedInBusinessHours(Context context);
}
