// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZDPortalException;
// the SDK and Zoho's help-desk service can't be had. Written for this app, which only prints it
// (HelpFragment's SetUserCallback.onException).
package com.zoho.desk.asap.api;

/** A failed Zoho Desk portal call. */
public class ZDPortalException extends Exception {

    ZDPortalException(String message) {
        super(message);
    }
}
