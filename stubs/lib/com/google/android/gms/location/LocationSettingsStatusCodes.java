// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** The answers of a settings check. */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
