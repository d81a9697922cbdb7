// Stand-in for the LanviZa SDK (com.lanviza.LanviZa; no public artifact is served): the one member
// this app calls (begin, from RetailerApplication), written for it. It starts nothing: it only
// records, in the log, that the SDK was started and for which app.
package com.lanviza;

import android.content.Context;
import android.util.Log;

/** Entry point of the LanviZa SDK. */
public final class LanviZa {

    private LanviZa() {
    }

    /** Starts the SDK for this app with its token; the stand-in logs the start. */
    public static void begin(Context context, String appToken) {
        boolean hasToken = appToken != null && !appToken.isEmpty();
        Log.i("LanviZa", "begin: started for " + context.getPackageName()
                + (hasToken ? "" : " without an app token"));
    }
}
