// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.utils.NotificationUtil; the SDK can't be had. Written from the
// tree's TicketUtil, which has it show the help centre's push notifications (showNotification) and
// take them all down when the user's data is cleared (clearAllNotifications). The SDK's notification
// opens the ticket's screen, which is not rebuilt here: this one opens the app.
package com.zoho.desk.asap.asap_tickets.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Shows the help centre's notifications of ticket replies and updates. */
public class NotificationUtil {

    /** The notification channel of the help centre's notifications (Android 8 and later). */
    static final String CHANNEL_ID = "zoho_desk_tickets";

    private static NotificationUtil instance;

    private final Context context;
    private final Set<Integer> shownIds = new LinkedHashSet<>();

    private NotificationUtil(Context context) {
        this.context = context;
    }

    public static synchronized NotificationUtil getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new NotificationUtil(application);
        }
        return instance;
    }

    /**
     * Shows notification {@code notificationId}: its title is the data's "title" (the app's name
     * when there is none), its text the data's "message". Tapping it opens the app.
     */
    public void showNotification(Context context, int notificationId, Map notificationData) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Help centre", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Object title = notificationData != null ? notificationData.get("title") : null;
        Object message = notificationData != null ? notificationData.get("message") : null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null && !TextUtils.isEmpty(title.toString()) ? title.toString() : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message != null ? message.toString() : null)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(notificationId, builder.build());
        synchronized (shownIds) {
            shownIds.add(notificationId);
        }
    }

    /** Takes down every notification this class has shown. */
    public void clearAllNotifications() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shownIds) {
            if (manager != null) {
                for (int id : shownIds) {
                    manager.cancel(id);
                }
            }
            shownIds.clear();
        }
    }
}
