// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

/** What a caller asks of the location updates: how exact, how often, and how many. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3_600_000;
    private long fastestInterval = 600_000;
    private int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() { return priority; }
    /**
     * None of these setters checks its value, while the library's throw IllegalArgumentException
     * for a negative interval or for a count of 0 or less.
     */
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public long getInterval() { return interval; }
    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    public long getFastestInterval() { return fastestInterval; }
    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }
    public int getNumUpdates() { return numUpdates; }
    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
}
