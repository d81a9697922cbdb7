// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZohoDeskPortalSDK;
// the SDK and Zoho's help-desk service can't be had. The members this app calls (getInstance,
// initDesk, setUserToken, Logger.enableLogs, DataCenter.US) and the tree's com.zoho files call
// (isUserSignedIn, Logger.checkAndLogMessage), written for it: the SDK keeps the
// desk settings and the signed-in user locally and talks to no server.
package com.zoho.desk.asap.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

/** The portal SDK: one instance per process (that is, per application). */
public final class ZohoDeskPortalSDK {

    private static final String TAG = "ZohoDeskPortalSDK";
    private static volatile boolean logsEnabled;
    private static ZohoDeskPortalSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context application;
    private volatile boolean deskInitialised;
    private volatile String userToken;

    private ZohoDeskPortalSDK(Context application) {
        this.application = application;
    }

    /** The SDK instance of the running application. */
    public static synchronized ZohoDeskPortalSDK getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ZohoDeskPortalSDK(application);
        }
        return instance;
    }

    /** Sets up the desk of organisation {@code orgId} for app {@code appId} in {@code dataCenter}. */
    public void initDesk(long orgId, String appId, DataCenter dataCenter) {
        deskInitialised = true;
        ZohoDeskAPIImpl.getInstance().init(application);
        log("initDesk: org " + orgId + ", app " + appId + ", data centre " + dataCenter);
    }

    /**
     * Signs the portal user in with {@code userToken}. The callback runs later on the main thread:
     * onUserSetSuccess once the desk has been set up by initDesk and the token is not empty,
     * otherwise onException. A user signed in is first told to the modules' authentication
     * contracts (ZohoDeskAPIImpl.onSignInSuccess), which clear the previous user's cached data.
     */
    public void setUserToken(final String userToken, final ZDPortalCallback.SetUserCallback callback) {
        final String problem;
        // Any non-empty token is accepted once initDesk has run, and no request is made, unlike
        // the real SDK, which sends the token to the desk's server to be verified before it
        // reports success.
        if (!deskInitialised) {
            problem = "initDesk has not been called";
        } else if (userToken == null || userToken.isEmpty()) {
            problem = "The user token is empty";
        } else {
            problem = null;
            this.userToken = userToken;
        }
        log("setUserToken: " + (problem == null ? "user set" : problem));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (problem == null) {
                    ZohoDeskAPIImpl.getInstance().onSignInSuccess(application);
                }
                if (callback == null) {
                    return;
                }
                if (problem == null) {
                    callback.onUserSetSuccess();
                } else {
                    callback.onException(new ZDPortalException(problem));
                }
            }
        });
    }

    /** Whether a user has been signed in by setUserToken. */
    public boolean isUserSignedIn() {
        return userToken != null;
    }

    private static void log(String message) {
        if (logsEnabled) {
            Log.d(TAG, message);
        }
    }

    /** The SDK's logging switch. */
    public static final class Logger {

        private Logger() {
        }

        /** Turns on the SDK's debug logs (tag ZohoDeskPortalSDK). */
        public static void enableLogs() {
            logsEnabled = true;
        }

        /** Logs {@code message} as an error when the SDK's logs are on. */
        public static void checkAndLogMessage(String message) {
            if (logsEnabled) {
                Log.e(TAG, message);
            }
        }
    }

    /** Where the desk's data is hosted. */
    public enum DataCenter {
        /**
         * Only US is defined in this stub, while the real SDK's DataCenter also lists other
         * regions such as EU and IN.
         */
        US
    }
}
