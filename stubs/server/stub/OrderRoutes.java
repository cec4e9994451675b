// Stand-in for the app's backend (replaces its order API and the billing service behind it on
// api.community.example): creates real VIP, coin-recharge and author-subscription orders, lists
// them, serves a plain pay page for each, and answers balances. Payment is not rebuilt: every
// order stays unpaid (status 0) and the status endpoints say so; nothing here marks one paid.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps every order in the in-memory ORDERS list and each user's {coin, points} array in BALANCES,
 * both guarded by the class lock through the synchronized static methods. The three create routes
 * accept a call only when the bearer token's user matches the body's user field. They then check
 * the plan, add an unpaid order and answer with a payUrl that payPage serves. The order number is
 * the digits of Content.now() plus a six-digit sequence. A VIP price is VIP_PRICES[level] ×
 * multiplier, truncated: for level 1 over 3 months, 38 × 2.7 = 102.6 gives "102". List, status and
 * pay-page routes look orders up by number or owner, newest first.
 */
public final class OrderRoutes implements Router.Area {
    public static final String VIP = "vip", RECHARGE = "recharge", SUB = "sub";
    private static final int[] VIP_PRICES = {18, 38, 68};
    private static final int[] MONTHS = {1, 3, 12};
    private static final double[] VIP_MULTIPLIERS = {1.0, 2.7, 9.0};
    private static final String[] SUB_PRICES = {"9.99", "26.99", "89.99"};

    /** One order; status 0 unpaid, 1 paid. */
    public static final class Order {
        public final String orderNo, kind;
        public final int uid;
        public volatile int status;
        public int level, months, toUid;
        public String amount, coinCount, createTime, payType;

        Order(String orderNo, String kind, int uid) {
            this.orderNo = orderNo;
            this.kind = kind;
            this.uid = uid;
        }
    }

    private static final List<Order> ORDERS = new ArrayList<>();
    private static final Map<Integer, int[]> BALANCES = new HashMap<>();
    private static final AtomicLong SEQ = new AtomicLong();

    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.post(h, "/vip/create-order", OrderRoutes::createVip);
        r.post(h, "/recharge/order/create", OrderRoutes::createRecharge);
        r.post(h, "/api/subscription/create-order", OrderRoutes::createSub);
        r.get(h, "/order/vip", q -> list(q, VIP));
        r.get(h, "/order/recharge", q -> list(q, RECHARGE));
        r.get(h, "/order/sub", q -> list(q, SUB));
        r.get(h, "/vip/order/status", OrderRoutes::status);
        r.get(h, "/recharge/order/status", OrderRoutes::status);
        r.get(h, "/api/subscription/order/status", OrderRoutes::status);
        r.get(h, "/pay/{orderNo}", OrderRoutes::payPage);
        r.get(h, "/user/balance", OrderRoutes::userBalance);
    }

    public static synchronized Order order(String orderNo) {
        for (Order o : ORDERS) if (o.orderNo.equals(orderNo)) return o;
        return null;
    }

    /** The user's orders of one kind, newest first. */
    public static synchronized List<Order> orders(int uid, String kind) {
        List<Order> out = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            Order o = ORDERS.get(i);
            if (o.uid == uid && o.kind.equals(kind)) out.add(o);
        }
        return out;
    }

    /** {coin, points} of a user; only tests change them (the stand-in credits nothing). */
    public static synchronized int[] balance(int uid) {
        return BALANCES.computeIfAbsent(uid, k -> new int[2]);
    }

    /** A new unpaid order (tests may call it to seed one). */
    public static synchronized Order add(String kind, int uid, String amount, String payType) {
        Order o = new Order(Content.now().replaceAll("\\D", "") + String.format("%06d", SEQ.incrementAndGet()), kind, uid);
        o.amount = amount;
        o.payType = payType;
        o.createTime = Content.now();
        ORDERS.add(o);
        return o;
    }

    // ---- routes ----

    /** {uid, level 0..2, months 1|3|12, pay_type} → {code, msg, orderNo, payUrl}. */
    static Res createVip(Req q) {
        Db.User u = caller(q, "uid");
        if (u == null) return Res.signedOut();
        int level = Router.num(q.str("level"), 0), m = monthIndex(q.str("months"));
        if (level < 0 || level >= VIP_PRICES.length || m < 0) return Res.json(Res.msg(400, "套餐无效"));
        Order o = add(VIP, u.id, String.valueOf((int) (VIP_PRICES[level] * VIP_MULTIPLIERS[m])), q.str("pay_type"));
        o.level = level;
        o.months = MONTHS[m];
        return created(o);
    }

    /** {userId, type recharge_coin, productId coin_N, channel} → {code, msg, orderNo, payUrl}. */
    static Res createRecharge(Req q) {
        Db.User u = caller(q, "userId");
        if (u == null) return Res.signedOut();
        String product = q.str("productId");
        int coins = product != null && product.matches("coin_\\d{1,6}") ? Integer.parseInt(product.substring(5)) : 0;
        if (coins <= 0 || !"recharge_coin".equals(q.str("type"))) return Res.json(Res.msg(400, "充值金额无效"));
        Order o = add(RECHARGE, u.id, String.valueOf(coins), q.str("channel"));
        o.coinCount = product;
        return created(o);
    }

    /** {uid, pay_type, months 1|3|12, touid} → {code, msg, orderNo, payUrl}. */
    static Res createSub(Req q) {
        Db.User u = caller(q, "uid");
        if (u == null) return Res.signedOut();
        int m = monthIndex(q.str("months")), to = Router.num(q.str("touid"), 0);
        if (m < 0 || Db.user(to) == null || to == u.id) return Res.json(Res.msg(400, "订阅信息无效"));
        Order o = add(SUB, u.id, SUB_PRICES[m], q.str("pay_type"));
        o.months = MONTHS[m];
        o.toUid = to;
        return created(o);
    }

    /** ?uid&page&size → {list: [...]}, the caller's own orders only. */
    static Res list(Req q, String kind) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        if (Router.num(q.query.get("uid"), 0) != u.id) return Res.status(403, "只能查看自己的订单");
        int size = Math.max(1, Router.num(q.query.get("size"), 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : Content.page(orders(u.id, kind), Router.num(q.query.get("page"), 0), size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (kind.equals(VIP)) m.put("level", o.level);
            if (kind.equals(RECHARGE)) m.put("coinCount", o.coinCount);
            if (kind.equals(SUB)) m.put("user", Content.userJson(o.toUid));
            if (!kind.equals(RECHARGE)) m.put("months", o.months);
            m.put("orderNo", o.orderNo);
            m.put("amount", o.amount);
            m.put("createTime", o.createTime);
            m.put("status", o.status);
            list.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("list", list);
        return Res.json(body);
    }

    /** ?orderNo → code 200 when paid, 202 while unpaid, 404 for an unknown order. */
    static Res status(Req q) {
        Order o = order(String.valueOf(q.query.get("orderNo")));
        if (o == null) return Res.json(Res.msg(404, "订单不存在"));
        JsonObject m = o.status == 1 ? Res.msg(200, "已支付") : Res.msg(202, "未支付");
        m.addProperty("orderNo", o.orderNo);
        return Res.json(m);
    }

    static Res payPage(Req q) {
        Order o = order(q.params.get("orderNo"));
        if (o == null) return Res.status(404, "订单不存在");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h1>订单 " + o.orderNo + "</h1><p>金额 ¥" + o.amount + "</p><p>"
                + (o.status == 1 ? "已支付" : "未支付：支付服务不可用") + "</p></body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** ?id → {code 200, data {id, coin, points}}. */
    static Res userBalance(Req q) {
        Db.User u = Db.user(Router.num(q.query.get("id"), 0));
        if (u == null) return Res.json(Res.msg(404, "用户不存在"));
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("coin", balance(u.id)[0]);
        data.addProperty("points", balance(u.id)[1]);
        JsonObject o = Res.msg(200, "ok");
        o.add("data", data);
        return Res.json(o);
    }

    // ---- helpers ----

    /** The signed-in caller, if the body's user field names them; else null. */
    private static Db.User caller(Req q, String field) {
        Db.User u = Db.userForAccess(q.bearer());
        return u != null && u.id == Router.num(q.str(field), 0) ? u : null;
    }

    private static int monthIndex(String months) {
        int m = Router.num(months, 0);
        for (int i = 0; i < MONTHS.length; i++) if (MONTHS[i] == m) return i;
        return -1;
    }

    private static Res created(Order o) {
        JsonObject m = Res.msg(200, "下单成功");
        m.addProperty("orderNo", o.orderNo);
        m.addProperty("payUrl", StubServer.url(StubServer.API_HOST, "/pay/" + o.orderNo));
        return Res.json(m);
    }

}
