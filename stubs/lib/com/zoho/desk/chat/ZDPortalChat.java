// Stand-in for the Zoho Desk portal chat SDK class com.zoho.desk.chat.ZDPortalChat; the SDK and
// Zoho's chat service can't be had. The member the tree's ZDPortalSDKWithChatUtil calls: show,
// which here only tells the user that chat is not available.
package com.zoho.desk.chat;

import android.app.Activity;
import android.widget.Toast;

/** Opens the portal's chat screen. */
public final class ZDPortalChat {

    private ZDPortalChat() {
    }

    /** There is no chat service: shows a short message instead of a chat screen. */
    public static void show(Activity activity) {
        Toast.makeText(activity, "Chat is not available", Toast.LENGTH_SHORT).show();
    }
}
