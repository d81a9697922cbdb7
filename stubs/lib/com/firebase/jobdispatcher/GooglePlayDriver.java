// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
// There is no Google Play scheduler here: the driver starts the job's service itself.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Runs jobs by starting their JobService in this app. */
public final class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    int run(Job job) {
        Intent intent = new Intent(context, job.service);
        intent.putExtra(JobService.EXTRA_TAG, job.tag);
        if (job.extras != null) {
            intent.putExtra(JobService.EXTRA_JOB_EXTRAS, job.extras);
        }
        try {
            // Android refuses startService from a background app on API 26 and later with
            // IllegalStateException; the library would still schedule the job.
            return context.startService(intent) != null ? 0 : 1;
        } catch (IllegalStateException | SecurityException e) {
            Log.w("FirebaseJobDispatcher", "could not start job " + job.tag, e);
            return 1;
        }
    }
}
