// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.utils.LiveChatUtil;
// the SDK can't be had. The members the tree's SalesIQ copies call: getScreenName, getAnnonID,
// getEmbedName, isConversationEnabled, getAVUID, getCVUID, getString, unescapeHtml,
// isArticlesAllowed, canShowArticleCategories, getRecentViewedArticles, getArticleDepartments and
// getOngoingChat. Visitor settings come from SalesIQ's preferences (DeviceConfig), the embed's
// settings from its stored "emprops" table, articles and chats from the local store.
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** SalesIQ's settings and data, as its screens and requests use them. */
public class LiveChatUtil {

    /** Preference: the portal (screen) name of the SalesIQ account. */
    public static final String PREF_SCREEN_NAME = "screenname";
    /** Preference: the anonymous id of this visitor. */
    public static final String PREF_ANNON_ID = "annonid";
    /** Preference: the visitor's ids in conversation mode. */
    public static final String PREF_AVUID = "avuid";
    public static final String PREF_CVUID = "cvuid";
    /** Preference: the embed's settings, a Hashtable in HttpDataWraper text form. */
    public static final String PREF_EMBED_PROPS = "emprops";

    /** Embed setting: the embed's name. */
    public static final String EMBED_NAME = "embedname";
    /** Embed setting: "true" when chats run as conversations. */
    public static final String EMBED_CONVERSATION = "conversation";
    /** Embed setting: "false" when the embed has its articles turned off. */
    public static final String EMBED_ARTICLES = "articles";

    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    private LiveChatUtil() {
    }

    public static String getScreenName() {
        return DeviceConfig.getPreferences().getString(PREF_SCREEN_NAME, null);
    }

    public static String getAnnonID() {
        return DeviceConfig.getPreferences().getString(PREF_ANNON_ID, null);
    }

    public static String getAVUID() {
        return DeviceConfig.getPreferences().getString(PREF_AVUID, null);
    }

    public static String getCVUID() {
        return DeviceConfig.getPreferences().getString(PREF_CVUID, null);
    }

    public static String getEmbedName() {
        return getEmbedProperty(EMBED_NAME);
    }

    public static boolean isConversationEnabled() {
        return Boolean.parseBoolean(getEmbedProperty(EMBED_CONVERSATION));
    }

    /** Articles are shown unless the embed's settings turn them off. */
    public static boolean isArticlesAllowed() {
        return !"false".equalsIgnoreCase(getEmbedProperty(EMBED_ARTICLES));
    }

    /** Departments open their categories when the stored articles have categories. */
    public static boolean canShowArticleCategories() {
        return CursorUtility.INSTANCE.hasArticleCategories();
    }

    /** One of the embed's stored settings; null when it or the settings are not stored. */
    private static String getEmbedProperty(String key) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        String embedPropStr = preferences.getString(PREF_EMBED_PROPS, null);
        if (embedPropStr == null) {
            return null;
        }
        Object embedProps = HttpDataWraper.getObject(embedPropStr);
        if (!(embedProps instanceof Hashtable)) {
            return null;
        }
        return getString(((Hashtable<?, ?>) embedProps).get(key));
    }

    /** The text of {@code value}; null for null. */
    public static String getString(Object value) {
        return value == null ? null : value.toString();
    }

    /** {@code text} with its HTML character references (named and numeric) replaced. */
    public static String unescapeHtml(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String replacement = decodeEntity(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement != null ? replacement : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String decodeEntity(String entity) {
        if (entity.charAt(0) == '#') {
            try {
                int codePoint = entity.length() > 1 && (entity.charAt(1) == 'x' || entity.charAt(1) == 'X')
                        ? Integer.parseInt(entity.substring(2), 16) : Integer.parseInt(entity.substring(1));
                return Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        switch (entity) {
            case "amp":
                return "&";
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            case "nbsp":
                return "\u00a0";
            default:
                return null;
        }
    }

    /** The viewed articles, most recently viewed first. */
    public static ArrayList<SalesIQArticle> getRecentViewedArticles() {
        return CursorUtility.INSTANCE.getRecentViewedArticles();
    }

    /** The loaded article departments; null until GetArticleDepartments has loaded them. */
    public static ArrayList<SalesIQArticleDepartments> getArticleDepartments() {
        return SalesIQCache.getArticleDepartments();
    }

    /** The chat going on; null when there is none. */
    public static SalesIQChat getOngoingChat() {
        return CursorUtility.INSTANCE.getOngoingChat();
    }
}
