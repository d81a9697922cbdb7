// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** One unit of work: the JobService to run, its tag and its extras. */
public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final Bundle extras;
    // Recorded only: the stand-in runs each job once, so it neither retries nor replaces.
    final RetryStrategy retryStrategy;
    final boolean replaceCurrent;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        extras = b.extras;
        retryStrategy = b.retryStrategy;
        replaceCurrent = b.replaceCurrent;
    }

    /** Builder got from FirebaseJobDispatcher.newJobBuilder(). */
    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** The job; a service and a tag are required. */
        public Job build() {
            // Only a missing service or tag is refused here; the library's validator also checks
            // more, such as the trigger and the retry windows.
            if (service == null) {
                throw new IllegalStateException("A job needs a service");
            }
            if (tag == null || tag.isEmpty()) {
                throw new IllegalStateException("A job needs a tag");
            }
            return new Job(this);
        }
    }
}
