// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.ZohoLiveChat; the
// SDK can't be had. The member the tree's GetAppStatus calls: getApplicationManager, whose
// application the SalesIQ stand-ins use as their context (preferences, local store, broadcasts).
package com.zoho.livechat.android;

import android.app.Application;

/** The SalesIQ SDK's entry point: keeps the application it works in. */
public class ZohoLiveChat {

    private static final ApplicationManager applicationManager = new ApplicationManager();

    private ZohoLiveChat() {
    }

    public static ApplicationManager getApplicationManager() {
        return applicationManager;
    }

    /** Holds the application SalesIQ works in; set by the SalesIQ screens when they open. */
    public static class ApplicationManager {

        private Application application;

        public synchronized void setApplication(Application application) {
            this.application = application;
        }

        /** The application; throws IllegalStateException when none has been set. */
        public synchronized Application getApplication() {
            if (application == null) {
                throw new IllegalStateException("SalesIQ has no application set");
            }
            return application;
        }
    }
}
