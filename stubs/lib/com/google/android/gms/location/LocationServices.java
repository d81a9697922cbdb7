// Stand-in for Google Play services' fused location (play-services-location), which the Robolectric host
// can't serve: the served client only talks to a Play services package signed with Google's own
// certificate, over its private service interface. This one works over Android's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The entry points: the fused client, the settings check (as SettingsApi and as SettingsClient) and the
 * API that a GoogleApiClient is built with. The settings satisfy a request when the device's GPS is on,
 * or, for one that doesn't ask for high accuracy, its network location; else the answer is
 * RESOLUTION_REQUIRED, resolved by the device's location settings screen.
 */
public final class LocationServices {
    private static final Api.ClientKey<Client> KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                    return new Client(looper, callbacks);
                }
            }, KEY);

    /**
     * The result is ready the moment it is returned, and the client need not have connected; in
     * the library, the check runs in Play services once the client is connected.
     */
    public static final SettingsApi SettingsApi = (client, request) ->
            PendingResults.immediatePendingResult(new LocationSettingsResult(check(client.getContext(), request)), client);

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    /** The provider whose locations answer [request]: GPS for high accuracy, else network; the other one when only it is on. */
    static String provider(LocationManager manager, LocationRequest request) {
        boolean exact = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        String first = exact ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = exact ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // With high accuracy, GPS off and network on, this gives network; with both off it gives
        // GPS, the first choice. The fused provider's blending of sources isn't imitated.
        return manager.isProviderEnabled(first) || !manager.isProviderEnabled(second) ? first : second;
    }

    static Status check(Context context, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest each : request.getRequests()) {
            boolean served = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || (each.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            if (!served) {
                // The resolution opens the system location settings screen, where Play services
                // would instead show its own dialog asking to turn location on.
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                // Only this code or success is ever returned. SETTINGS_CHANGE_UNAVAILABLE, which
                // the library gives when the settings can't be changed, never comes from here.
                return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", settings);
            }
        }
        return Status.RESULT_SUCCESS;
    }

    /** The API's connection: there is no service to bind, so it connects at once, reporting on the client's looper. */
    static final class Client implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private boolean connected;

        Client(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            connected = true;
            handler.post(() -> progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            handler.post(() -> callbacks.onConnected(null));
        }
        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOut) { }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }
}
