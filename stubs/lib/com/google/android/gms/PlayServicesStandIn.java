// Stand-in for the device's Google Play services (the app com.google.android.gms), which a
// Robolectric host lacks: its instance-ID service, which gives the served firebase-iid a registration
// token when asked by the "com.google.iid.TOKEN_REQUEST" broadcast, and its push delivery, which hands
// an FCM message to the app as the "com.google.android.c2dm.intent.RECEIVE" broadcast. The tests put
// it on the host (testing/PlayServicesHost.kt): its package, holding the permission to send to apps,
// and this receiver. The served firebase-iid and firebase-messaging run unchanged against it.
package com.google.android.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Answers token requests with one token per app installation, sender and scope, kept as Play services keeps them. */
public final class PlayServicesStandIn extends BroadcastReceiver {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String SEND_PERMISSION = "com.google.android.c2dm.permission.SEND";

    /**
     * Tokens live only in this static map, and none is ever removed or replaced. A key keeps its
     * first token while the process lasts, and every request is answered with a token.
     */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final AtomicInteger messageIds = new AtomicInteger();

    /** Registers the token service with the host, through the app's [context]. */
    public static void install(Context context) {
        IntentFilter filter = new IntentFilter("com.google.iid.TOKEN_REQUEST");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new PlayServicesStandIn(), filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new PlayServicesStandIn(), filter);
        }
    }

    /** The tokens given out so far. */
    public static Collection<String> issued() {
        return new ArrayList<>(tokens.values());
    }

    /**
     * Delivers a data message from [sender] to the app of [context], as the FCM host does: to each of
     * the app's receivers of the message whose permission Play services holds. A device runs a receiver
     * in its own app's context, but Robolectric hands it the sender's, and Play services' package
     * context has no application in this process; so the stand-in checks the permission for Play
     * services and sends the message, addressed to the receiver, through the app's context.
     */
    public static void deliver(Context context, String sender, Bundle data) {
        // The message reaches the app only as this broadcast. Nothing goes through the FCM
        // servers, so no collapse key, priority or time to live is applied; the only extras are
        // the data, the sender and the message id.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(context.getPackageName())
                .putExtras(data)
                .putExtra("from", sender)
                .putExtra("google.message_id", "0:" + System.currentTimeMillis() + "%" + messageIds.incrementAndGet());
        PackageManager packages = context.getPackageManager();
        for (ResolveInfo receiver : packages.queryBroadcastReceivers(intent, 0)) {
            String permission = receiver.activityInfo.permission;
            if (permission == null || packages.checkPermission(permission, PACKAGE) == PackageManager.PERMISSION_GRANTED) {
                context.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
            }
        }
    }

    /**
     * A request carries the app's installation id ("appid"), the sender, the scope, the request id
     * ("kid", "|ID|n|") and the messenger to answer through; the answer is a REGISTRATION intent
     * whose "registration_id" is the request id followed by the token.
     */
    @Override
    public void onReceive(Context context, Intent request) {
        String key = request.getStringExtra("appid") + "|" + request.getStringExtra("sender") + "|" + request.getStringExtra("scope");
        String token = tokens.computeIfAbsent(key, k -> request.getStringExtra("appid") + ":APA91b" + randomText());
        Message answer = Message.obtain();
        answer.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", request.getStringExtra("kid") + token);
        try {
            ((Messenger) request.getParcelableExtra("google.messenger")).send(answer);
        } catch (RemoteException e) {
            Log.w("PlayServicesStandIn", "the app is gone", e);
        }
    }

    private static String randomText() {
        byte[] bytes = new byte[96];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
