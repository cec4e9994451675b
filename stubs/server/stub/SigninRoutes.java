// Stand-in for the app's backend (replaces its daily sign-in API on
// https://api.community.example/user/signin): keeps each user's sign-in days and longest run;
// a sign-in gives 10 experience, plus 5 for every day of the run before today (at most 30),
// added to the user's experience. Signing in twice a day is refused with code 1.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SigninRoutes implements Router.Area {
    static final int BASE_EXP = 10, BONUS_PER_DAY = 5, MAX_BONUS = 30;

    private static final Map<Integer, TreeSet<LocalDate>> DAYS = new HashMap<>();
    private static final Map<Integer, Integer> BEST = new HashMap<>();

    @Override
    public void register(Router r) {
        r.post(StubServer.API_HOST, "/user/signin", SigninRoutes::signin);
    }

    /** Records a sign-in on an earlier day (tests use it for a run of days). */
    public static synchronized void signedInOn(int uid, LocalDate day) {
        DAYS.computeIfAbsent(uid, k -> new TreeSet<>()).add(day);
    }

    public static synchronized Set<LocalDate> days(int uid) {
        return new TreeSet<>(DAYS.getOrDefault(uid, new TreeSet<>()));
    }

    /** {userId} → {code 200, msg, expGained, baseExp, bonusExp, continuousDays, isNewRecord, newTotalExp}. */
    static synchronized Res signin(Req q) {
        Db.User u = Db.user(Router.num(q.str("userId"), 0));
        if (u == null) return result(1, "用户不存在");
        LocalDate today = LocalDate.now();
        TreeSet<LocalDate> days = DAYS.computeIfAbsent(u.id, k -> new TreeSet<>());
        if (!days.add(today)) return result(1, "今天已经签到过了");
        int run = 1;
        while (days.contains(today.minusDays(run))) run++;
        int bonus = Math.min((run - 1) * BONUS_PER_DAY, MAX_BONUS);
        int gained = BASE_EXP + bonus;
        boolean record = run > BEST.getOrDefault(u.id, 0);
        if (record) BEST.put(u.id, run);
        synchronized (Db.class) {
            u.experience += gained;
        }
        JsonObject o = Res.msg(200, "签到成功");
        o.addProperty("expGained", gained);
        o.addProperty("baseExp", BASE_EXP);
        o.addProperty("bonusExp", bonus);
        o.addProperty("continuousDays", run);
        o.addProperty("isNewRecord", record);
        o.addProperty("newTotalExp", u.experience);
        return Res.json(o);
    }

    private static Res result(int code, String msg) {
        return Res.json(Res.msg(code, msg));
    }
}
