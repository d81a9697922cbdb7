/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and passes refreshed
 * registration tokens to TokenJobService for upload. onMessageReceived reads the title and body,
 * preferring the data payload over the notification block. It may also fetch an image, and it
 * calls sendNotification only when both texts are non-empty. The image comes from Glide first and
 * from a plain URL connection if Glide throws. When both fail, the notification shows the app logo
 * in big-text style instead of a big picture, and each notification opens SplashScreenActivity.
 */
package com.app.retail360retailer.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.splash.SplashScreenActivity
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import kotlin.random.Random

class ElsaMessagingService : FirebaseMessagingService() {

    companion object {
        const val ACTION_APP_NOTIFICATION = "action_notification"
        private const val REQUEST_CODE_PREFERRED_SCREEN = 2002
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        System.out.print("Token: -" + "Message data payload: " + remoteMessage.data)
        // The optional image address comes from the "image-url" data key, and a missing or empty
        // value skips the download.
        var url: String? = remoteMessage.data["image-url"]; //to get the image from firebase

        // Data payload keys win, and the notification block's title and body are used only when
        // the matching data key is absent.
        var title: String? = remoteMessage.data["title"]
        if (title == null) {
            title = remoteMessage.notification?.title
        }
        var message: String? = remoteMessage.data["message"]
        if (message == null) {
            message = remoteMessage.notification?.body
        }
        var bitmapImage: Bitmap? = null
        if (!url.isNullOrEmpty()) {
            bitmapImage = getImage(url)
        }

        // A message that lacks either a title or a text is dropped without any notification.
        if (title.isNullOrEmpty() || message.isNullOrEmpty()) return
        sendNotification(title, message, bitmapImage)
    }

    /**
     * Called when a new FCM registration token is issued; the token is handed to the server.
     */
    override fun onNewToken(token: String) {
        // Only the arrival of a token is logged, never its value.
        Log.e("Refreshed token:", "received")

        sendRegistrationToServer(token)
    }

    /**
     * A null token schedules nothing; otherwise the upload is handed to a dispatcher job.
     */
    private fun sendRegistrationToServer(token: String?) {
        token?.let {
            TokenJobService.schedule(this@ElsaMessagingService, token)
        }
   }

    private fun getPendingIntent(intent: Intent): PendingIntent? {
        return PendingIntent.getActivity(this, REQUEST_CODE_PREFERRED_SCREEN, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getPendingIntentWithBackStack(intent: Intent): PendingIntent? {
        return TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }


    /**
     * On API 26 and later the channel decides importance, sound, badge, vibration and lights.
     * Android applies these when the channel id is first created and keeps the sound and vibration
     * settings on later calls with the same id.
     */
    private fun getNotificationChannel(channelId: String, defaultSoundUri: Uri): NotificationChannel {
        return NotificationChannel(
            channelId,
            "myELSA",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setSound(
                defaultSoundUri,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            setShowBadge(true)
            enableVibration(true)
            enableLights(true)
        }
    }

    private fun getLargeIcon(): Bitmap? {
        return BitmapFactory.decodeResource(resources, R.drawable.logo_retail_360)
    }

    /**
     * Glide's submit().get() blocks the calling thread until the bitmap loads. Any exception from
     * it falls through to a direct download, so null is returned only if both routes fail.
     */
    private fun getImage(imageURL: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            System.out.print(imageURL + "token")
            val futureTarget = Glide.with(this@ElsaMessagingService).asBitmap().load(imageURL).submit()
            bitmap = futureTarget.get()
        } catch (exception: Exception) {
            Log.e("token", "Glide fetch bitmap from url failed.", exception)
            bitmap = getBitmapFromURL(imageURL)
        }
        return bitmap
    }

    private fun sendNotification(title: String, message: String, bitmapImage: Bitmap?) {

        val channelId = getString(R.string.elsa_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent for the splash screen.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo_retail_360)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // Before API 26 there are no channels, so the sound is set on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(this).createNotificationChannel(
                getNotificationChannel(channelId, defaultSoundUri)
            )
        } else {
            notificationBuilder.setSound(defaultSoundUri)
        }

        // Without an image, the app logo is the large icon and the full text expands. With one,
        // the image serves as both the large icon and the expanded picture, and the text becomes
        // the summary.
        if (bitmapImage == null) {
            notificationBuilder.setLargeIcon(getLargeIcon())
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        } else {
            notificationBuilder.setLargeIcon(bitmapImage)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmapImage)
                        .setSummaryText(message)
                )
        }

        // A random id per call lets a new notification stack instead of replacing the
        // previous one.
        getNotificationManager(this).notify(Random.nextInt(), notificationBuilder.build())
    }

    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Any failure, such as a malformed address or a network error, yields null, and decodeStream
     * also returns null for data it cannot decode.
     */
    private fun getBitmapFromURL(imageURL: String): Bitmap? {
        return try {
            val url = URL(imageURL)
            val urlConnection = url.openConnection()
            urlConnection.doInput = true
            urlConnection.connect()
            val input = urlConnection.getInputStream()
            BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            null
        }
    }

}
