// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** The answer of SettingsApi.checkLocationSettings. */
public final class LocationSettingsResult implements Result {
    private final Status status;

    /**
     * Only the status is kept; the library's result also offers getLocationSettingsStates.
     */
    LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
