// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.utils.ResourceUtil;
// the SDK can't be had. The member the tree's ArticleDepartmentsFragment calls: fetchPrimaryColor.
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.zoho.livechat.android.R;

/** Theme lookups for SalesIQ's screens. */
public class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * The colorPrimary of {@code context}'s theme; the colour resource siq_colorPrimary when the
     * theme has none.
     */
    public static int fetchPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, R.color.siq_colorPrimary);
    }
}
