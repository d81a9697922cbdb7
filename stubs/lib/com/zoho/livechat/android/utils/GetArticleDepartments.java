// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.utils
// .GetArticleDepartments; the SDK can't be had. The tree's ArticleDepartmentsFragment starts it
// (new GetArticleDepartments().start()) and waits for its "receivearticles"/"depts" broadcast.
// With no SalesIQ service, the departments are computed from the local article store.
package com.zoho.livechat.android.utils;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.provider.CursorUtility;

import java.util.ArrayList;

/**
 * Loads the article departments on its own thread into SalesIQCache, then tells in-app receivers
 * of "receivearticles" with message "depts". When the store can't be read, the departments load
 * as none.
 */
public class GetArticleDepartments extends Thread {

    @Override
    public void run() {
        ArrayList<SalesIQArticleDepartments> departments;
        try {
            departments = CursorUtility.INSTANCE.getArticleDepartments();
        } catch (Exception e) {
            Log.e("Mobilisten", e.getMessage(), e);
            departments = new ArrayList<SalesIQArticleDepartments>();
        }
        SalesIQCache.setArticleDepartments(departments);
        try {
            Intent intent = new Intent("receivearticles");
            intent.putExtra("message", "depts");
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("Mobilisten", e.getMessage(), e);
        }
    }
}
