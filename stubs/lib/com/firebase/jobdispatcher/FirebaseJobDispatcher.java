// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
// Scheduling runs the job at once: the job's service is started with its tag and extras.
package com.firebase.jobdispatcher;

/** Builds jobs and hands them to its driver to run. */
public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    /** A builder for a job to pass to schedule(). */
    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Runs the job now (it has no constraints or trigger): starts its JobService, which calls
     * onStartJob with the job's extras. Returns 0 when the service was started, 1 otherwise.
     */
    public int schedule(Job job) {
        return driver.run(job);
    }
}
