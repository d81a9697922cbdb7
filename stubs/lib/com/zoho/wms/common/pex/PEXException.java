// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.pex.PEXException; the wms
// library can't be had. Caught by the tree's PXRCloseChat: thrown when a request can't be sent.
package com.zoho.wms.common.pex;

/** A request could not be sent. */
public class PEXException extends Exception {

    public PEXException(String message) {
        super(message);
    }
}
