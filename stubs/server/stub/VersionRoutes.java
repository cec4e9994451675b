// Stand-in for the app's backend (replaces its update API on https://api.community.example/):
// knows the latest version (at start the app's own, 110 "1.1.0") and serves its installer file.
// version/check?versionCode=N answers hasUpdate and the latest version's data when it is newer
// than N. Tests set another latest version with setLatest.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.nio.charset.StandardCharsets;

public final class VersionRoutes implements Router.Area {
    private static int code = 110;
    private static String name = "1.1.0", notes = "";
    private static byte[] file = "installer 1.1.0".getBytes(StandardCharsets.UTF_8);

    @Override
    public void register(Router r) {
        r.get(StubServer.API_HOST, "/version/check", VersionRoutes::check);
        r.get(StubServer.API_HOST, "/download/{file}", VersionRoutes::download);
    }

    public static synchronized void setLatest(int versionCode, String versionName, String updateContent, byte[] apk) {
        code = versionCode;
        name = versionName;
        notes = updateContent;
        file = apk;
    }

    static synchronized Res check(Req q) {
        boolean newer = code > Router.num(q.query.get("versionCode"), 0);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("hasUpdate", newer);
        if (newer) {
            JsonObject data = new JsonObject();
            data.addProperty("versionCode", code);
            data.addProperty("versionName", name);
            data.addProperty("updateContent", notes);
            data.addProperty("downloadUrl", "https://" + StubServer.API_HOST + "/download/" + fileName());
            o.add("data", data);
        }
        return Res.json(o);
    }

    static synchronized Res download(Req q) {
        if (!fileName().equals(q.params.get("file"))) return Res.status(404, "no such file");
        return new Res(200, "application/vnd.android.package-archive", file);
    }

    private static String fileName() {
        return "community-" + name + ".apk";
    }
}
