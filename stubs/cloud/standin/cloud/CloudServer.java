/*
 * Stand-in for the cloud API server the app talks to: a plain local HTTP server (JDK
 * com.sun.net.httpserver + Gson) bound to 127.0.0.1, keeping its state in memory, seeded from
 * stubs/cloud/seed.json. It is not the real service; it only answers the calls the app makes,
 * in the envelope the app reads, and keeps what the app writes so the next read hands it back.
 *
 * Paths: relative service paths live under /BeSMART_release/v1/api/Android/, the absolute user
 * paths under /BeSMART_release/v1/api/iOS/. Handlers are split per area (UserApi, BoxApi, RoomApi,
 * ProgramApi, BoilerApi, LegacyPhp); this class does the routing, the envelope and the state.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Runs one in-process HTTP server on the loopback address, whose whole state is a single Gson tree
 * loaded from the seed file. Each request is logged, matched against the routes the area classes
 * registered, and handled under one lock. Writes therefore show up in the next read, but they last
 * only until reset() or the end of the process. Tests read the tree and the request log directly
 * through the static accessors, and hold() can stall matching requests to imitate a slow reply.
 */
public final class CloudServer {

    public static final String ROOT = "/BeSMART_release/v1/api/";
    public static final String ANDROID = "Android/";
    public static final String IOS = "iOS/";

    /** Error codes of the envelope. 6, 9, 10, 29 are the ones the app's screens tell apart. */
    public static final int ERR_PARAMS = 1;
    public static final int ERR_TOKEN = 2;
    public static final int ERR_LOGIN = 6;
    public static final int ERR_USERNAME_TAKEN = 9;
    public static final int ERR_EMAIL_TAKEN = 10;
    public static final int ERR_NO_DEVICE = 11;
    public static final int ERR_NOT_YOUR_BOX = 12;
    public static final int ERR_NO_THERMOSTAT = 13;
    public static final int ERR_NO_BOILER = 14;
    public static final int ERR_NOT_VERIFIED = 29;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Object LOCK = new Object();

    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject state;
    private static final List<JsonObject> requests = new ArrayList<>();
    private static final List<Route> routes = new ArrayList<>();
    private static volatile String held;

    private CloudServer() {
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the server on 127.0.0.1:port (0 = a free port) and returns the port. Idempotent. */
    public static int start(int port) {
        synchronized (LOCK) {
            if (server != null) return port();
            if (state == null) reset();
            // Routes are registered once per process and survive stop() and reset(); only the
            // state and the log are rebuilt.
            if (routes.isEmpty()) registerAll();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stand-in cloud server", e);
            }
            server.createContext("/", CloudServer::serve);
            executor = Executors.newFixedThreadPool(4);
            server.setExecutor(executor);
            server.start();
            return port();
        }
    }

    public static int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/BeSMART_release/v1/api/Android/" */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT + ANDROID;
    }

    public static boolean isRunning() {
        return server != null;
    }

    public static void stop() {
        synchronized (LOCK) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                server = null;
                executor = null;
            }
        }
    }

    /** Throws away all recorded state and requests and reloads the seed. */
    public static void reset() {
        synchronized (LOCK) {
            // Every write the app made is dropped here, and later reads see the seed file again.
            state = Seed.load();
            requests.clear();
            held = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        start(port);
        System.out.println("Stand-in cloud server listening; base URL: " + baseUrl());
        System.out.println("Log in as demo / demo123 (more users in stubs/cloud/seed.json).");
    }

    // ------------------------------------------------------------------ state accessors (for tests)

    /** The live state tree: {"users":[...], "boxes":{id:{...}}, "client_bindings":[...], "defaults":{...}}. */
    public static JsonObject state() {
        synchronized (LOCK) {
            if (state == null) reset();
            return state;
        }
    }

    public static JsonObject user(String username) {
        synchronized (LOCK) {
            for (JsonElement e : state().getAsJsonArray("users")) {
                if (username.equals(str(e.getAsJsonObject(), "username"))) return e.getAsJsonObject();
            }
            return null;
        }
    }

    public static JsonObject box(String boxId) {
        synchronized (LOCK) {
            JsonElement b = state().getAsJsonObject("boxes").get(boxId);
            return b == null ? null : b.getAsJsonObject();
        }
    }

    public static JsonObject thermostat(String boxId, String therId) {
        synchronized (LOCK) {
            JsonObject b = box(boxId);
            return b == null ? null : findThermostat(b, therId);
        }
    }

    /** The boiler of a box, or null if it has none. */
    public static JsonObject boiler(String boxId) {
        synchronized (LOCK) {
            JsonObject b = box(boxId);
            return b == null || !b.has("boiler") ? null : b.getAsJsonObject("boiler");
        }
    }

    /** Every Users/bind_client_id call, in order: {client_id, id, token, flag, type, accepted}. */
    public static JsonArray clientBindings() {
        synchronized (LOCK) {
            return state().getAsJsonArray("client_bindings");
        }
    }

    /** A copy of the request log: {method, path, query:{..}, form:{..}, error_code}. */
    public static List<JsonObject> requests() {
        synchronized (LOCK) {
            return new ArrayList<>(requests);
        }
    }

    /** The newest logged request whose path ends with pathEnd (e.g. "Thermostats/mode"), or null. */
    public static JsonObject lastRequest(String pathEnd) {
        synchronized (LOCK) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).get("path").getAsString().endsWith(pathEnd)) return requests.get(i);
            }
            return null;
        }
    }

    public static void clearRequests() {
        synchronized (LOCK) {
            requests.clear();
        }
    }

    /** A request whose path and query contain text waits, unserved and unlogged, until hold(null) or reset(): a late reply. */
    public static void hold(String text) {
        held = text;
    }

    // ------------------------------------------------------------------ routing

    /** A handler returns the envelope's message payload or throws ApiError. */
    public interface Handler {
        JsonElement handle(Req req);
    }

    /** A raw handler returns the whole response body (no envelope), for the legacy *.php calls. */
    public interface RawHandler {
        JsonElement handle(Req req);
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;
        final RawHandler raw;

        Route(String method, String pattern, Handler handler, RawHandler raw) {
            this.method = method;
            this.segs = pattern.split("/", -1);
            this.handler = handler;
            this.raw = raw;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segs.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** Registers routes; pattern is relative to /BeSMART_release/v1/api/, e.g. "Android/Boilers/reset". */
    public static final class Router {
        public void get(String pattern, Handler h) {
            routes.add(new Route("GET", pattern, h, null));
        }

        public void put(String pattern, Handler h) {
            routes.add(new Route("PUT", pattern, h, null));
        }

        public void post(String pattern, Handler h) {
            routes.add(new Route("POST", pattern, h, null));
        }

        public void raw(String method, String pattern, RawHandler h) {
            routes.add(new Route(method, pattern, null, h));
        }
    }

    private static void registerAll() {
        Router r = new Router();
        UserApi.register(r);
        BoxApi.register(r);
        RoomApi.register(r);
        ProgramApi.register(r);
        BoilerApi.register(r);
        LegacyPhp.register(r);
    }

    private static void serve(HttpExchange ex) throws IOException {
        // While the held text appears in the request's URI, the handler thread sleeps in 10 ms
        // steps before logging or routing. Clearing the hold or calling reset() releases it, and
        // an interrupt from stop() ends the wait early. The pool has four threads, so four held
        // requests stall every other call.
        for (String h = held; h != null && ex.getRequestURI().toString().contains(h); h = held) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        String body;
        int http = 200;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            Req req = new Req(ex.getRequestMethod(), rawPath,
                    parseForm(ex.getRequestURI().getRawQuery()), parseForm(readBody(ex)));
            JsonObject log = new JsonObject();
            log.addProperty("method", req.method);
            log.addProperty("path", req.path);
            log.add("query", GSON.toJsonTree(req.query));
            log.add("form", GSON.toJsonTree(req.form));
            synchronized (LOCK) {
                if (state == null) reset();
                requests.add(log);
                Route route = null;
                // Only paths under ROOT are matched. Routes are tried in registration order, and
                // the first match wins.
                if (rawPath.startsWith(ROOT)) {
                    String[] segs = decodeSegments(rawPath.substring(ROOT.length()));
                    for (Route rt : routes) {
                        Map<String, String> vars = rt.match(req.method, segs);
                        if (vars != null) {
                            route = rt;
                            req.vars.putAll(vars);
                            break;
                        }
                    }
                }
                if (route == null) {
                    http = 404;
                    body = GSON.toJson(envelope(false, ERR_PARAMS, new JsonPrimitive("Unknown API: " + req.method + " " + req.path)));
                    log.addProperty("error_code", ERR_PARAMS);
                } else if (route.raw != null) {
                    body = GSON.toJson(route.raw.handle(req));
                    log.addProperty("error_code", 0);
                } else {
                    JsonObject env;
                    try {
                        JsonElement msg = route.handler.handle(req);
                        env = envelope(true, 0, msg == null ? new JsonPrimitive("OK") : msg);
                    } catch (ApiError e) {
                        env = envelope(false, e.code, new JsonPrimitive(e.getMessage()));
                    }
                    log.addProperty("error_code", env.get("error_code").getAsInt());
                    body = GSON.toJson(env);
                }
            }
        } catch (RuntimeException e) {
            http = 500;
            body = GSON.toJson(envelope(false, ERR_PARAMS, new JsonPrimitive("Server error: " + e)));
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject envelope(boolean ok, int code, JsonElement message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("error_code", code);
        o.add("message", message);
        return o;
    }

    private static String[] decodeSegments(String rel) {
        String[] segs = rel.split("/", -1);
        // A literal '+' in a path segment is kept as a plus, because URLDecoder would otherwise
        // read it as a space. Form and query values still turn '+' into a space.
        for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i].replace("+", "%2B"));
        return segs;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
            return bo.toString("UTF-8");
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ request + helpers for the area files

    /** An API error: goes out as {"status":false,"error_code":code,"message":text}. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path variables, query and form fields, plus the look-ups every area needs. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, String> query;
        public final Map<String, String> form;

        Req(String method, String path, Map<String, String> query, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
        }

        /** A field from the path, else the form, else the query; null if none has it. */
        public String opt(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        /** Like opt, but a missing field is an error 1. */
        public String need(String name) {
            String v = opt(name);
            if (v == null) throw new ApiError(ERR_PARAMS, "Missing parameter: " + name);
            return v;
        }

        public int needInt(String name) {
            String v = need(name);
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_PARAMS, "Not a number: " + name + "=" + v);
            }
        }

        /** A temperature or other decimal field, kept as one-decimal text ("21.5"). */
        public String needDecimal(String name) {
            String v = need(name);
            try {
                return String.format(java.util.Locale.US, "%.1f", Float.parseFloat(v.trim().replace(',', '.')));
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_PARAMS, "Not a number: " + name + "=" + v);
            }
        }

        /** The user named by user_id whose token matches (error 2 otherwise). */
        public JsonObject user() {
            return userBy("user_id", "token");
        }

        public JsonObject userBy(String idField, String tokenField) {
            String uid = opt(idField);
            String token = opt(tokenField);
            JsonObject u = userById(uid);
            if (u == null || token == null || !token.equals(str(u, "token"))) {
                throw new ApiError(ERR_TOKEN, "Invalid user or token, please log in again");
            }
            return u;
        }

        /** The user's box named by wifi_box_id (error 12 if the box is not bound to the user). */
        public JsonObject box() {
            JsonObject u = user();
            String boxId = opt("wifi_box_id");
            if (boxId == null || !contains(u.getAsJsonArray("boxes"), boxId) || CloudServer.box(boxId) == null) {
                throw new ApiError(ERR_NOT_YOUR_BOX, "WiFi box not bound to this user");
            }
            return CloudServer.box(boxId);
        }

        public String boxId() {
            box();
            return opt("wifi_box_id");
        }

        /** The thermostat named by thermostat_id on the request's box (error 13 if not there). */
        public JsonObject thermostat() {
            return thermostat(need("thermostat_id"));
        }

        public JsonObject thermostat(String therId) {
            JsonObject t = findThermostat(box(), therId);
            if (t == null) throw new ApiError(ERR_NO_THERMOSTAT, "Thermostat not found");
            return t;
        }

        /** The boiler on the request's box (error 14 if the box has none). */
        public JsonObject boiler() {
            JsonObject b = box();
            if (!b.has("boiler") || b.get("boiler").isJsonNull()) throw new ApiError(ERR_NO_BOILER, "No boiler on this WiFi box");
            return b.getAsJsonObject("boiler");
        }
    }

    public static JsonObject userById(String uid) {
        if (uid == null) return null;
        for (JsonElement e : state().getAsJsonArray("users")) {
            if (uid.equals(str(e.getAsJsonObject(), "user_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject findThermostat(JsonObject box, String therId) {
        for (JsonElement e : box.getAsJsonArray("thermostats")) {
            if (str(e.getAsJsonObject(), "id").equals(therId)) return e.getAsJsonObject();
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            // Values are parsed as floats and truncated, so "21.5" gives 21 and "-0.5" gives 0.
            // Text that is not a number also gives 0.
            return (int) Float.parseFloat(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** A one-word text message ("OK") for setters. */
    public static JsonElement ok() {
        return new JsonPrimitive("OK");
    }

    /** "1,2,2,..." → [1,2,2,...]; error 1 unless it has exactly len entries within [min,max]. */
    public static JsonArray intList(String csv, int len, int min, int max) {
        JsonArray a = new JsonArray();
        String s = csv.trim();
        if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
        if (!s.isEmpty()) {
            for (String part : s.split(",")) {
                try {
                    int v = Integer.parseInt(part.trim());
                    if (v < min || v > max) throw new ApiError(ERR_PARAMS, "Value out of range: " + v);
                    a.add(v);
                } catch (NumberFormatException e) {
                    throw new ApiError(ERR_PARAMS, "Not a number: " + part);
                }
            }
        }
        if (a.size() != len) throw new ApiError(ERR_PARAMS, "Expected " + len + " values, got " + a.size());
        return a;
    }

    /** Current day (0 = Sunday) and half-hour slot (0..47) of this machine's clock. */
    static int[] nowDaySlot() {
        Calendar c = Calendar.getInstance();
        // Example: Tuesday at 14:45 gives day 3 - 1 = 2 and slot 14 * 2 + 45 / 30 = 29.
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.get(Calendar.HOUR_OF_DAY) * 2 + c.get(Calendar.MINUTE) / 30};
    }

    // ------------------------------------------------------------------ seed

    static final class Seed {
        static JsonObject load() {
            JsonObject root;
            try (Reader r = open()) {
                root = JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read stubs/cloud/seed.json", e);
            }
            JsonObject d = root.getAsJsonObject("defaults");
            for (Map.Entry<String, JsonElement> be : root.getAsJsonObject("boxes").entrySet()) {
                JsonObject box = be.getValue().getAsJsonObject();
                box.addProperty("id", be.getKey());
                if (!box.has("thermostats")) box.add("thermostats", new JsonArray());
                for (JsonElement te : box.getAsJsonArray("thermostats")) {
                    JsonObject t = te.getAsJsonObject();
                    // Model 3 thermostats get the heat_day_24 default day and all others get
                    // heat_day_48. Each of the seven days is a separate deep copy, so editing one
                    // day leaves the rest alone.
                    boolean hourly = num(t, "model") == 3;
                    fill(t, "program", week(d.get(hourly ? "heat_day_24" : "heat_day_48")));
                    fill(t, "program_cool", week(d.get("cool_day_48")));
                    fill(t, "cool_t2", new JsonPrimitive("26.0"));
                    fill(t, "cool_t3", new JsonPrimitive("24.0"));
                    fill(t, "advance", new JsonPrimitive(0));
                    fill(t, "booster", new JsonPrimitive(0));
                    fill(t, "holiday_end_time", new JsonPrimitive(0));
                    fill(t, "dhw_active", new JsonPrimitive(0));
                    fill(t, "heating_enable", new JsonPrimitive(1));
                    fill(t, "max_heating_set_point", new JsonPrimitive("60.0"));
                    fill(t, "min_heating_set_point", new JsonPrimitive("20.0"));
                    fill(t, "central_heating_thermostat_OT_set_point", new JsonPrimitive("45.0"));
                    fill(t, "climatic_curve", new JsonPrimitive("1.5"));
                    fill(t, "sensor_influence", new JsonPrimitive("2"));
                    fill(t, "RFSignal", new JsonPrimitive("80"));
                }
                if (box.has("boiler")) {
                    JsonObject b = box.getAsJsonObject("boiler");
                    fill(b, "dhw_program", week(d.get("dhw_day")));
                    fill(b, "alarms", new JsonArray());
                    fill(b, "tsp", new JsonObject());
                    fill(b, "OT_cmd_stand_num", new JsonPrimitive("0"));
                }
            }
            root.add("client_bindings", new JsonArray());
            return root;
        }

        private static void fill(JsonObject o, String key, JsonElement value) {
            if (!o.has(key)) o.add(key, value);
        }

        private static JsonArray week(JsonElement day) {
            JsonArray w = new JsonArray();
            for (int i = 0; i < 7; i++) w.add(day.deepCopy());
            return w;
        }

        private static Reader open() throws IOException {
            String prop = System.getProperty("cloud.seed");
            if (prop != null) return Files.newBufferedReader(new File(prop).toPath(), StandardCharsets.UTF_8);
            File f = new File("stubs/cloud/seed.json");
            if (!f.isFile()) {
                // Walk up from where this class was loaded (target-*/test-classes) to the project root.
                try {
                    File dir = new File(CloudServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                    while (dir != null && !new File(dir, "stubs/cloud/seed.json").isFile()) dir = dir.getParentFile();
                    if (dir != null) f = new File(dir, "stubs/cloud/seed.json");
                } catch (Exception ignored) {
                    // fall through to the classpath
                }
            }
            if (f.isFile()) return Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
            InputStream in = CloudServer.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IOException("stubs/cloud/seed.json not found");
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
    }
}
