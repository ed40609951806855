// Stand-in for Google Play services' SettingsClient (play-services-location). The device's location
// settings are android.location.LocationManager's providers (which a run or test sets through
// Robolectric): a high-accuracy request needs GPS, any other request GPS or network. A provider
// that is off gives RESOLUTION_REQUIRED, resolved by the system's location settings screen; a
// device without the provider gives SETTINGS_CHANGE_UNAVAILABLE.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Answers at once from LocationManager alone, while the library asks Play services to make the
     * check.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> present = manager.getAllProviders();
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            List<String> needed = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? Arrays.asList(LocationManager.GPS_PROVIDER)
                    : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
            boolean anyPresent = false;
            boolean anyEnabled = false;
            for (String provider : needed) {
                if (!present.contains(provider)) continue;
                anyPresent = true;
                anyEnabled |= manager.isProviderEnabled(provider);
            }
            if (!anyPresent) {
                return Tasks.forException(new ApiException(
                        new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "SETTINGS_CHANGE_UNAVAILABLE")));
            }
            if (!anyEnabled) {
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "RESOLUTION_REQUIRED", settings)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
