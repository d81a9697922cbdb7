// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.constants.UrlUtil;
// the SDK can't be had and Zoho's SalesIQ service can't be reached. The member the tree's
// GetAppStatus calls: getServiceUrl. It points at no outside host: the system property
// "salesiq.service.url" may point it at a server on this machine; by default it is a closed local
// port, so requests fail at once (as with no network connection to SalesIQ).
package com.zoho.livechat.android.constants;

/** The address of the SalesIQ service. */
public class UrlUtil {

    /** System property holding the service's base URL (no trailing slash), e.g. http://127.0.0.1:8089. */
    public static final String SERVICE_URL_PROPERTY = "salesiq.service.url";

    /** Port 0 on the loopback address: nothing listens there, so a connection is refused. */
    static final String UNREACHABLE_SERVICE_URL = "http://127.0.0.1:0";

    private UrlUtil() {
    }

    public static String getServiceUrl() {
        String url = System.getProperty(SERVICE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return UNREACHABLE_SERVICE_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
