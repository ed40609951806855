// Stand-in support (not Firebase API): reads the Firebase stand-ins' data files from the class path
// (/stubs/firebase/*.json, from stubs/data/firebase) and gives the loopback address of the insurer's
// services stand-in, which serves the Storage files.
package stubs.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class StubData {
    private static final String DATA_BASE = "http://127.0.0.1:18080";

    private StubData() {}

    /** The file /stubs/firebase/{name} parsed, or null when it is not on the class path. */
    public static JsonElement read(String name) {
        try (InputStream in = StubData.class.getResourceAsStream("/stubs/firebase/" + name)) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/firebase/" + name, e);
        }
    }

    /** The insurer stand-in's base URL; the system property insurer.port overrides the port. */
    public static String insurerBase() {
        return "http://127.0.0.1:" + System.getProperty("insurer.port", "18080");
    }

    /** A data value with the data files' insurer address moved to the port in use. */
    public static String localize(String value) {
        return value.replace(DATA_BASE, insurerBase());
    }

    /** A JSON scalar as the SDKs hand it out: whole numbers as Long, others as Double, Boolean or String. */
    public static Object scalar(com.google.gson.JsonPrimitive p) {
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }

    /** Runs r on the main thread, as the SDKs deliver their callbacks. */
    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
