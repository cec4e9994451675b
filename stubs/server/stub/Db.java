// Stand-in backend for tests and local runs (replaces the real backend's database and session
// store): all shared in-memory state lives here. Users by id/account/email, passwords, access and
// refresh tokens with expiry, one-time e-mail codes and password-reset temp tokens.
// Every method is synchronized: the server's threads and the test thread use it at once.
package stub;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Db {
    private Db() { }

    /** Lifetimes in milliseconds; tests may change them. */
    public static volatile long accessTtlMs = 15 * 60_000L;
    public static volatile long refreshTtlMs = 30 * 24 * 3600_000L;
    public static volatile long codeTtlMs = 10 * 60_000L;
    public static volatile long tempTokenTtlMs = 10 * 60_000L;

    /** A user; its public fields are the profile JSON the app reads (login "user", user/info "data"). */
    public static final class User {
        public int id;
        public String account;
        public String name;
        public String email;
        public String avatar = "";
        public String signature = "";
        public String gender = "保密";
        public int age;
        public String address = "";
        public int experience;
        /** Privacy flags: 1 = shown (the app's default), 0 = hidden. */
        public int show_like = 1;
        public int show_collect = 1;
        public int show_follow_list = 1;
    }

    /** An access/refresh pair as issued at login or refresh. */
    public static final class Tokens {
        public final String access, refresh;

        Tokens(String access, String refresh) {
            this.access = access;
            this.refresh = refresh;
        }
    }

    private static final class Token {
        final int uid;
        final String kind;
        long expiresAt;

        Token(int uid, String kind, long expiresAt) {
            this.uid = uid;
            this.kind = kind;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final String ACCESS = "access", REFRESH = "refresh", TEMP = "temp";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Map<Integer, User> users = new HashMap<>();
    private static final Map<String, User> byAccount = new HashMap<>();
    private static final Map<String, User> byEmail = new HashMap<>();
    private static final Map<Integer, String> passwords = new HashMap<>();
    private static final Map<String, Token> tokens = new HashMap<>();
    private static final Map<String, Code> codes = new HashMap<>();
    private static int nextId = 1;

    /** Wall-clock time. Instant, not System.currentTimeMillis, which Robolectric may fake. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    /** Forgets everything (users, tokens, codes); ids start at 1 again. */
    public static synchronized void reset() {
        users.clear();
        byAccount.clear();
        byEmail.clear();
        passwords.clear();
        tokens.clear();
        codes.clear();
        nextId = 1;
    }

    // ---- users ----

    /** Creates a user (tests may call it to seed one). Throws if the account or e-mail is taken. */
    public static synchronized User createUser(String account, String email, String password, String name) {
        if (byAccount.containsKey(account)) throw new IllegalStateException("account taken: " + account);
        if (byEmail.containsKey(key(email))) throw new IllegalStateException("email taken: " + email);
        User u = new User();
        u.id = nextId++;
        u.account = account;
        u.email = email;
        u.name = name;
        users.put(u.id, u);
        byAccount.put(account, u);
        byEmail.put(key(email), u);
        passwords.put(u.id, password);
        return u;
    }

    public static synchronized User user(int id) {
        return users.get(id);
    }

    public static synchronized User userByAccount(String account) {
        return account == null ? null : byAccount.get(account);
    }

    /** E-mail lookup ignores case. */
    public static synchronized User userByEmail(String email) {
        return email == null ? null : byEmail.get(key(email));
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public static synchronized boolean checkPassword(int uid, String password) {
        String p = passwords.get(uid);
        return p != null && p.equals(password);
    }

    public static synchronized void setPassword(int uid, String password) {
        passwords.put(uid, password);
    }

    // ---- access / refresh tokens ----

    public static synchronized Tokens issueTokens(int uid) {
        return new Tokens(newToken(uid, ACCESS, accessTtlMs), newToken(uid, REFRESH, refreshTtlMs));
    }

    /** The user an unexpired access token belongs to, or null. */
    public static synchronized User userForAccess(String accessToken) {
        Token t = live(accessToken, ACCESS);
        return t == null ? null : users.get(t.uid);
    }

    /** Trades a live refresh token for a new pair; the old refresh token is used up. Null if invalid. */
    public static synchronized Tokens refresh(String refreshToken) {
        Token t = live(refreshToken, REFRESH);
        if (t == null || !users.containsKey(t.uid)) return null;
        tokens.remove(refreshToken);
        return issueTokens(t.uid);
    }

    /** Makes every access token of the user expired now (refresh tokens stay valid). */
    public static synchronized void expireAccessTokens(int uid) {
        expire(uid, ACCESS);
    }

    /** Makes every refresh token of the user expired now. */
    public static synchronized void expireRefreshTokens(int uid) {
        expire(uid, REFRESH);
    }

    /** Drops all access, refresh and temp tokens of the user (all sessions end). */
    public static synchronized void revokeTokens(int uid) {
        tokens.values().removeIf(t -> t.uid == uid);
    }

    // ---- password-reset temp tokens ----

    public static synchronized String issueTempToken(int uid) {
        return newToken(uid, TEMP, tempTokenTtlMs);
    }

    /** The user id of a live temp token, which is used up; or null. */
    public static synchronized Integer takeTempToken(String tempToken) {
        Token t = live(tempToken, TEMP);
        if (t == null) return null;
        tokens.remove(tempToken);
        return t.uid;
    }

    // ---- e-mail codes ----

    /** A new random 6-digit code for (kind, email), replacing any earlier one. */
    public static synchronized String newCode(String kind, String email) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(kind + "|" + key(email), new Code(code, now() + codeTtlMs));
        return code;
    }

    /** True if code is the live code for (kind, email); a matching code is used up. */
    public static synchronized boolean takeCode(String kind, String email, String code) {
        if (email == null || code == null) return false;
        String k = kind + "|" + key(email);
        Code c = codes.get(k);
        if (c == null || c.expiresAt <= now()) return false;
        if (!c.code.equals(code.trim())) return false;
        codes.remove(k);
        return true;
    }

    // ---- helpers ----

    private static String newToken(int uid, String kind, long ttl) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        String value = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(value, new Token(uid, kind, now() + ttl));
        return value;
    }

    private static Token live(String value, String kind) {
        if (value == null) return null;
        Token t = tokens.get(value);
        return t == null || !t.kind.equals(kind) || t.expiresAt <= now() ? null : t;
    }

    private static void expire(int uid, String kind) {
        long past = now() - 1;
        for (Token t : tokens.values()) {
            if (t.uid == uid && t.kind.equals(kind)) t.expiresAt = past;
        }
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }
}
