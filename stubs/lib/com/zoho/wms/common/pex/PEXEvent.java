// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.pex.PEXEvent; the wms
// library can't be had. Only named by the tree's PXRCloseChat (in PEXEventHandler callbacks).
package com.zoho.wms.common.pex;

/** A step in the life of a request (sending, timing out). */
public class PEXEvent {
}
