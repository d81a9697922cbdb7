// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.config
// .DeviceConfig; the SDK can't be had. The members the tree's SalesIQ copies call: getPreferences,
// getRegularFont, getMediumFont, dpToPx and getUserAgentDetails.
package com.zoho.livechat.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;

import com.zoho.livechat.android.ZohoLiveChat;

/** Device-level settings: SalesIQ's preferences file, fonts, sizes and the user agent. */
public class DeviceConfig {

    /** The SharedPreferences file SalesIQ keeps its settings in. */
    public static final String PREFERENCES_NAME = "siq_session";

    private DeviceConfig() {
    }

    /** SalesIQ's preferences in the application set on ZohoLiveChat. */
    public static SharedPreferences getPreferences() {
        return ZohoLiveChat.getApplicationManager().getApplication()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Typeface getRegularFont() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getMediumFont() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /** {@code dp} density-independent pixels in pixels of this device's screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The user agent SalesIQ requests name: SDK, Android version and device model. */
    public static String getUserAgentDetails() {
        return "SalesIQ-Mobilisten/Android " + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
