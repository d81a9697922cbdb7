// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.pex.PEXResponse; the wms
// library can't be had. The member the tree's PXRCloseChat calls: get, the response data.
package com.zoho.wms.common.pex;

/** A response from the service: its decoded data (Hashtables, ArrayLists and plain values). */
public class PEXResponse {

    private final Object data;

    public PEXResponse(Object data) {
        this.data = data;
    }

    public Object get() {
        return data;
    }
}
