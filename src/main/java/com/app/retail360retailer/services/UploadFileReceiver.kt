/*
 * Turns an upload broadcast from UploadFileService into a call on the given UploadCallback. It
 * reads the status, flag, message and link extras the service sets, then calls onFileUpdated for a
 * success status and onFileUpdateError for anything else.
 */
package com.app.retail360retailer.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.retail360retailer.services.UploadFileService.Companion.BUNDLE_KEY_EXTRA_FLAG
import com.app.retail360retailer.services.UploadFileService.Companion.BUNDLE_KEY_FILE_URL
import com.app.retail360retailer.services.UploadFileService.Companion.BUNDLE_KEY_MESSAGE
import com.app.retail360retailer.services.UploadFileService.Companion.BUNDLE_KEY_STATUS
import com.app.retail360retailer.services.UploadFileService.Companion.STATUS_ERROR
import com.app.retail360retailer.services.UploadFileService.Companion.STATUS_SUCCESS

class UploadFileReceiver(
    private val mListener: UploadFileService.UploadCallback
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, data: Intent?) {
        // A missing status counts as STATUS_ERROR, so the broadcast then goes to the error
        // callback.
        val status = data?.getIntExtra(BUNDLE_KEY_STATUS, STATUS_ERROR)
        // The service may put a null flag; it reaches the callback as an empty string.
        val extraFlag = data?.getStringExtra(BUNDLE_KEY_EXTRA_FLAG) ?: ""
        // A null Intent or a missing message throws here, before any callback runs.
        val message = data!!.getStringExtra(BUNDLE_KEY_MESSAGE) ?: throw NullPointerException()
        when (status) {
            STATUS_SUCCESS -> {
                // Only success broadcasts need a link; without one this throws and no callback
                // runs.
                val fileUrl = data.getStringExtra(BUNDLE_KEY_FILE_URL) ?:
                throw NullPointerException()
                mListener.onFileUpdated(fileUrl, message, extraFlag)
            }
            else -> {
                mListener.onFileUpdateError(message, extraFlag)
            }
        }
    }

}
