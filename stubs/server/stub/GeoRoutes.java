// Stand-in for an outside service, for tests and local runs: replaces the map provider's
// IP-location API (https://apis.map.qq.com/ws/location/v1/ip) that LocationHelper calls.
// A stand-in cannot locate anyone, so it answers every caller with one fixed, plain location
// (change GeoRoutes.city in a test to get another). The key parameter is not checked.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

public final class GeoRoutes implements Router.Area {
    /** The city every lookup reports. */
    public static volatile String city = "杭州市";

    @Override
    public void register(Router r) {
        r.get(StubServer.MAP_HOST, "/ws/location/v1/ip", GeoRoutes::ipLocation);
    }

    static Res ipLocation(Req q) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", 30.27415);
        location.addProperty("lng", 120.15515);
        JsonObject ad = new JsonObject();
        ad.addProperty("nation", "中国");
        ad.addProperty("province", "浙江省");
        ad.addProperty("city", city);
        ad.addProperty("district", "");
        ad.addProperty("adcode", 330100);
        JsonObject result = new JsonObject();
        result.addProperty("ip", q.query.getOrDefault("ip", "127.0.0.1"));
        result.add("location", location);
        result.add("ad_info", ad);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "Success");
        o.add("result", result);
        return Res.json(o);
    }
}
