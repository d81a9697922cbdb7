/*
 * Tests the exchange comment picture. After a gallery pick, the picture goes to S3 through a
 * JobIntentService and its link is saved with the comment. With no bucket, the upload is refused
 * until the retries run out. RunningJobScheduler makes enqueued jobs run, and Cognito and S3
 * servers start on ports taken from system properties.
 */
package com.app.retail360retailer.services

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.app.JobIntentService
import com.app.retail360retailer.R
import com.app.retail360retailer.aws.CognitoStandIn
import com.app.retail360retailer.aws.S3StandIn
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeCommentActivity
import com.app.retail360retailer.utils.IntentUtil
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** The device's job scheduler: enqueued work goes at once to a new instance of its JobIntentService, on a worker thread. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RunningJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        // Robolectric.setupService creates the class named by the job and runs its onCreate, so
        // every enqueue gets a fresh service.
        val service = Robolectric.setupService(Class.forName(job.service.className).asSubclass(Service::class.java))
        // onHandleWork is protected in JobIntentService, so it is made accessible; invoking the
        // base declaration still runs the service's own override.
        val handle = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        // A separate thread lets enqueue return at once, so the tests must wait for the upload's
        // effects.
        thread { handle.invoke(service, work.intent) }
        // The superclass still records the job as scheduled.
        return super.enqueue(job, work)
    }
}

/** A picture picked for an exchange comment goes to S3 through UploadFileService (AWSMobileClient's credentials from Cognito). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RunningJobScheduler::class])
class PictureUploadTest {
    @get:Rule val server = BackendRule()
    private val cognito = CognitoStandIn().apply { start(Integer.getInteger("aws.cognito.port")) }
    private lateinit var s3: S3StandIn

    @After fun stopStandIns() { cognito.stop(); s3.stop() }

    /** The comment dialog of an active exchange, with a picture picked from the gallery. */
    private fun pickPicture(vararg buckets: String): Pair<ExchangeCommentActivity, Dialog> {
        // Only the named buckets accept uploads.
        s3 = S3StandIn(*buckets).apply { start(Integer.getInteger("aws.s3.port")) }
        val app = RuntimeEnvironment.getApplication()
        logIn("7", true)
        // The activity is opened with exchangeId 1, the id this first inserted row is expected to
        // get.
        server.backend.store.insert("exchange", "exchange_id", JsonObject().apply {
            addProperty("organisation_id", 7); addProperty("final_submission_status", 1); addProperty("status", 0)
        })
        val screen = Robolectric.buildActivity(ExchangeCommentActivity::class.java, Intent().putExtra("exchangeId", 1)).setup().get()
        screen.findViewById<View>(R.id.addCommentFab)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Granted before the click, so the add-image button goes straight to the picker.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<View>(R.id.btnAddImage).performClick()
        // A 64 by 48 JPEG written with javax.imageio, which runs on the JVM without Android's
        // encoder.
        val picture = File(screen.cacheDir, "shelf.jpg").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // Answers the activity the screen started, as a gallery would, with the file's uri as the
        // result data.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        return screen to dialog
    }

    @Test
    fun thePictureIsStoredAndItsLinkGoesWithTheComment() {
        val (_, dialog) = pickPicture("uploads")
        val stored = s3.objects("uploads")
        // Both the stored object and the hidden progress bar are needed before the dialog is used
        // again.
        waitFor { stored.isNotEmpty() && dialog.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        val file = File(IntentUtil.imageUri!!.path!!)
        // The object key is the bucket name followed by the file name, and its bytes must match
        // the file at IntentUtil.imageUri.
        assertArrayEquals(file.readBytes(), stored.getValue("uploads/${file.name}").bytes)

        dialog.findViewById<EditText>(R.id.etRemarks).setText("Photo of the back")
        dialog.findViewById<View>(R.id.changeStatus).performClick()
        val comments = server.backend.store.rows("exchange_comment")
        // The first lambda supplies the text reported if the wait fails, here the server console.
        waitFor({ "${server.console}" }) { comments.isNotEmpty() }
        // The comment's image field must hold the files host's address for that same object.
        assertEquals("http://files.example/uploads/${file.name}", comments.single().string("image"))
    }

    @Test
    fun aRefusedUploadFailsAfterTheServicesRetries() {
        pickPicture()  // no bucket: S3 refuses every PUT
        // The expected toast joins both failure messages on two lines.
        waitFor({ "${ShadowToast.getTextOfLatestToast()}, ${s3.refused} refused" }) { ShadowToast.getTextOfLatestToast() == "Failed to add Image\nFailed to upload" }
        assertEquals(4, s3.refused.get())  // the first try and three retries
    }
}
