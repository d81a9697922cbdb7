// Stand-in for the Zoho Desk common SDK class com.zoho.desk.common.ZohoDeskCommonUtil; the SDK
// can't be had. The member the tree's com.zoho files call: dpToPx.
package com.zoho.desk.common;

import android.content.Context;

/** Helpers shared by the Zoho Desk SDKs. */
public final class ZohoDeskCommonUtil {

    private ZohoDeskCommonUtil() {
    }

    /** {@code dp} density-independent pixels in pixels on the screen of {@code context}, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
