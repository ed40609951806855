// Stand-in for Google Play services' GoogleApiClient (play-services-base). The stand-in services
// (see com.google.android.gms.location) answer without a connection to Google Play services, so
// there is nothing to connect to.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    GoogleApiClient() {}

    public void connect() {}

    public static final class Builder {
        public Builder(Context context) {}

        /**
         * Drops the API, unlike the library's builder.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
