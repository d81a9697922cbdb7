// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.pex.PEXError; the wms
// library can't be had. Only named by the tree's PXRCloseChat (in onFailure).
package com.zoho.wms.common.pex;

/** Why a request failed. */
public class PEXError {

    private final String message;

    public PEXError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
