// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.comm
// .LiveChatAdapter; the SDK and Zoho's "wms" push transport can't be had. The tree's PXRCloseChat
// uses it without an import, so it is in the comm package: getStatus, Status.CONNECTED and
// process. There is no connection to SalesIQ: the status stays DISCONNECTED and process fails.
package com.zoho.livechat.android.comm;

import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

/** SalesIQ's connection over the wms transport. */
public class LiveChatAdapter {

    /** The state of the connection. */
    public enum Status {
        CONNECTED, DISCONNECTED
    }

    private LiveChatAdapter() {
    }

    /** Always DISCONNECTED: the SalesIQ service can't be reached. */
    public static Status getStatus() {
        return Status.DISCONNECTED;
    }

    /**
     * Sends the request over the connection. With no connection, the request's handler is told
     * onFailure and a PEXException is thrown.
     */
    public static void process(PEXRequest request) throws PEXException {
        String message = "No connection to SalesIQ";
        if (request != null && request.getHandler() != null) {
            request.getHandler().onFailure(new PEXError(message));
        }
        throw new PEXException(message);
    }
}
