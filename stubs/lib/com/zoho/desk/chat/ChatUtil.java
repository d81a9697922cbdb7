// Stand-in for the Zoho Desk portal chat SDK class com.zoho.desk.chat.ChatUtil; the SDK and Zoho's
// chat service can't be had. The members the tree's ZDPortalSDKWithChatUtil calls. With no chat
// service, chat is never open.
package com.zoho.desk.chat;

import android.content.Context;

/** Chat availability. */
public class ChatUtil {

    private static ChatUtil instance;

    public static synchronized ChatUtil getInstance() {
        if (instance == null) {
            instance = new ChatUtil();
        }
        return instance;
    }

    /** Always false: there is no chat service to be open. */
    public boolean isChatAvailableByBusinessHours(Context context) {
        return false;
    }
}
