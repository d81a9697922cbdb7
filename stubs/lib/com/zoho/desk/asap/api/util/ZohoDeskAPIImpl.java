// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.util
// .ZohoDeskAPIImpl; the SDK and Zoho's help-desk service can't be had. The member the tree's
// compiled com.zoho files call: getInstance, which tells whether the SDK's API layer exists.
package com.zoho.desk.asap.api.util;

/** The SDK's API layer: one instance per process. */
public class ZohoDeskAPIImpl {

    private static ZohoDeskAPIImpl instance;

    private ZohoDeskAPIImpl() {
    }

    public static synchronized ZohoDeskAPIImpl getInstance() {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl();
        }
        return instance;
    }
}
