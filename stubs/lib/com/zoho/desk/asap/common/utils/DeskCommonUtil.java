// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.utils
// .DeskCommonUtil; the SDK can't be had. The members the tree's com.zoho files call:
// getInstance, getThemeColor and getLanguage.
package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Helpers shared by the portal's screens. */
public class DeskCommonUtil {

    private static DeskCommonUtil instance;

    public static synchronized DeskCommonUtil getInstance() {
        if (instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    /**
     * The colour the theme of {@code context} gives attribute {@code attr}; the colour resource
     * {@code defaultColor} when the theme has no colour for it.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, defaultColor);
    }

    /**
     * The language the app chose for the portal; null when it chose none (the SDK's setter is
     * not called by this app), so the device's language is used.
     */
    public String getLanguage() {
        return null;
    }
}
