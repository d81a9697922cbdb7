/*
 * Checks push handling end to end. A picture is uploaded and its FilePath is sent in a push with a
 * title and message. The notification must carry that text and picture, open SplashScreenActivity
 * and stand beside earlier ones. A second test waits for the token job started with an issued
 * token.
 */
package com.app.retail360retailer.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.splash.SplashScreenActivity
import com.app.retail360retailer.utils.NetworkService
import com.google.android.gms.PlayServicesStandIn
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** A push delivered as the FCM host does is shown with its title, text and picture, opens the app and doesn't replace the one before; a new token goes to the token job. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {
    @get:Rule val server = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushWithPictureIsPostedAndOpensTheApp() {
        // An 8 by 6 PNG encoded in memory; its width later shows that the notification's picture
        // is this upload.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "offer.png", png.toByteArray().toRequestBody("image/png".toMediaType())).build()
        // The upload goes straight to the server address held in the property NetworkService
        // reads, on its S3 upload path.
        val url = System.getProperty(NetworkService.BACKEND_PROPERTY) + "/aws_portal_upload/awsResourceUploadController/uploadToS3Bucket/1"
        val reply = OkHttpClient().newCall(Request.Builder().url(url).post(upload).build()).execute().body!!.string()
        // The reply's responseList holds one entry, and its FilePath is the picture's location
        // sent in the push.
        val picture = JsonParser.parseString(reply).asJsonObject["responseList"].asJsonArray[0].asJsonObject["FilePath"].asString

        // Delivered with the app's gcm_defaultSenderId as sender and the data keys title, message
        // and image-url.
        PlayServicesStandIn.deliver(app, app.getString(R.string.gcm_defaultSenderId),
            bundleOf("title" to "Diwali offer", "message" to "20% off all phones", "image-url" to picture))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits, because the notification isn't yet posted when deliver returns.
        waitFor { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single().extras
        assertEquals("Diwali offer", shown.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("20% off all phones", shown.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(8, (shown.get(Notification.EXTRA_PICTURE) as Bitmap).width)
        // The tap target is the intent saved in the notification's PendingIntent, and it must name
        // SplashScreenActivity.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, opens.component!!.className)

        // a second push stands beside the first
        PlayServicesStandIn.deliver(app, app.getString(R.string.gcm_defaultSenderId),
            bundleOf("title" to "Holi offer", "message" to "10% off all phones", "image-url" to picture))
        // Two notifications mean the second one was posted under its own id instead of replacing
        // the first.
        waitFor { notifications.allNotifications.size == 2 }
    }

    @Test
    fun newTokenIsHandedToTheTokenJob() {
        var jobs = emptyList<Intent>()
        // The assignment inside the condition keeps the last list read, for the checks below.
        waitFor { jobs = tokenJobs(); jobs.isNotEmpty() }
        val job = jobs.single()
        // The token in the job's extras, found in the jobdispatcher bundle under
        // TokenJobService.EXTRA_KEY_TOKEN, must be one that issued() handed out.
        assertTrue(job.getBundleExtra("com.firebase.jobdispatcher.EXTRAS")!!.getString(TokenJobService.EXTRA_KEY_TOKEN) in PlayServicesStandIn.issued())
    }

    /** The token jobs started so far; firebase-iid starts them from its own thread, so a read that meets a start is tried again. */
    private fun tokenJobs(): List<Intent> = try {
        shadowOf(app).allStartedServices.filter { it.component?.className == TokenJobService::class.java.name }
    } catch (e: ConcurrentModificationException) {
        emptyList()
    }
}
