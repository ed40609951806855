// Stand-in for the insurer's HTTP services (insured-access methods, provider directory, drug purchase and
// dose, wallet link, registration/session/FCM API, token login, forms, documents and Storage files, and a plain
// page in place of the outside telemedicine portal): one small server on the loopback interface that computes
// every answer from the JSON data under /stubs/insurer/ (and the sync settings /stubs/realm/SettingsApps.json)
// and from the request. Tests read what it received and the members' state through the static methods below.
package stubs.insurer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InsurerServer {
    public static final int DEFAULT_PORT = 18080;
    static final Object LOCK = new Object();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Data data;
    private static final List<Exchange> REQUESTS = new ArrayList<>();
    private static final Map<String, Long> TOKENS = new HashMap<>();

    private InsurerServer() {
    }

    /** Starts the server once on 127.0.0.1 (port from system property insurer.port, else 18080). */
    public static int start() {
        return start(Integer.getInteger("insurer.port", DEFAULT_PORT));
    }

    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        System.setProperty("java.awt.headless", "true");
        synchronized (LOCK) {
            if (data == null) data = new Data();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", InsurerServer::handle);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "insurer-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads the data files and forgets every request, token, OTP, upload and state change. */
    public static void reset() {
        synchronized (LOCK) {
            data = new Data();
            REQUESTS.clear();
            TOKENS.clear();
        }
    }

    /** Makes every token issued so far stale, so the next call that sends one gets 401. */
    public static void expireTokens() {
        synchronized (LOCK) {
            TOKENS.replaceAll((k, v) -> 0L);
        }
    }

    public static List<Exchange> requests() {
        synchronized (LOCK) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /** The last request whose path contains pathPart, or null. */
    public static Exchange lastRequest(String pathPart) {
        synchronized (LOCK) {
            for (int i = REQUESTS.size() - 1; i >= 0; i--) {
                if (REQUESTS.get(i).path.contains(pathPart)) return REQUESTS.get(i);
            }
            return null;
        }
    }

    public static void clearRequests() {
        synchronized (LOCK) {
            REQUESTS.clear();
        }
    }

    /** A copy of the member's current record (email, phone, registration flags, devices, ...). */
    public static JsonObject member(String card) {
        synchronized (LOCK) {
            JsonObject m = data().member(card, "");
            return m == null ? null : m.deepCopy();
        }
    }

    /**
     * Copies of what the server stored, by kind: logins, otp, profiles, registrations, sessions, fcm, uploads,
     * discharges, answers, purchases, notificationsRead, wallet.
     */
    public static List<JsonObject> records(String kind) {
        synchronized (LOCK) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : data().records.getOrDefault(kind, Collections.emptyList())) out.add(o.deepCopy());
            return out;
        }
    }

    /** The bytes of each file uploaded under this idTransApp (the last upload's), or null. */
    public static List<byte[]> uploadedFiles(String idTransApp) {
        synchronized (LOCK) {
            return data().files.get(idTransApp);
        }
    }

    /** The one-time code last sent to the member (by SMS or e-mail), or null. */
    public static String lastOtp(String card) {
        synchronized (LOCK) {
            JsonObject m = data().member(card, "");
            JsonObject o = m == null ? null : data().otp.get(Data.s(m, "card"));
            return o == null ? null : Data.s(o, "code");
        }
    }

    private static Data data() {
        if (data == null) data = new Data();
        return data;
    }

    /** One request the server answered. headers has lower-case names; responseText is null for binary replies. */
    public static final class Exchange {
        public final String method, path, query, body;
        public final Map<String, String> headers;
        public final int status;
        public final String responseType, responseText;

        Exchange(Call c, Reply r) {
            method = c.method;
            path = c.path;
            query = c.query;
            headers = Collections.unmodifiableMap(c.headers);
            body = c.describeBody();
            status = r.status;
            responseType = r.type;
            responseText = r.type.startsWith("application/json") || r.type.startsWith("text/")
                    ? new String(r.body, StandardCharsets.UTF_8) : null;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + " -> " + status;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        Call c;
        try (InputStream in = ex.getRequestBody()) {
            c = new Call(ex, in.readAllBytes());
        }
        synchronized (LOCK) {
            try {
                c.data = data();
                r = route(c);
            } catch (Exception e) {
                e.printStackTrace();
                r = Reply.json(500, Data.obj("code", 500, "message", String.valueOf(e)));
            }
            REQUESTS.add(new Exchange(c, r));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Reply route(Call c) throws Exception {
        Data d = c.data;
        String p = c.path;
        if (p.endsWith("/api/v1/login")) return tokenLogin(c);
        if (p.endsWith("/api/v1/appRegisterUser") || p.endsWith("/api/v1/appRegisterFCM")
                || p.endsWith("/api/v1/appRegisterSession")) {
            return InsuredAccess.appApi(c, p.substring(p.lastIndexOf('/') + 1));
        }
        String insured = d.basePath("insured-access");
        if (p.startsWith(insured + "/")) return InsuredAccess.route(c, p.substring(insured.length() + 1));
        String payara = d.basePath("base_url_api_payara");
        if (p.startsWith(payara + "/") && p.substring(payara.length() + 1).equals(d.method("provider_postquestionary"))) {
            Reply denied = token(c, false);
            return denied != null ? denied : InsuredAccess.questionaryAnswers(c);
        }
        String card = d.basePath("base_url_digital_card");
        if (p.startsWith(card + "/")) return Documents.couponPage(c, c.param(c.queryFirstName()), false);
        if (p.startsWith("/coupons/")) return Documents.couponPage(c, p.substring("/coupons/".length()), true);
        if (p.startsWith("/wallet/save/")) return Documents.walletPage(c, p.substring("/wallet/save/".length()));
        if (p.startsWith("/forms/")) return Documents.form(c, p.substring("/forms/".length()));
        if (p.startsWith("/telemedicine/")) {
            return Reply.html("Página de prueba en lugar del portal de telemedicina",
                    "<p>El portal de telemedicina es un servicio externo; esta página lo sustituye en las pruebas.</p>");
        }
        if (p.startsWith("/documents/")) return Documents.conditions(c);
        if (p.startsWith("/storage/")) return Documents.storage(p.substring("/storage/".length()));
        if (p.startsWith("/v0/b/") && p.contains("/o/")) return Documents.storage(p.substring(p.indexOf("/o/") + 3));
        return Services.route(c);
    }

    /** Token login of the app itself (Remote Config api_username / api_password). */
    private static Reply tokenLogin(Call c) {
        JsonObject cfg = c.data.config.getAsJsonObject("tokenLogin");
        if (!Data.s(cfg, "username").equals(c.s("username")) || !Data.s(cfg, "password").equals(c.s("password"))) {
            return Reply.json(401, Data.obj("code", 401, "message", "Usuario o contraseña inválidos"));
        }
        long ttl = Long.getLong("insurer.tokenTtl", cfg.get("ttlSeconds").getAsLong());
        String t = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(t, System.currentTimeMillis() + ttl * 1000);
        return Reply.json(Data.obj("code", 200, "message", "OK", "data", t, "expiresIn", ttl));
    }

    /** Checks the bearer token: 401 for a stale one, and for a missing one when required. Null when accepted. */
    static Reply token(Call c, boolean required) {
        String h = c.header("authorization");
        if (h == null || h.isBlank()) {
            return required ? Reply.json(401, Data.obj("code", 401, "message", "Token requerido")) : null;
        }
        String t = h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
        Long until = TOKENS.get(t);
        if (until == null || until < System.currentTimeMillis()) {
            return Reply.json(401, Data.obj("code", 401, "message", "Token inválido o vencido"));
        }
        return null;
    }

    /** The parsed request: JSON body, form fields (urlencoded or multipart), files, query and headers. */
    static final class Call {
        final String method, path, query, base;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> queryParams = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final byte[] raw;
        final String text;
        JsonObject json = new JsonObject();
        Data data;

        Call(HttpExchange ex, byte[] raw) {
            this.raw = raw;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            query = ex.getRequestURI().getRawQuery();
            base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
            if (query != null) parseForm(query, queryParams);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                parseMultipart(type);
                text = "";
            } else {
                text = new String(raw, StandardCharsets.UTF_8);
                if (type.startsWith("application/x-www-form-urlencoded")) parseForm(text, fields);
                String t = text.trim();
                if (t.startsWith("{")) json = JsonParser.parseString(t).getAsJsonObject();
            }
        }

        String header(String name) {
            return headers.get(name);
        }

        /** The first non-blank value among these names, from the JSON body, the form fields or the query. */
        String s(String... names) {
            for (String n : names) {
                JsonElement e = json.get(n);
                String v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (v == null) v = fields.get(n);
                if (v == null) v = queryParams.get(n);
                if (v != null && !v.isBlank()) return v.trim();
            }
            return "";
        }

        /** The value sent under the field name that the sync setting settingKey names. */
        String f(String settingKey) {
            String name = data.settings.get(settingKey);
            return name == null ? "" : s(name);
        }

        String param(String name) {
            return name == null ? "" : queryParams.getOrDefault(name, "");
        }

        String queryFirstName() {
            return queryParams.isEmpty() ? null : queryParams.keySet().iterator().next();
        }

        String describeBody() {
            if (files.isEmpty() && fields.isEmpty() || !text.isEmpty()) return text;
            JsonObject o = new JsonObject();
            fields.forEach(o::addProperty);
            JsonArray fs = new JsonArray();
            for (Part f : files) fs.add(Data.obj("name", f.name, "fileName", f.fileName, "type", f.type, "size", f.bytes.length));
            o.add("files", fs);
            return o.toString();
        }

        private static void parseForm(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = all.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (all.startsWith("--", start)) break;
                int next = all.indexOf(delim, start);
                if (next < 0) break;
                String part = all.substring(start, next);
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd >= 0) {
                    String head = part.substring(0, headEnd);
                    int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
                    byte[] content = part.substring(headEnd + 4, Math.max(headEnd + 4, end)).getBytes(StandardCharsets.ISO_8859_1);
                    String name = attr(head, "name"), fileName = attr(head, "filename");
                    if (fileName == null) {
                        fields.put(name, new String(content, StandardCharsets.UTF_8));
                    } else {
                        String ct = "application/octet-stream";
                        for (String line : head.split("\r\n")) {
                            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ct = line.substring(13).trim();
                        }
                        files.add(new Part(name, fileName, ct, content));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String attr) {
            int i = head.indexOf("; " + attr + "=\"");
            if (i < 0) i = head.indexOf(";" + attr + "=\"");
            if (i < 0) return null;
            int s = head.indexOf('"', i) + 1;
            return head.substring(s, head.indexOf('"', s));
        }
    }

    static final class Part {
        final String name, fileName, type;
        final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement j) {
            return json(200, j);
        }

        static Reply json(int status, JsonElement j) {
            return new Reply(status, "application/json; charset=utf-8", Data.GSON.toJson(j).getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] b) {
            return new Reply(200, type, b);
        }

        static Reply html(String title, String bodyHtml) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                    + title + "</h2>" + bodyHtml + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound(String message) {
            return json(404, Data.obj("code", 404, "message", message));
        }
    }
}
