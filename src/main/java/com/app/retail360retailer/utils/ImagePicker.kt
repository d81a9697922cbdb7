/*
 * Expands an intent into one explicit copy per app that handles it, appended to the caller's list,
 * which is also returned.
 */
package com.app.retail360retailer.utils

import android.content.Context
import android.content.Intent

object ImagePicker {

    /** Adds one copy of [intent] per app that can handle it, aimed at that app. */
    fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            // Intent(intent) makes a copy, so the caller's own intent stays unaimed.
            list.add(Intent(intent).setPackage(info.activityInfo.packageName))
        }
        return list
    }
}
