/*
 * Uploads a local file to S3 in the background and reports the outcome through a local broadcast.
 * Callers queue work with enqueueWork, which packs the path and an optional flag into an Intent;
 * onHandleWork unpacks it and builds a TransferUtility that starts the upload. A TransferListener
 * then updates a progress notification, resumes failed transfers up to a limit, and on completion
 * or final failure sends BROADCAST_UPDATE_FILE with a status, message and flag, plus a link on
 * success. The retry counter lives in the companion object, so every instance of the service
 * shares it.
 */
package com.app.retail360retailer.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amazonaws.ClientConfiguration
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.text

import java.io.File

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.notificationManager

class UploadFileService : JobIntentService(), AnkoLogger {

    private val TAG = "UploadFileService"

    companion object {
        /**
         * UploadFileReceiver reads the same extra keys and status values from this action.
         */
        const val BROADCAST_UPDATE_FILE = "com.app.retail360retailer:BROADCAST_UPDATE_FILE"

        const val BUNDLE_KEY_STATUS = "com.app.retail360retailer:BUNDLE_KEY_STATUS"
        const val BUNDLE_KEY_MESSAGE = "com.app.retail360retailer:BUNDLE_KEY_MESSAGE"
        const val BUNDLE_KEY_FILE_URL = "com.app.retail360retailer:BUNDLE_KEY_FILE_URL"
        const val BUNDLE_KEY_EXTRA_FLAG = "com.app.retail360retailer:BUNDLE_KEY_EXTRA_FLAG"

        const val STATUS_SUCCESS = 1
        const val STATUS_ERROR = 2

        private const val CHANNEL_ID = "upload::channel"
        private const val EXTRA_FILE_PATH = "file_path"

        /**
         * Connection and socket timeouts in milliseconds, passed to the S3 client configuration.
         */
        private const val CONNECTION_TIMEOUT = 70000
        private const val SOCKET_TIMEOUT = 70000

        private const val JOB_ID = 1001
        private const val NOTIFICATION_ID = 1001

        /** Retries of the current upload; set back to 0 when an upload starts, so each one gets three. */
        private var retryCount = 0
        /**
         * Resumes allowed before a failure is reported. With 3, the fourth FAILED state sends the
         * error broadcast.
         */
        private var MAX_RETRY_COUNT = 3

        /**
         * Every call uses the same job ID, so the uploads share one JobIntentService queue. The
         * flag travels untouched and comes back in the result broadcast so the caller can tell
         * uploads apart.
         */
        fun enqueueWork(ctx: Context, path: String, extraFlag: String = "") {
            val intent = Intent()
            intent.putExtra(EXTRA_FILE_PATH, path)
            intent.putExtra(BUNDLE_KEY_EXTRA_FLAG, extraFlag)
            enqueueWork(ctx, UploadFileService::class.java, JOB_ID, intent)
        }
    }

    interface UploadCallback {
        fun onFileUpdated(fileURL: String, message: String, extraFlag: String)
        fun onFileUpdateError(message: String, extraFlag: String)
    }

    /**
     * A missing path throws before the try block. Errors raised while the upload is being set up
     * are caught and printed. The upload's result arrives later through the listener, not through
     * this method's return.
     */
    override fun onHandleWork(intent: Intent) {
        val fileUrl = intent.getStringExtra(EXTRA_FILE_PATH) ?: throw NullPointerException()
        val extraFlag = intent.getStringExtra(BUNDLE_KEY_EXTRA_FLAG)
        try {
            uploadWithTransferUtility(fileUrl, extraFlag)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each run of whitespace in the name becomes one "+", so "my  report.xlsx" yields
     * "my+report.xlsx" after the base address.
     */
    fun createLink(fileName: String): String {
        val url = "http://files.example/uploads/"
        return url + fileName.replace("\\s+".toRegex(), "+")
    }

    private fun uploadWithTransferUtility(
        myFile: String, extraFlag: String?
    ) {
        sendNotification("Started Uploading....               0%")
        // The network-loss handler is obtained before the TransferUtility is built so the transfer
        // service has it.
        TransferNetworkLossHandler.getInstance(applicationContext)
        val clientConfiguration = ClientConfiguration()
        // These are the SDK's own request retries, separate from the retryCount resumes done in
        // the listener.
        clientConfiguration.maxErrorRetry = 3
        clientConfiguration.connectionTimeout = CONNECTION_TIMEOUT
        clientConfiguration.socketTimeout = SOCKET_TIMEOUT
        val transferUtilityOptions = TransferUtilityOptions()
        transferUtilityOptions.transferThreadPoolSize = 10
        val bucket = "uploads"
        val transferUtility = TransferUtility.builder()
            .context(applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(
                AmazonS3Client(
                    AWSMobileClient.getInstance(),
                    Region.getRegion(Regions.US_WEST_2),
                    clientConfiguration
                )
            )
            .transferUtilityOptions(transferUtilityOptions)
            .build()
        // The object key is "uploads/" plus the file name, with the bucket taken from the
        // configuration passed to the builder. Two files with the same name therefore get the same
        // key.
        val file = File(myFile)
        retryCount = 0
        try {
            var uploadObserver =
                transferUtility.upload("$bucket/${file.name}", file)

// Attach a listener to the observer to get state update and progress notifications
            uploadObserver.setTransferListener(object : TransferListener {

                override fun onStateChanged(id: Int, state: TransferState) {
                    if (TransferState.COMPLETED == state) {
                        // Handle a completed upload.
                        val intent = Intent(BROADCAST_UPDATE_FILE)
                        intent.putExtra(BUNDLE_KEY_STATUS, STATUS_SUCCESS)
                        intent.putExtra(BUNDLE_KEY_FILE_URL, createLink(file.name))
                        intent.putExtra(BUNDLE_KEY_EXTRA_FLAG, extraFlag)
                        intent.putExtra(BUNDLE_KEY_MESSAGE, text(R.string.msg_file_update))
                        val broadcaster = LocalBroadcastManager.getInstance(applicationContext)
                        broadcaster.sendBroadcast(intent)

                    } else if (state == TransferState.FAILED) {
                        // At the limit, error listeners are told.
                        if (retryCount == MAX_RETRY_COUNT) {
                            handleError(extraFlag)

                        } else {
                            retryCount++
                            Log.d("awsClient", "reryinUpload iter " + retryCount)
                            // Resuming returns a fresh observer, so the same listener is attached
                            // again to keep receiving state changes.
                            uploadObserver = transferUtility.resume(id)
                            uploadObserver.setTransferListener(this)
                        }
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Example: 512 of 2048 bytes gives 0.25 × 100 = 25. If the total is 0, the
                    // result is NaN, which converts to 0.
                    val percentage = ((bytesCurrent.toFloat() / bytesTotal.toFloat()) * 100).toInt()
                    // All updates reuse NOTIFICATION_ID, so each one replaces the previous text.
                    if (percentage < 100) {
                        sendNotification("Uploading....               " + percentage + "%")
                    } else {
                        sendNotification("Upload Completed....        " + percentage + "%")
                    }
                }

                // Transfer errors are only logged here. The error broadcast comes from the FAILED
                // state in onStateChanged or from the catch block below.
                override fun onError(id: Int, ex: Exception) {
                    ex.printStackTrace()
                    Log.d(TAG,"${ex.localizedMessage} ${ex.message} id $id ex = $ex")
                }
            })
        } catch (ex: java.lang.Exception) {
            // Failures thrown while the upload starts skip the retry logic and go straight to the
            // error broadcast.
            handleError(extraFlag)
            Log.d(TAG, "uploadWithTransferUtility: $ex")
            Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleError(extraFlag: String?) {
        val intent = Intent(BROADCAST_UPDATE_FILE)
        intent.putExtra(BUNDLE_KEY_STATUS, STATUS_ERROR)
        intent.putExtra(BUNDLE_KEY_EXTRA_FLAG, extraFlag)
        // Unlike the success message, this error text is a literal rather than a string resource.
        intent.putExtra(BUNDLE_KEY_MESSAGE, "Failed to upload")
        val broadcaster = LocalBroadcastManager.getInstance(applicationContext)
        broadcaster.sendBroadcast(intent)
    }

    private fun sendNotification(message: String) {
        // Notification channels exist from Android O. Creating the channel on every call is
        // harmless because a channel with an existing ID is not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                text(R.string.channel_name_upload),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = text(R.string.channel_desc_upload)

            notificationManager.createNotificationChannel(channel)
        }

        // setWhen uses the current time, so each progress update shows the moment it was sent.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(text(R.string.app_name))
            .setContentText(message)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_baseline_excel_upload_24)

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
