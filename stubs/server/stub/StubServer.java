// Stand-in backend for tests and local runs (replaces the app's real backend and the outside
// services it calls): one HTTPS NanoHTTPD server on 127.0.0.1:443 (system property stub.port)
// answering for every host in stubs/hosts with the certificate in stubs/tls/server.p12.
//
// Areas: every class in package stub that implements Router.Area (AccountRoutes, GeoRoutes, ...)
// is found on start and registers its routes, so a new area is a new file and nothing else.
// WebSocket endpoints register with Router.webSocket(host, path, factory).
//
// JVM flags for the app's clients (paths relative to the project root):
//   -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/tls/truststore.p12
//   (-Djavax.net.ssl.trustStorePassword=stubpass is optional). Optional: -Dstub.port=8443,
//   -Dstub.keystore=path/to/server.p12 (default: stubs/tls/server.p12 found upwards from the
//   working directory or from this class's folder).
package stub;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import javax.net.ssl.KeyManagerFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class StubServer {
    public static final String API_HOST = "api.community.example";
    public static final String IM_HOST = "im.example";
    public static final String UPLOAD_HOST = "upload-service.example";
    public static final String STORAGE_HOST = "cn-nb1.rains3.com";
    public static final String MAP_HOST = "apis.map.qq.com";
    public static final String PRESIGN_HOST = "presign.example";

    static final String PASSWORD = "stubpass";
    /** Name of the thread that owns the running server. Robolectric may load these classes again
     *  in another sandbox class loader; that copy finds this thread by name and interrupts it,
     *  which stops the server and frees the port for the copy. */
    private static final String OWNER = "stub-server-owner";

    private static Https server;
    private static Thread owner;

    private StubServer() { }

    /** Starts the server once (later calls do nothing); safe to call from every test class. */
    public static synchronized void start() {
        if (server != null && owner.isAlive()) return;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER.equals(t.getName())) stopOwner(t);    // a server of another class loader
        }
        int port = port();
        Https s = new Https(port);
        try {
            for (Router.Area area : findAreas()) area.register(s.router);
            s.makeSecure(sslFactory(), null);
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start on port " + port, e);
        }
        server = s;
        owner = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException stopRequested) {
                s.stop();
            }
        }, OWNER);
        owner.setDaemon(true);
        owner.start();
        System.out.println("[stub] stand-in backend listening on https://"
                + System.getProperty("stub.bind", "127.0.0.1") + ":" + port);
    }

    /** Stops the server if running (start() brings it back). */
    public static synchronized void stop() {
        if (owner != null) stopOwner(owner);
        owner = null;
        server = null;
    }

    private static void stopOwner(Thread t) {
        t.interrupt();
        try {
            t.join(10_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The router of the running server (null before start), e.g. to add a route in a test. */
    public static synchronized Router router() {
        return server == null ? null : server.router;
    }

    public static int port() {
        return Integer.getInteger("stub.port", 443);
    }

    /** Clears all state: users, tokens, codes and the mail outbox. */
    public static void reset() {
        Db.reset();
        Content.reset();
        Mail.clear();
    }

    /** https://host[:port]path for the running server, e.g. url(API_HOST, "/login"). */
    public static String url(String host, String path) {
        int port = port();
        return "https://" + host + (port == 443 ? "" : ":" + port) + path;
    }

    /** The NanoHTTPD server: WebSocket upgrades with a registered endpoint, else the router. */
    private static final class Https extends NanoWSD {
        final Router router = new Router();

        Https(int port) {
            super(System.getProperty("stub.bind", "127.0.0.1"), port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (isWebsocketRequested(session) && router.hasWebSocket(session)) return super.serve(session);
            return router.dispatch(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return router.openWebSocket(handshake);
        }

        @Override
        protected boolean useGzipWhenAccepted(Response r) {
            return false;
        }
    }

    private static javax.net.ssl.SSLServerSocketFactory sslFactory() throws Exception {
        File file = findFile(System.getProperty("stub.keystore", "stubs/tls/server.p12"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        return NanoHTTPD.makeSSLSocketFactory(ks, kmf);
    }

    /** The path as given, else looked for from the working directory and this class's folder upwards. */
    private static File findFile(String path) throws IOException {
        File f = new File(path);
        if (f.isAbsolute()) return f;
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        URL self = StubServer.class.getResource("StubServer.class");
        if (self != null && "file".equals(self.getProtocol())) starts.add(new File(self.getPath()).getParentFile());
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                if (new File(d, path).isFile()) return new File(d, path);
            }
        }
        throw new IOException("not found: " + path + " (set -Dstub.keystore)");
    }

    /** Every concrete Router.Area class beside this one (class folder or jar), in name order. */
    private static List<Router.Area> findAreas() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        URL self = StubServer.class.getResource("StubServer.class");
        if (self == null) throw new IOException("cannot locate the stub classes");
        if ("jar".equals(self.getProtocol())) {
            JarFile jar = ((JarURLConnection) self.openConnection()).getJarFile();
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                String n = e.nextElement().getName();
                if (n.matches("stub/[^/$]+\\.class")) names.add(n.substring(5, n.length() - 6));
            }
        } else {
            String[] files = new File(self.toURI()).getParentFile().list();
            for (String n : files == null ? new String[0] : files) {
                if (n.matches("[^$]+\\.class")) names.add(n.substring(0, n.length() - 6));
            }
        }
        List<Router.Area> areas = new ArrayList<>();
        for (String n : names) {
            Class<?> c = Class.forName("stub." + n, true, StubServer.class.getClassLoader());
            if (Router.Area.class.isAssignableFrom(c) && !c.isInterface()
                    && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                areas.add((Router.Area) c.getDeclaredConstructor().newInstance());
            }
        }
        return areas;
    }
}
