// Stand-in for Google Play services' LocationSettingsResponse (play-services-location): the answer of
// a settings check that found the device's location settings good enough.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    /**
     * Holds no settings states, unlike the library's response.
     */
    LocationSettingsResponse() {}
}
