// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

/** The answer of SettingsClient.checkLocationSettings when the settings are satisfied. */
public final class LocationSettingsResponse {
    /**
     * The response carries nothing; the library's getLocationSettingsStates has no counterpart
     * here.
     */
    LocationSettingsResponse() {
    }
}
