// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.ASAPLocale; the SDK can't be had. The getters the tree's
// DeskKBLangUtil and DeskKBLangSpinnerAdapter call (getLocale, getName), and a constructor for
// whatever answers the portal's settings from the local store.
package com.zoho.desk.asap.api.response;

/** A language the help centre is offered in. */
public class ASAPLocale {

    private final String locale;
    private final String name;

    public ASAPLocale(String locale, String name) {
        this.locale = locale;
        this.name = name;
    }

    /** The locale code, such as "en". */
    public String getLocale() {
        return locale;
    }

    /** The language's name as shown to the user. */
    public String getName() {
        return name;
    }
}
