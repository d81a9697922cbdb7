// Stand-in for the Zoho "wms" push-transport interface com.zoho.wms.common.pex.PEXEventHandler;
// the wms library can't be had. The callbacks the tree's PXRCloseChat implements.
package com.zoho.wms.common.pex;

/** Told how a PEXRequest goes. */
public interface PEXEventHandler {

    /** Before the request is sent. */
    void onBeforeSend(PEXEvent event);

    /** A part of the response has come. */
    void onProgress(PEXResponse response);

    /** The whole response has come; {@code success} is false when the service reported an error. */
    void onComplete(PEXResponse response, boolean success);

    /** No response came in time. */
    void onTimeOut(PEXEvent event);

    /** The request succeeded. */
    void onSuccess(PEXResponse response);

    /** The request failed. */
    void onFailure(PEXError error);
}
