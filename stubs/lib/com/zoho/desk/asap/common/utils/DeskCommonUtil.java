// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.utils
// .DeskCommonUtil; the SDK can't be had. The members the tree's com.zoho files call:
// getInstance, getThemeColor and getLanguage; and, for the KB and community adapters, showLogoText,
// the time helpers (getDisplayTime, calculateTimeElapsed, getDisplayTimeString), getAccentColor,
// getDeskLayoutColor, setWebViewProps and getLocalisedString.
package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zoho.desk.common.asap.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Helpers shared by the portal's screens. */
public class DeskCommonUtil {

    private static DeskCommonUtil instance;

    public static synchronized DeskCommonUtil getInstance() {
        if (instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    /**
     * The colour the theme of {@code context} gives attribute {@code attr}; the colour resource
     * {@code defaultColor} when the theme has no colour for it.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, defaultColor);
    }

    /**
     * The language the app chose for the portal; null when it chose none (the SDK's setter is
     * not called by this app), so the device's language is used.
     */
    public String getLanguage() {
        return null;
    }

    // ---- Knowledge base and community adapters ----

    /** Background colours of the letter logos, picked by the item's id so a row keeps its colour. */
    private static final int[] LOGO_COLORS = {0xFF5C6BC0, 0xFF26A69A, 0xFFEF6C00, 0xFF8D6E63, 0xFFAB47BC, 0xFF42A5F5, 0xFF66BB6A, 0xFFEC407A};

    /** The portal's time formats: ISO-8601 in UTC, with or without milliseconds. */
    private static final String[] PORTAL_TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    /**
     * Shows the picture at {@code imageUrl} in {@code imageView}, or, when there is none, the first
     * letter of {@code name} in {@code logoView} on a round background coloured by {@code id}. The
     * view not used is hidden. {@code token} is the user's token for the portal's own images; the
     * stand-in's images are plain addresses, fetched without it.
     */
    public static void showLogoText(Context context, String name, ImageView imageView, TextView logoView, String imageUrl, String id, String token) {
        if (!TextUtils.isEmpty(imageUrl)) {
            logoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(imageUrl).into(imageView);
            return;
        }
        imageView.setVisibility(View.GONE);
        logoView.setVisibility(View.VISIBLE);
        String trimmed = name != null ? name.trim() : "";
        logoView.setText(trimmed.isEmpty() ? "" : trimmed.substring(0, 1).toUpperCase(Locale.getDefault()));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(LOGO_COLORS[Math.abs((id != null ? id : trimmed).hashCode() % LOGO_COLORS.length)]);
        logoView.setBackground(circle);
        logoView.setTextColor(Color.WHITE);
    }

    /**
     * The moment {@code portalTime} (ISO-8601 in UTC, as the portal sends times, such as
     * "2021-03-04T10:15:30.000Z") names, in milliseconds since the epoch; 0 when it is null or
     * not such a time.
     */
    public long getDisplayTime(Context context, String portalTime) {
        if (TextUtils.isEmpty(portalTime)) {
            return 0;
        }
        for (String pattern : PORTAL_TIME_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                Date date = format.parse(portalTime);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                // try the next format
            }
        }
        return 0;
    }

    /** How long ago {@code time} (milliseconds since the epoch) was, such as "5 minutes ago"; shortened ("5 min. ago") when {@code abbreviated}. */
    public String calculateTimeElapsed(Context context, long time, boolean abbreviated) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
    }

    /** The date and time {@code portalTime} (see getDisplayTime) names, as the device shows dates. */
    public String getDisplayTimeString(Context context, String portalTime) {
        return DateUtils.formatDateTime(context, getDisplayTime(context, portalTime),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The theme's accent colour (colorAccent), or the portal's default accent. */
    public int getAccentColor(Context context) {
        return getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
    }

    /** The theme's colour of the portal's layouts (deskLayoutColor), or the portal's default background. */
    public int getDeskLayoutColor(Context context) {
        return getThemeColor(context, R.attr.deskLayoutColor, R.color.desk_light_theme_background);
    }

    /**
     * Sets {@code webView} up to show a topic's or a comment's HTML inside a list: no background of
     * its own, no zoom or scroll bars, text scaled with the user's font size.
     */
    public void setWebViewProps(Context context, WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(Math.round(100 * context.getResources().getConfiguration().fontScale));
    }

    /** String {@code resId} in the language chosen for the portal (getLanguage), or the app's. */
    public String getLocalisedString(Context context, int resId) {
        String language = getLanguage();
        if (TextUtils.isEmpty(language)) {
            return context.getString(resId);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration).getString(resId);
    }

    // ---- end of knowledge base and community adapters ----

    // ---- Tickets: for the tree's ticket files, getColorMap, getFullDisplayDate, getLocalisedString
    // with an argument, getAlertDialog, isDarkTheme and the push notification handlers
    // (addPushNotificationInterface, handleNotification) ----

    /** The handlers of push notifications the portal's modules have added. */
    private final java.util.List<ZDPortalPushNotificationInterface> pushNotificationInterfaces = new java.util.ArrayList<>();

    /** The colours (as "#RRGGBB") the portal shows ticket statuses in, by status. */
    public static java.util.HashMap<String, String> getColorMap() {
        java.util.HashMap<String, String> colors = new java.util.HashMap<>();
        colors.put("Open", "#2E9E5B");
        colors.put("On Hold", "#E59B12");
        colors.put("Escalated", "#D9453D");
        colors.put("Closed", "#7F8C8D");
        return colors;
    }

    /** The date, with its year, and time {@code time} (milliseconds since the epoch) names, as the device shows them. */
    public String getFullDisplayDate(Context context, long time) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** String {@code resId} (with one %s) in the portal's language (see getLocalisedString), {@code argument} put in. */
    public String getLocalisedString(Context context, int resId, String argument) {
        String language = getLanguage();
        if (TextUtils.isEmpty(language)) {
            return context.getString(resId, argument);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration).getString(resId, argument);
    }

    /** A builder of the portal's dialogs, in the theme of {@code context}. */
    public static androidx.appcompat.app.AlertDialog.Builder getAlertDialog(Context context) {
        return new androidx.appcompat.app.AlertDialog.Builder(context);
    }

    /**
     * Whether the theme of {@code context} is dark: its isLightTheme attribute is false, or, when
     * the theme does not say, the device is in night mode.
     */
    public static boolean isDarkTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data == 0;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Adds a handler of the push notifications the app hands the portal (handleNotification). */
    public synchronized void addPushNotificationInterface(ZDPortalPushNotificationInterface notificationInterface) {
        if (!pushNotificationInterfaces.contains(notificationInterface)) {
            pushNotificationInterfaces.add(notificationInterface);
        }
    }

    /** Hands push notification {@code notificationId} (its data, as the push service sent it) to every handler added. */
    public void handleNotification(Context context, java.util.Map notificationData, int notificationId) {
        java.util.List<ZDPortalPushNotificationInterface> handlers;
        synchronized (this) {
            handlers = new java.util.ArrayList<>(pushNotificationInterfaces);
        }
        for (ZDPortalPushNotificationInterface handler : handlers) {
            handler.handleNotification(context, notificationData, notificationId);
        }
    }

    // ---- end of tickets ----
}
