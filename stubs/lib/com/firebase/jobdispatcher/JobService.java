// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
// A plain started Service: each start delivered by GooglePlayDriver runs onStartJob once; the
// service stops when the job says it is done (false from onStartJob, or jobFinished). Nothing
// reschedules or stops jobs early, so onStopJob is never called by the stand-in.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service a job runs in. */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    static final String EXTRA_JOB_EXTRAS = "com.firebase.jobdispatcher.EXTRAS";

    /** Starts the job; true when work goes on and jobFinished will be called later. */
    public abstract boolean onStartJob(JobParameters job);

    /** Called when a running job must stop; true asks for it to be run again. */
    public abstract boolean onStopJob(JobParameters job);

    /** Reports that the job started by onStartJob is done. The stand-in never reschedules. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        stopSelf(job.startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        JobParameters job = new JobParameters(intent.getBundleExtra(EXTRA_JOB_EXTRAS), startId);
        if (!onStartJob(job)) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
