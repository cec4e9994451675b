// Stand-in backend for tests and local runs (replaces the real backend's accounts API on
// https://api.community.example/): e-mail codes, register, login, token verify/refresh,
// user/info, change password by e-mail code, and the three-step forgotten-password flow.
// Business results are HTTP 200 with {"code": 0 = success / non-zero, "msg": ...}, which is how
// the app's screens read them; bad or missing tokens get HTTP 401, which sends the app to refresh
// or login.
package stub;

import com.google.gson.JsonObject;
import stub.Router.Req;
import stub.Router.Res;

import java.util.regex.Pattern;

public final class AccountRoutes implements Router.Area {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final String BAD_CODE = "验证码错误或已过期";

    @Override
    public void register(Router r) {
        String h = StubServer.API_HOST;
        r.post(h, "/email/code", AccountRoutes::registerCode);
        r.post(h, "/register", AccountRoutes::register);
        r.post(h, "/login", AccountRoutes::login);
        r.post(h, "/token/verify", AccountRoutes::verify);
        r.post(h, "/token/refresh", AccountRoutes::refresh);
        r.get(h, "/user/info", AccountRoutes::userInfo);
        r.post(h, "/password/code", AccountRoutes::changePasswordCode);
        r.post(h, "/password/change", AccountRoutes::changePassword);
        r.post(h, "/forget-password/send-code", AccountRoutes::resetCode);
        r.post(h, "/forget-password/verify-code", AccountRoutes::verifyResetCode);
        r.post(h, "/forget-password/reset", AccountRoutes::reset);
    }

    /** {email} → code mail for registering. code 1 = e-mail already registered. */
    static Res registerCode(Req q) {
        String email = q.str("email");
        if (email == null || !EMAIL.matcher(email).matches()) return fail("邮箱格式不正确");
        if (Db.userByEmail(email) != null) return result(1, "该邮箱已注册");
        Mail.sendCode(email, Mail.REGISTER, "注册验证码", Db.newCode(Mail.REGISTER, email));
        return result(0, "发送成功");
    }

    /** {name, account, password, email, code, city} → {code, uid, msg}; the city becomes the address. */
    static Res register(Req q) {
        String name = q.str("name"), account = q.str("account"), email = q.str("email");
        String password = q.raw("password"), code = q.str("code"), city = q.str("city");
        if (name == null || account == null || email == null || code == null || password == null || password.isEmpty()) {
            return fail("请填写完整");
        }
        if (!EMAIL.matcher(email).matches()) return fail("邮箱格式不正确");
        if (Db.userByAccount(account) != null) return fail("账号已存在");
        if (Db.userByEmail(email) != null) return fail("该邮箱已注册");
        if (!Db.takeCode(Mail.REGISTER, email, code)) return fail(BAD_CODE);
        Db.User u;
        try {
            u = Db.createUser(account, email, password, name);
        } catch (IllegalStateException raced) {
            return fail("账号已存在");
        }
        if (city != null) u.address = city;
        JsonObject o = Res.msg(0, "注册成功");
        o.addProperty("uid", u.id);
        return Res.json(o);
    }

    /** {account, password} → tokens and profile. The account field may also hold the e-mail. */
    static Res login(Req q) {
        String account = q.str("account"), password = q.raw("password");
        if (account == null || password == null || password.isEmpty()) return fail("请输入账号和密码");
        Db.User u = Db.userByAccount(account);
        if (u == null) u = Db.userByEmail(account);
        if (u == null || !Db.checkPassword(u.id, password)) return fail("账号或密码错误");
        Db.Tokens t = Db.issueTokens(u.id);
        JsonObject o = Res.msg(0, "登录成功");
        o.addProperty("access_token", t.access);
        o.addProperty("refresh_token", t.refresh);
        o.add("user", Router.GSON.toJsonTree(u));
        return Res.json(o);
    }

    /** Authorization: Bearer access → {valid, uid}; 401 with valid false when not live. */
    static Res verify(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        JsonObject o = new JsonObject();
        o.addProperty("valid", u != null);
        o.addProperty("uid", u == null ? 0 : u.id);
        return Res.json(u == null ? 401 : 200, o);
    }

    /** {refresh_token} → {code, access, refresh}, a new pair (the old refresh token is used up). */
    static Res refresh(Req q) {
        Db.Tokens t = Db.refresh(q.str("refresh_token"));
        if (t == null) return Res.status(401, "refresh token 无效或已过期");
        JsonObject o = Res.msg(0, "ok");
        o.addProperty("access", t.access);
        o.addProperty("refresh", t.refresh);
        return Res.json(o);
    }

    /** Authorization: Bearer access → {code, data: profile}. */
    static Res userInfo(Req q) {
        Db.User u = Db.userForAccess(q.bearer());
        if (u == null) return Res.signedOut();
        JsonObject o = Res.msg(0, "ok");
        o.add("data", Router.GSON.toJsonTree(u));
        return Res.json(o);
    }

    /** {email} of a registered user → code mail for changing the password. */
    static Res changePasswordCode(Req q) {
        String email = q.str("email");
        if (email == null || !EMAIL.matcher(email).matches()) return fail("邮箱格式不正确");
        Db.User u = Db.userByEmail(email);
        if (u == null) return fail("该邮箱未注册");
        Mail.sendCode(u.email, Mail.CHANGE_PASSWORD, "修改密码验证码", Db.newCode(Mail.CHANGE_PASSWORD, u.email));
        return result(0, "验证码已发送");
    }

    /**
     * {email, code, newPassword} → sets the password. The app sends no token here, so sessions
     * are left as they are (the caller's own among them).
     */
    static Res changePassword(Req q) {
        String email = q.str("email"), code = q.str("code"), password = q.raw("newPassword");
        if (password == null) password = q.raw("password");
        if (email == null || code == null || password == null) return fail("请填写完整");
        Db.User u = Db.userByEmail(email);
        if (u == null) return fail("该邮箱未注册");
        if (password.length() < 6) return fail("密码至少6位");
        if (!Db.takeCode(Mail.CHANGE_PASSWORD, u.email, code)) return fail(BAD_CODE);
        Db.setPassword(u.id, password);
        return result(0, "密码修改成功");
    }

    /** {account, email} → code mail to the account's e-mail; email may be empty, else must match. */
    static Res resetCode(Req q) {
        String account = q.str("account"), email = q.str("email");
        if (account == null) return fail("请输入账号");
        Db.User u = Db.userByAccount(account);
        if (u == null) return fail("账号不存在");
        if (email != null && !email.equalsIgnoreCase(u.email)) return fail("账号与邮箱不匹配");
        Mail.sendCode(u.email, Mail.RESET_PASSWORD, "找回密码验证码", Db.newCode(Mail.RESET_PASSWORD, u.email));
        return result(0, "验证码已发送至邮箱");
    }

    /** {account, email, code} → {code, msg, data: {tempToken}} for the reset step. */
    static Res verifyResetCode(Req q) {
        String account = q.str("account"), code = q.str("code");
        Db.User u = account != null ? Db.userByAccount(account) : Db.userByEmail(q.str("email"));
        if (u == null) return fail("账号不存在");
        if (!Db.takeCode(Mail.RESET_PASSWORD, u.email, code)) return fail(BAD_CODE);
        JsonObject data = new JsonObject();
        data.addProperty("tempToken", Db.issueTempToken(u.id));
        JsonObject o = Res.msg(0, "验证成功");
        o.add("data", data);
        return Res.json(o);
    }

    /** {tempToken, newPassword} → sets the password and ends every session of the user. */
    static Res reset(Req q) {
        String password = q.raw("newPassword");
        if (password == null || password.length() < 6) return fail("密码至少6位");
        Integer uid = Db.takeTempToken(q.str("tempToken"));
        if (uid == null) return fail("验证已失效，请重新获取验证码");
        Db.setPassword(uid, password);
        Db.revokeTokens(uid);
        return result(0, "密码重置成功");
    }

    private static Res result(int code, String msg) {
        return Res.json(Res.msg(code, msg));
    }

    private static Res fail(String msg) {
        return result(-1, msg);
    }
}
