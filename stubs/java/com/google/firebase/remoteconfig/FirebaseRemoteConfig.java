// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). fetch reads
// the project's published parameters (stubs/data/firebase/remote_config.json: key to value; a value
// that is not a JSON string is handed out as its JSON text); activate makes the fetched values the
// ones the getters return; keys never fetched fall back to the defaults set from a map or an XML
// resource (<defaultsMap><entry><key/><value/></entry>...), then to "" or 0.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import stubs.firebase.StubData;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * This is empty in each new process until activate, whereas Remote Config keeps activated
     * values on disk, so its getters return them after a restart.
     */
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private boolean fetchedActivated;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> map = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) { key = null; value = null; }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) map.put(key, value != null ? value : "");
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return setDefaultsAsync(map);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    /**
     * The interval is ignored. Every call rereads the file and marks the values as not yet
     * activated, so activate returns true again, whereas Firebase serves a fetch within the
     * interval from its cache.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        JsonElement data = StubData.read("remote_config.json");
        if (data == null || !data.isJsonObject()) {
            return Tasks.forException(new Exception("Remote Config fetch failed: no published parameters"));
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            String text = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v.getAsString() : v.toString();
            values.put(e.getKey(), StubData.localize(text));
        }
        fetched = values;
        fetchedActivated = false;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetchedActivated) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetchedActivated = true;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized long getLong(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            if (value == null) continue;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                // Not a number: the next source is tried, as the SDK does.
            }
        }
        return 0L;
    }
}
