// Stand-in for the insurer's back-office data behind its HTTP services: loads the JSON data files under
// /stubs/insurer/ and the sync settings, keeps the state the services change (registrations, devices, OTPs,
// uploads, answers, purchases...) and offers the look-ups and formats the handlers share.
package stubs.insurer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    final JsonObject config, plans, notificationStates = new JsonObject();
    final JsonArray members, authorizations, doctors, providers, drugs, pharmacies, templates, invitations, answers, forms;
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    final Map<String, List<byte[]>> files = new HashMap<>();
    final Map<String, JsonObject> otp = new HashMap<>();
    int seq = 1;

    Data() {
        config = load("/stubs/insurer/config.json").getAsJsonObject();
        members = load("/stubs/insurer/members.json").getAsJsonObject().getAsJsonArray("members");
        plans = load("/stubs/insurer/plans.json").getAsJsonObject().getAsJsonObject("plans");
        authorizations = load("/stubs/insurer/authorizations.json").getAsJsonObject().getAsJsonArray("authorizations");
        JsonObject p = load("/stubs/insurer/providers.json").getAsJsonObject();
        doctors = p.getAsJsonArray("doctors");
        providers = p.getAsJsonArray("providers");
        JsonObject ph = load("/stubs/insurer/pharmacies.json").getAsJsonObject();
        drugs = ph.getAsJsonArray("drugs");
        pharmacies = ph.getAsJsonArray("pharmacies");
        JsonObject q = load("/stubs/insurer/questionnaires.json").getAsJsonObject();
        templates = q.getAsJsonArray("templates");
        invitations = q.getAsJsonArray("invitations");
        answers = q.getAsJsonArray("answers");
        forms = load("/stubs/insurer/forms.json").getAsJsonObject().getAsJsonArray("forms");
        for (JsonElement e : load("/stubs/realm/SettingsApps.json").getAsJsonObject().getAsJsonArray("SettingsOrmProd")) {
            JsonObject row = e.getAsJsonObject();
            settings.put(s(row, "strDescription"), s(row, "value"));
        }
    }

    private static JsonElement load(String resource) {
        try (InputStream in = Data.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing data file " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- settings ----

    /** The URL path of a base URL setting, e.g. "/insured-access"; "\u0000" when the setting is missing. */
    String basePath(String key) {
        String v = settings.get(key);
        if (v == null) return "\u0000";
        String path = URI.create(v).getPath();
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The path a method setting names, without a leading slash. */
    String method(String key) {
        String v = settings.getOrDefault(key, "\u0000");
        return v.startsWith("/") ? v.substring(1) : v;
    }

    // ---- members ----

    /** Finds a member by card in any written form (with or without dashes or country prefix). */
    JsonObject member(String card, String country) {
        String d = digits(card), c = digits(country);
        if (d.isEmpty()) return null;
        JsonObject found = null;
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (digits(s(m, "card")).equals(d)) return m;
        }
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            String cc = s(m, "countryCode");
            if ((c.isEmpty() || c.equals(cc)) && digits(s(m, "card").substring(cc.length() + 1)).equals(d)) {
                if (found != null) return null;
                found = m;
            }
        }
        return found;
    }

    JsonObject holder(JsonObject m) {
        return m.has("holder") ? member(s(m, "holder"), "") : m;
    }

    /** The holder first, then the holder's dependents. */
    List<JsonObject> family(JsonObject m) {
        JsonObject h = holder(m);
        List<JsonObject> out = new ArrayList<>();
        out.add(h);
        for (JsonElement e : members) {
            if (s(e.getAsJsonObject(), "holder").equals(s(h, "card"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject plan(JsonObject m) {
        return plans.getAsJsonObject(s(holder(m), "policy"));
    }

    JsonObject country(String code) {
        JsonObject c = config.getAsJsonObject("countries").getAsJsonObject(code);
        return c == null ? new JsonObject() : c;
    }

    String currency(JsonObject m) {
        return s(country(s(m, "countryCode")), "currency");
    }

    /** Card number without the country prefix, e.g. "1234568" for "502-1234568-01". */
    static String cardNumberPart(String card) {
        String[] parts = card.split("-");
        return parts.length > 1 ? parts[1] : card;
    }

    JsonObject authorization(String number) {
        for (JsonElement e : authorizations) {
            if (s(e.getAsJsonObject(), "number").equals(number)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject drug(String mdp) {
        for (JsonElement e : drugs) {
            if (s(e.getAsJsonObject(), "mdpDrugCode").equals(mdp)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject pharmacy(String code) {
        for (JsonElement e : pharmacies) {
            if (s(e.getAsJsonObject(), "providerCode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The directory rows (doctors or providers) of one provider. */
    List<JsonObject> directoryRows(String code, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonArray list : new JsonArray[]{doctors, providers}) {
            for (JsonElement e : list) {
                JsonObject r = e.getAsJsonObject();
                if (s(r, "codigoProveedor").equals(code) && (type.isEmpty() || s(r, "tipoProveedor").equals(type))) out.add(r);
            }
        }
        return out;
    }

    JsonObject template(int providerType) {
        for (JsonElement e : templates) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("providerTypes")) {
                if (t.getAsInt() == providerType) return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject invitation(String token) {
        for (JsonElement e : invitations) {
            if (s(e.getAsJsonObject(), "token").equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    void record(String kind, JsonObject o) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
    }

    int next() {
        return seq++;
    }

    // ---- dates and numbers ----

    static LocalDate today() {
        String fixed = System.getProperty("insurer.today");
        return fixed == null ? LocalDate.now() : LocalDate.parse(fixed);
    }

    static String dmy(LocalDate d) {
        return d.format(DMY);
    }

    /** Reads d/M/yyyy, dd-MM-yyyy or yyyy-MM-dd; null when it is none of them. */
    static LocalDate date(String s) {
        String[] p = s.trim().split("[/\\-]");
        try {
            if (p.length != 3) return null;
            if (p[0].length() == 4) return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean sameDate(String a, String b) {
        LocalDate x = date(a);
        return x != null && x.equals(date(b));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String amount(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    // ---- JSON ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if (kv[k + 1] != null) o.add((String) kv[k], el(kv[k + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(el(o));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }
}
