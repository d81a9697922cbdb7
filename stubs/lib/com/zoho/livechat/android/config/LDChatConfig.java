// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.config
// .LDChatConfig; the SDK can't be had. The member the tree's PXRCloseChat calls: getPexUtil, whose
// handleEndChatByVisitor ends the ongoing chat in the local store once the service has closed it.
package com.zoho.livechat.android.config;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;

/** Live-chat configuration: the handler of chat events coming over the transport. */
public class LDChatConfig {

    private static final PexUtil pexUtil = new PexUtil();

    private LDChatConfig() {
    }

    public static PexUtil getPexUtil() {
        return pexUtil;
    }

    /** Applies chat events to the local store. */
    public static class PexUtil {

        /**
         * The visitor ended the chat: the ongoing chat is marked closed in the local store and
         * in-app receivers of "receivelivechat" are told with message "endchat" and its chid.
         */
        public void handleEndChatByVisitor() {
            SalesIQChat chat = CursorUtility.INSTANCE.getOngoingChat();
            if (chat == null) {
                return;
            }
            CursorUtility.INSTANCE.updateChatStatus(chat.getChid(), SalesIQChat.STATUS_CLOSED);
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "endchat");
            intent.putExtra("chid", chat.getChid());
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
        }
    }
}
