// Stand-in for Google Play services' LocationSettingsRequest (play-services-location): the location
// requests whose device settings a SettingsClient checks.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> requests;
    LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public List<LocationRequest> getLocationRequests() { return Collections.unmodifiableList(requests); }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        // Asks for the resolution dialog to be shown; the stand-in's resolution is always the
        // location settings screen.
        public Builder setAlwaysShow(boolean show) {
            // The flag is dropped, while in Play services it changes how the resolution dialog is
            // offered.
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
