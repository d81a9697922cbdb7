// Stand-in for the Zoho Desk portal SDK (ASAP common) interface com.zoho.desk.asap.common.utils
// .ZDPortalPushNotificationInterface; the SDK can't be had. What the tree's TicketUtil implements to
// show the help centre's notifications: handleNotification, told of each push notification the app
// hands the portal (DeskCommonUtil.handleNotification).
package com.zoho.desk.asap.common.utils;

import android.content.Context;

import java.util.Map;

/** A handler of the portal's push notifications. */
public interface ZDPortalPushNotificationInterface {

    /** {@code notificationData}: the notification's data as the push service sent it (its "addInfo" names the sender). */
    void handleNotification(Context context, Map notificationData, int notificationId);
}
