// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZDPortalCallback;
// the SDK and Zoho's help-desk service can't be had. Only the nested callback this app implements
// (SetUserCallback, in HelpFragment), written for it.
package com.zoho.desk.asap.api;

/** Holder of the portal SDK's result callbacks. */
public interface ZDPortalCallback {

    /** Result of ZohoDeskPortalSDK.setUserToken. */
    interface SetUserCallback {
        void onUserSetSuccess();

        void onException(ZDPortalException exception);
    }
}
