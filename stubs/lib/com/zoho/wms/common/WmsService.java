// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.WmsService; the wms library
// can't be had. The member the tree's PXRCloseChat uses: LIVEDESK, the service a request is for.
package com.zoho.wms.common;

/** The services a wms request can be addressed to. */
public final class WmsService {

    /** The live-chat (SalesIQ) service. */
    public static final String LIVEDESK = "livedesk";

    private WmsService() {
    }
}
