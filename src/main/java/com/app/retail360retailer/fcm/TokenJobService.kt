/*
 * Defers handling of an FCM registration token to a FirebaseJobDispatcher job. schedule builds a
 * job whose extras carry the token under EXTRA_KEY_TOKEN, with a fixed tag and replace-current
 * set, so a newer token supersedes a pending job with that tag. The dispatcher later starts this
 * service, and onStartJob reads the token back from the same key.
 */
package com.app.retail360retailer.fcm

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.RetryStrategy
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import java.util.Locale

class TokenJobService : JobService() {
    private val disposable = CompositeDisposable()
    private val scheduler = SchedulerProvider()

    companion object {
        const val EXTRA_KEY_TOKEN = "com.creamson.language:EXTRA_KEY_TOKEN"

        /**
         * Schedules a FirebaseJobDispatcher job that carries the token.
         *
         * @param ctx   Android context
         * @param token The token to pass to the job
         */
        fun schedule(ctx: Context, token: String) {
            val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(ctx))
            dispatcher.schedule(create(token, dispatcher))
        }

        private fun create(token: String, dispatcher: FirebaseJobDispatcher): Job {
            val extras = Bundle()
            extras.putString(EXTRA_KEY_TOKEN, token)

            return dispatcher.newJobBuilder()
                .setService(TokenJobService::class.java) // the JobService that will be called
                .setTag("token-job-tag")
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setReplaceCurrent(true)
                .setExtras(extras)
                .build()
        }
    }

    /**
     * Returning false tells the dispatcher the job is done. True is returned only when the job,
     * its extras and the token are all present, which tells the dispatcher that work continues
     * until jobFinished is called.
     */
    override fun onStartJob(job: JobParameters?): Boolean {
        job ?: return false
        job.extras ?: return false
        return job.extras?.getString(EXTRA_KEY_TOKEN) != null
    }

    /**
     * Returning true asks the dispatcher to run the job again if it is stopped before finishing.
     */
    override fun onStopJob(job: JobParameters?): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // Avoids repeating the maker: manufacturer "abc" with model "abc 5" gives "Abc 5", and
        // with model "x1" gives "Abc x1".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
    }

    /**
     * Only the first character is upper-cased, so "abc" becomes "Abc". A string that already
     * starts upper-case is returned as is, and null or empty gives an empty string.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    private fun handleResponse(params: JobParameters, responseBody: ResponseBody?) {
        jobFinished(params, false)
        disposable.clear()
    }

    private fun handleError(params: JobParameters, error: Throwable) {
        jobFinished(params, false)
    }
}
