// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api.util
// .ZohoDeskPrefUtil; the SDK and Zoho's help-desk service can't be had. The members the tree's
// compiled com.zoho files call. The SDK fills these settings from the desk's portal settings; here
// they are read from a local preferences file, "ZohoDeskPortalSettings", whose missing keys give
// the settings of a public help centre with knowledge base and community on and no live chat.
// The KB and community code also asks for the department and community category it is limited to,
// the signed-in user's id (same file) and whether a user is signed in (ZohoDeskPortalSDK).
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPLocale;

import java.util.ArrayList;
import java.util.List;

/** The help portal's settings, kept on the device. */
public class ZohoDeskPrefUtil {

    static final String PREFS = "ZohoDeskPortalSettings";

    private static ZohoDeskPrefUtil instance;

    private final SharedPreferences prefs;

    /** The application, for ZohoDeskPortalSDK. */
    private final Context context;

    private ZohoDeskPrefUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The settings of the running application (one instance per application, like ZohoDeskPortalSDK). */
    public static synchronized ZohoDeskPrefUtil getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ZohoDeskPrefUtil(application);
        }
        return instance;
    }

    /** Whether the desk's community (forum) is on; key "isForumVisible", default true. */
    public boolean isForumVisible() {
        return prefs.getBoolean("isForumVisible", true);
    }

    /** Whether the help centre is open without signing in; key "isHelpCenterPublic", default true. */
    public boolean isHelpCenterPublic() {
        return prefs.getBoolean("isHelpCenterPublic", true);
    }

    /** Whether live chat has been started for this app; key "isLiveChatInitiated", default false. */
    public boolean isLiveChatInitiated() {
        return prefs.getBoolean("isLiveChatInitiated", false);
    }

    /** Whether the knowledge base is on; key "isKBVisible", default true. The SDK spells it so. */
    public boolean isKBVisisble() {
        return prefs.getBoolean("isKBVisible", true);
    }

    /**
     * The languages the help centre is offered in, from key "locales" as "code=name" pairs
     * separated by commas (such as "en=English,hi=Hindi"); null when the key is missing.
     */
    public List<ASAPLocale> getLocales() {
        String value = prefs.getString("locales", null);
        if (value == null) {
            return null;
        }
        List<ASAPLocale> locales = new ArrayList<>();
        for (String pair : value.split(",")) {
            String[] parts = pair.split("=", 2);
            if (!parts[0].trim().isEmpty()) {
                locales.add(new ASAPLocale(parts[0].trim(), parts.length > 1 ? parts[1].trim() : parts[0].trim()));
            }
        }
        return locales;
    }

    /** The help centre's main language; key "primaryLocale", default "en". */
    public String getPrimaryLocale() {
        return prefs.getString("primaryLocale", "en");
    }

    // ---- Knowledge base and community ----

    /** The department whose knowledge base and community are shown; key "departmentId", null (all) by default. */
    public String getDepartmentId() {
        return prefs.getString("departmentId", null);
    }

    /** The community category the community is limited to (its sub-categories are shown); key "communityCategoryId", null (all) by default. */
    public String getCommunityCategoryId() {
        return prefs.getString("communityCategoryId", null);
    }

    /** Whether a portal user is signed in (ZohoDeskPortalSDK.setUserToken). */
    public boolean isUserSignedIn() {
        return ZohoDeskPortalSDK.getInstance(context).isUserSignedIn();
    }

    /** The desk's id of the signed-in portal user, as digits; key "currentUserId", "-1" (nobody) by default. */
    public String getCurrentUserID() {
        return prefs.getString("currentUserId", "-1");
    }

    // ---- end of knowledge base and community ----
}
