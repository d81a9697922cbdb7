/*
 * Keeps the init flag for the UI-with-chat SDK and hooks live chat into the portal home screen.
 * init sets the flag, checkInit reports it and logs a message while it is unset, and
 * registerChatInterface gives ZDPortalHomeUtil an interface whose calls go to ZDPortalChat.show
 * and ChatUtil's business-hours check.
 */
package com.zoho.desk.asap.withchat;

import android.app.Activity;
import android.content.Context;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;
import com.zoho.desk.asap.utils.ZDPortalStartChatInterface;
import com.zoho.desk.chat.ChatUtil;
import com.zoho.desk.chat.ZDPortalChat;

/**
 * This Class is added to hold the initialization triggers
 */
public class ZDPortalSDKWithChatUtil {

    private boolean isInit = false;

    private boolean isInitInterfaceRegistered = false;

    private static ZDPortalSDKWithChatUtil instance;

    /**
     * Creates the instance on the first call and returns that same one afterward, so both flags
     * are shared by every caller.
     */
    public static ZDPortalSDKWithChatUtil getInstance(){
        if(instance == null){
            instance = new ZDPortalSDKWithChatUtil();
        }
        return instance;
    }

    /**
     * Update the init status to true
     */
    public void init(){
        this.isInit = true;
    }

    /**
     * Check whether the initialization is done or not. If not initialized log an error.
     * @return
     */
    public boolean checkInit(){
        // Only logs; callers must act on the false return themselves.
        if(!isInit) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal UI with Chat SDK is not yet initDesk.");
        }
        return this.isInit;
    }

    public void registerChatInterface() {
        // Nothing is registered while ZohoDeskAPIImpl has no instance, so this must run after the
        // API layer exists.
        if(!isInitInterfaceRegistered && ZohoDeskAPIImpl.getInstance() != null){
            ZDPortalHomeUtil.getInstance().setChatInterface(new ZDPortalStartChatInterface() {
                @Override
                public void startChat(Activity activity) {
                    ZDPortalChat.show(activity);
                }
                @Override
                public boolean isChatAllowedInBusinessHours(Context context) {
                    return ChatUtil.getInstance().isChatAvailableByBusinessHours(context);
                }
            });
        }
    }
}
