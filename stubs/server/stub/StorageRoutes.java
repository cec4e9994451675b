// Stand-in for the object storage the app uploads to (replaces the presign service on
// https://upload-service.example and https://presign.example, and the bucket test-123 on
// https://cn-nb1.rains3.com): GET /presign?action=put|delete&key=… signs a URL valid for
// SIGNED_TTL_MS; PUT to it stores the bytes (200), DELETE removes them (204); GET serves a stored
// object by key to anyone, as a public-read bucket does. Objects live in memory.
package stub;

import stub.Router.Req;
import stub.Router.Res;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StorageRoutes implements Router.Area {
    public static final String BUCKET = "test-123";
    public static volatile long signedTtlMs = 15 * 60_000L;
    /** Deepest key the bucket answers for, in path segments ("pics/1.jpg" has 2). */
    private static final int MAX_DEPTH = 4;

    private static final byte[] SECRET = new byte[32];

    static {
        new SecureRandom().nextBytes(SECRET);
    }
    private static final Map<String, StoredObject> OBJECTS = new ConcurrentHashMap<>();

    public static final class StoredObject {
        public final String type;
        public final byte[] bytes;

        StoredObject(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    @Override
    public void register(Router r) {
        r.get(StubServer.UPLOAD_HOST, "/presign", StorageRoutes::presign);
        r.get(StubServer.PRESIGN_HOST, "/presign", StorageRoutes::presign);
        StringBuilder pattern = new StringBuilder("/" + BUCKET);
        for (int depth = 1; depth <= MAX_DEPTH; depth++) {
            pattern.append("/{k").append(depth).append('}');
            r.on("PUT", StubServer.STORAGE_HOST, pattern.toString(), StorageRoutes::put);
            r.on("DELETE", StubServer.STORAGE_HOST, pattern.toString(), StorageRoutes::delete);
            r.get(StubServer.STORAGE_HOST, pattern.toString(), StorageRoutes::get);
        }
    }

    /** The object stored under key, or null. */
    public static StoredObject object(String key) {
        return OBJECTS.get(key);
    }

    /** Every stored key. */
    public static Set<String> keys() {
        return new HashSet<>(OBJECTS.keySet());
    }

    /** Stores an object directly (test data). */
    public static void store(String key, String type, byte[] bytes) {
        OBJECTS.put(key, new StoredObject(type, bytes));
    }

    /** The public URL of a key, as the app builds it. */
    public static String publicUrl(String key) {
        return StubServer.url(StubServer.STORAGE_HOST, "/" + BUCKET + "/" + key);
    }

    /** action=put|delete, key → {"url": signed URL}; 400 for another action or a bad key. */
    static Res presign(Req q) {
        String action = q.query.get("action"), key = q.query.get("key");
        if (!"put".equals(action) && !"delete".equals(action)) return Res.status(400, "action must be put or delete");
        if (key == null || !validKey(key)) return Res.status(400, "bad key");
        String method = action.toUpperCase();
        long expires = System.currentTimeMillis() + signedTtlMs;
        String url = publicUrl(key) + "?expires=" + expires + "&signature="
                + URLEncoder.encode(sign(method, key, expires), StandardCharsets.UTF_8);
        return Res.json(Map.of("url", url));
    }

    static Res put(Req q) {
        String key = keyOf(q);
        if (!signed(q, "PUT", key)) return Res.status(403, "bad or expired signature");
        String type = q.headers.getOrDefault("content-type", "application/octet-stream");
        OBJECTS.put(key, new StoredObject(type, q.bytes));
        return new Res(200, "text/plain", new byte[0]);
    }

    static Res delete(Req q) {
        String key = keyOf(q);
        if (!signed(q, "DELETE", key)) return Res.status(403, "bad or expired signature");
        OBJECTS.remove(key);
        return new Res(204, "text/plain", new byte[0]);
    }

    static Res get(Req q) {
        StoredObject o = OBJECTS.get(keyOf(q));
        return o == null ? Res.status(404, "NoSuchKey") : new Res(200, o.type, o.bytes);
    }

    private static String keyOf(Req q) {
        return q.path.replaceAll("^/+", "").substring(BUCKET.length() + 1);
    }

    private static boolean validKey(String key) {
        String[] parts = key.split("/", -1);
        if (parts.length > MAX_DEPTH) return false;
        for (String p : parts) if (p.isEmpty() || p.equals(".") || p.equals("..")) return false;
        return true;
    }

    private static boolean signed(Req q, String method, String key) {
        String sig = q.query.get("signature");
        long expires;
        try {
            expires = Long.parseLong(q.query.get("expires"));
        } catch (NumberFormatException e) {
            return false;
        }
        return sig != null && expires > System.currentTimeMillis()
                && MessageDigest.isEqual(sig.getBytes(StandardCharsets.UTF_8),
                sign(method, key, expires).getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String method, String key, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            byte[] sig = mac.doFinal((method + "\n" + BUCKET + "/" + key + "\n" + expires).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
