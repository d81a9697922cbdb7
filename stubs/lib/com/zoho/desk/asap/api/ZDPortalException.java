// Stand-in for the Zoho Desk portal SDK (ASAP) class com.zoho.desk.asap.api.ZDPortalException;
// the SDK and Zoho's help-desk service can't be had. Written for this app, which prints it
// (HelpFragment's SetUserCallback.onException), and the tree's repositories, which make it with a code.
package com.zoho.desk.asap.api;

/** A failed Zoho Desk portal call. */
public class ZDPortalException extends Exception {

    ZDPortalException(String message) {
        super(message);
    }

    /** errorCode: the SDK's code of the failure (103 a failed call, 104 no data). */
    public ZDPortalException(int errorCode, String message) {
        // In this stub the code survives only inside the message, as in "103: No category 7".
        super(errorCode + ": " + message);
    }
}
