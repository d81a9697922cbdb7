// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
// The stand-in never retries, so the strategy is only recorded on the job.
package com.firebase.jobdispatcher;

/** How a failed job would be retried. */
public final class RetryStrategy {

    /** Exponential back-off. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    /**
     * This strategy holds no policy or back-off times, unlike the library's strategies, which
     * carry them.
     */
    private RetryStrategy() {
    }
}
