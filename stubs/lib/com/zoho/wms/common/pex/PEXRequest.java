// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.pex.PEXRequest; the wms
// library can't be had. The members the tree's PXRCloseChat calls: the constructor (service, path
// and parameters), setMethod, addHeader and setHandler, and getHandler for the
// sender (the tree's LiveChatAdapter stand-in).
package com.zoho.wms.common.pex;

import java.util.Hashtable;

/** A request to a wms service: where it goes, its parameters, method, headers and handler. */
public class PEXRequest {

    private final String service;
    private final String path;
    private final Hashtable<String, String> params;
    private final Hashtable<String, String> headers = new Hashtable<String, String>();
    private String method = "GET";
    private PEXEventHandler handler;

    public PEXRequest(String service, String path, Hashtable<String, String> params) {
        this.service = service;
        this.path = path;
        this.params = params != null ? params : new Hashtable<String, String>();
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }

    public PEXEventHandler getHandler() {
        return handler;
    }
}
