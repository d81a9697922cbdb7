// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher 0.8.5), which the
// registry does not serve: the members fcm/TokenJobService.kt calls, written for it.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** What a running job was scheduled with. */
public final class JobParameters {

    final int startId;
    private final Bundle extras;

    JobParameters(Bundle extras, int startId) {
        this.extras = extras;
        this.startId = startId;
    }

    /** The extras given to Job.Builder.setExtras, or null. */
    public Bundle getExtras() {
        // Only the extras are offered here; the library's JobParameters also reports the tag,
        // trigger and constraints.
        return extras;
    }
}
