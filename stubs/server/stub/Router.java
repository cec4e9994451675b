// Stand-in backend for tests and local runs (replaces the app's real HTTP backend): routes a
// request by method, host and path pattern ("/user/{id}/getpost") to the area class that
// registered it. Areas implement Router.Area; see StubServer for how they are found.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import fi.iki.elonen.NanoWSD.WebSocket;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

public final class Router {

    /** One area of the backend (accounts, posts, chat...): registers its routes. */
    public interface Area {
        void register(Router router);
    }

    /** Handles one matched request. */
    public interface Handler {
        Res handle(Req req) throws Exception;
    }

    /** Gson used for every JSON body; nulls are kept so the client sees every field. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final List<WsRoute> wsRoutes = new ArrayList<>();

    /** host null = any host. */
    public synchronized Router on(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), host, split(pattern), handler));
        return this;
    }

    public Router get(String host, String pattern, Handler h) { return on("GET", host, pattern, h); }

    public Router post(String host, String pattern, Handler h) { return on("POST", host, pattern, h); }

    /** WebSocket endpoint (upgrade request on host + path); the factory builds the socket. */
    public synchronized Router webSocket(String host, String pattern, Function<IHTTPSession, WebSocket> factory) {
        wsRoutes.add(new WsRoute(host, split(pattern), factory));
        return this;
    }

    synchronized WebSocket openWebSocket(IHTTPSession s) {
        String[] path = split(s.getUri());
        for (WsRoute r : wsRoutes) {
            if (hostMatches(r.host, hostOf(s)) && match(r.pattern, path) != null) return r.factory.apply(s);
        }
        return null;
    }

    synchronized boolean hasWebSocket(IHTTPSession s) {
        String[] path = split(s.getUri());
        for (WsRoute r : wsRoutes) {
            if (hostMatches(r.host, hostOf(s)) && match(r.pattern, path) != null) return true;
        }
        return false;
    }

    /** Reads the body (always, so keep-alive connections stay in step) and dispatches. */
    Response dispatch(IHTTPSession s) {
        byte[] body;
        try {
            body = readBody(s);
        } catch (IOException e) {
            return Res.status(400, "bad body").toResponse();
        }
        String method = s.getMethod().name();
        String host = hostOf(s);
        String[] path = split(s.getUri());
        Route found = null;
        Map<String, String> params = null;
        boolean pathKnown = false;
        synchronized (this) {
            for (Route r : routes) {
                if (!hostMatches(r.host, host)) continue;
                Map<String, String> p = match(r.pattern, path);
                if (p == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) { found = r; params = p; break; }
            }
        }
        if (found == null) {
            int code = pathKnown ? 405 : 404;
            System.out.println("[stub] " + code + " " + method + " https://" + host + s.getUri());
            return Res.status(code, pathKnown ? "method not allowed" : "no stand-in route").toResponse();
        }
        Map<String, String> query = new HashMap<>();
        s.getParameters().forEach((k, v) -> query.put(k, v.isEmpty() ? "" : v.get(0)));
        Req req = new Req(method, host, s.getUri(), params, query, s.getHeaders(), body);
        try {
            Res res = found.handler.handle(req);
            return (res == null ? Res.status(204, "") : res).toResponse();
        } catch (Exception e) {
            e.printStackTrace();
            return Res.status(500, String.valueOf(e)).toResponse();
        }
    }

    static String hostOf(IHTTPSession s) {
        String h = s.getHeaders().get("host");
        if (h == null) return "";
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) h = h.substring(0, colon);
        return h.toLowerCase();
    }

    private static boolean hostMatches(String want, String host) {
        return want == null || want.equalsIgnoreCase(host);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String seg = pattern[i];
            if (seg.startsWith("{") && seg.endsWith("}")) params.put(seg.substring(1, seg.length() - 1), path[i]);
            else if (!seg.equals(path[i])) return null;
        }
        return params;
    }

    private static byte[] readBody(IHTTPSession s) throws IOException {
        String len = s.getHeaders().get("content-length");
        if (len == null) return new byte[0];
        int n = Integer.parseInt(len.trim());
        byte[] buf = new byte[n];
        InputStream in = s.getInputStream();
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) break;
            off += r;
        }
        return off == n ? buf : java.util.Arrays.copyOf(buf, off);
    }

    private static final class Route {
        final String method, host;
        final String[] pattern;
        final Handler handler;

        Route(String method, String host, String[] pattern, Handler handler) {
            this.method = method;
            this.host = host;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static final class WsRoute {
        final String host;
        final String[] pattern;
        final Function<IHTTPSession, WebSocket> factory;

        WsRoute(String host, String[] pattern, Function<IHTTPSession, WebSocket> factory) {
            this.host = host;
            this.pattern = pattern;
            this.factory = factory;
        }
    }

    /** A request as handlers see it. Header names are lower case. */
    public static final class Req {
        public final String method, host, path, body;
        /** The body as sent (uploaded files). */
        public final byte[] bytes;
        public final Map<String, String> params, query, headers;
        private JsonObject json;

        Req(String method, String host, String path, Map<String, String> params,
            Map<String, String> query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty object when absent or not an object). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try {
                    e = body.trim().isEmpty() ? null : JsonParser.parseString(body);
                } catch (RuntimeException ignored) {
                    // not JSON: treated as empty
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A body field as a trimmed string (numbers too), or null when absent or blank. */
        public String str(String name) {
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
            String v = e.getAsString().trim();
            return v.isEmpty() ? null : v;
        }

        /** The body field as-is, untrimmed (passwords), or null. */
        public String raw(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        public <T> T as(Class<T> type) {
            return GSON.fromJson(json(), type);
        }

        /** The token of "Authorization: Bearer <token>", or null. */
        public String bearer() {
            String h = headers.get("authorization");
            if (h == null) return null;
            h = h.trim();
            return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        }
    }

    /** A response: status, content type and bytes. */
    /** s as a whole number, or otherwise when it is missing or not one. */
    public static int num(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public static final class Res {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Res json(Object o) { return json(200, o); }

        /** {code, msg}: the answer shape most endpoints share. */
        public static JsonObject msg(int code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            return o;
        }

        public static Res json(int status, Object o) {
            String s = o instanceof JsonElement ? GSON.toJson((JsonElement) o) : GSON.toJson(o);
            return new Res(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        /** A JSON error body {"code": status, "msg": msg} with that HTTP status. */
        public static Res status(int status, String msg) {
            return json(status, msg(status, msg));
        }

        /** 401 for a missing, unknown or expired access token. */
        public static Res signedOut() {
            return status(401, "未登录或登录已过期");
        }

        public Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        Response toResponse() {
            Response.IStatus st = Status.lookup(status);
            if (st == null) st = new CustomStatus(status);
            Response r = newFixedLengthResponse(st, type, new ByteArrayInputStream(body), body.length);
            headers.forEach(r::addHeader);
            return r;
        }
    }

    private static final class CustomStatus implements Response.IStatus {
        private final int code;

        CustomStatus(int code) { this.code = code; }

        public String getDescription() { return code + " Status"; }

        public int getRequestStatus() { return code; }
    }
}
