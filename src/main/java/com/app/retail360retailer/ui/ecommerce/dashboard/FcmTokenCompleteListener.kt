/*
 * Takes the Firebase instance ID result and sends its token to the activity's view model, paired
 * with the channel user ID from the session.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.util.Log

import com.app.retail360retailer.api.PostFCMCode
import com.app.retail360retailer.utils.SessionManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class FcmTokenCompleteListener(private val activity: EcomDashBoardActivity) :
    OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed task or a missing token becomes an empty string below, so the request is still
        // sent.
        val token = if (task.isSuccessful) task.result?.token else null
        Log.d(
            "TAG",
            "bindViews: $token ${SessionManager.getRetailerCode(activity)}"
        )
        activity.mViewModel.sendFCMToken(
            PostFCMCode(
                SessionManager.getChannelUserId(activity),
                token ?: ""
            )
        )
    }
}
