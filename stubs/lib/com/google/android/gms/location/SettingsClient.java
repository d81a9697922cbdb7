// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The task form of the settings check: fails with the resolution when the settings don't satisfy the requests. */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = LocationServices.check(context, request);
        // The task is already complete when returned, unlike the library's, which finishes after
        // Play services answers.
        return status.isSuccess() ? Tasks.forResult(new LocationSettingsResponse()) : Tasks.forException(new ResolvableApiException(status));
    }
}
