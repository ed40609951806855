// Stand-in for io.realm.mongodb.AppConfiguration (Realm's App Services client): the app id only.
package io.realm.mongodb;

public class AppConfiguration {

    private AppConfiguration() {
    }

    public static class Builder {

        /**
         * appId is dropped here; Realm's Builder rejects an empty one.
         */
        public Builder(String appId) {
        }

        public AppConfiguration build() {
            return new AppConfiguration();
        }
    }
}
