// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The locations of one delivery, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /**
     * Only the list is offered; the library's getLastLocation is not.
     */
    public List<Location> getLocations() {
        return locations;
    }
}
