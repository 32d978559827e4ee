/*
 * Stand-in server (not the real backends): one small HTTP server on a loopback port that serves only the
 * paths the app calls - the community/app API, the smart-home cloud API, the bill and pay gateways - keeping
 * what clients send in memory and computing its answers from it. Each part's routes live in their own
 * *Routes class and are registered in start().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    /** A request as a route sees it. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        /** The body as a JSON object; form fields or an empty object when it is not JSON. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : parseForm(body).entrySet()) o.addProperty(f.getKey(), f.getValue());
            return o;
        }

        /** A query, form or JSON field by name, or null. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull()
                    ? (o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : o.get(name).toString()) : null;
        }

        public String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet()) if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
            return null;
        }
    }

    /** Thrown by a route to answer with another HTTP status and its own JSON body. */
    public static class HttpError extends RuntimeException {
        public final int status;
        public final Object body;

        public HttpError(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    /** A route's answer: an object written as JSON (a String is written as it is). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private static final class Entry {
        final String method;
        final String path;
        final boolean prefix;
        final Route route;

        Entry(String method, String path, boolean prefix, Route route) {
            this.method = method;
            this.path = path;
            this.prefix = prefix;
            this.route = route;
        }
    }

    public static final Gson GSON = new Gson();
    /** What a route answers to hand the request to the next route that matches it. */
    public static final Object NEXT = new Object();
    private static StandInServer instance;

    /** What clients stored, by name; each part keeps its own keys. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** Every request served, in order ("METHOD path"). */
    public final List<String> log = new ArrayList<>();
    private final List<Entry> routes = new ArrayList<>();
    private HttpServer http;

    /** Starts the server on 127.0.0.1:port (0 takes a free port) once per process and returns it. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (instance != null) return instance;
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // each part's routes
        for (String cls : new String[]{"standin.AppRoutes", "standin.BillRoutes", "standin.CloudRoutes",
                "standin.HomeSdkRoutes", "standin.RestfulRoutes", "standin.SdkRoutes"}) {
            try {
                Class.forName(cls).getMethod("register", StandInServer.class).invoke(null, s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(cls, e);
            }
        }
        // an operator's data: a JSON file of store keys, named by the setting standin.data
        String data = System.getProperty("standin.data", "");
        if (!data.isEmpty()) s.load(JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(data)),
                StandardCharsets.UTF_8)).getAsJsonObject());
        s.http.start();
        instance = s;
        return s;
    }

    /**
     * Puts an operator's data into the store, each key as its route file's head lists it: a key the store holds as
     * a map or list gets the file's entries added; one a route holds as an object of its own (the cloud's "cloud")
     * gets them added to its public fields of those names; any other key is put as it is.
     */
    @SuppressWarnings("unchecked")
    private void load(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            Object held = store.get(e.getKey());
            if (held == null) {
                store.put(e.getKey(), plain(e.getValue()));
            } else if (held instanceof Map || held instanceof List) {
                add(held, plain(e.getValue()), String.class);
            } else {
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    try {
                        java.lang.reflect.Field field = held.getClass().getField(f.getKey());
                        java.lang.reflect.Type[] types = ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments();
                        add(field.get(held), plain(f.getValue()), types[0]);
                    } catch (ReflectiveOperationException | ClassCastException noSuchList) {
                        throw new IllegalArgumentException(e.getKey() + " has no list or map " + f.getKey(), noSuchList);
                    }
                }
            }
        }
    }

    /** Adds a map's entries (keys read as the held map's key type) or a list's items. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void add(Object held, Object items, java.lang.reflect.Type keyType) {
        if (held instanceof List) {
            ((List) held).addAll((List) items);
            return;
        }
        for (Map.Entry<String, Object> x : ((Map<String, Object>) items).entrySet()) {
            ((Map) held).put(keyType == Integer.class ? (Object) Integer.valueOf(x.getKey()) : x.getKey(), x.getValue());
        }
    }

    /** JSON as the routes keep their data: objects as maps, arrays as lists, whole numbers as int. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == (int) d ? (Object) (int) d : (Object) d;
        }
        return e.getAsString();
    }

    public static synchronized StandInServer get() {
        return instance;
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Serves METHOD path exactly ("*" matches any method). */
    public void on(String method, String path, Route route) {
        routes.add(new Entry(method, path, false, route));
    }

    /** Serves every path that starts with the prefix. */
    public void onPrefix(String method, String prefix, Route route) {
        routes.add(new Entry(method, prefix, true, route));
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.query.putAll(parseForm(ex.getRequestURI().getRawQuery()));
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        req.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        synchronized (log) {
            log.add(req.method + " " + req.path);
        }
        // the longest matching path first; a route that answers NEXT hands the request to the next one
        List<Entry> matches = new ArrayList<>();
        for (Entry e : routes) {
            if (!e.method.equals("*") && !e.method.equalsIgnoreCase(req.method)) continue;
            if (e.prefix ? req.path.startsWith(e.path) : req.path.equals(e.path)) matches.add(e);
        }
        matches.sort((a, b) -> b.path.length() - a.path.length());
        int status = 200;
        String out = null;
        String type = "application/json; charset=utf-8";
        byte[] bytes = null;
        try {
            Object r = NEXT;
            for (Entry e : matches) {
                r = e.route.handle(req);
                if (r != NEXT) break;
            }
            if (r == NEXT) {
                status = 404;
                out = "{\"code\":404,\"msg\":\"no stand-in route for " + req.method + " " + req.path + "\"}";
            } else if (r instanceof byte[]) {
                bytes = (byte[]) r;
                type = "application/octet-stream";
            } else if (r instanceof String) {
                out = (String) r;
                if (!out.startsWith("{") && !out.startsWith("[")) type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson(r);
            }
        } catch (HttpError e) {
            status = e.status;
            out = e.body instanceof String ? (String) e.body : GSON.toJson(e.body);
        } catch (Exception e) {
            status = 500;
            out = "{\"code\":500,\"msg\":\"" + e + "\"}";
        }
        if (bytes == null) bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty() || s.trim().startsWith("{") || s.trim().startsWith("[")) return m;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i);
            String v = i < 0 ? "" : p.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    /** {"code":code,"msg":msg,"data":data} - the envelope most app APIs answer with. */
    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Runs the server alone: java standin.StandInServer [port] */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on " + s.url());
        Thread.currentThread().join();
    }
}
