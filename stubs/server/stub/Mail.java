// Stand-in backend for tests and local runs (replaces the real backend's outgoing e-mail): no
// mail leaves the machine. Each message goes to an outbox list that tests read, and is printed
// to the console so a person running the app can type the code.
package stub;

import java.util.ArrayList;
import java.util.List;

public final class Mail {
    private Mail() { }

    /** Kinds of code mail; the same kind names the code in Db. */
    public static final String REGISTER = "register";
    public static final String CHANGE_PASSWORD = "change-password";
    public static final String RESET_PASSWORD = "reset-password";

    public static final class Message {
        public final String to, kind, subject, code, body;

        Message(String to, String kind, String subject, String code, String body) {
            this.to = to;
            this.kind = kind;
            this.subject = subject;
            this.code = code;
            this.body = body;
        }

        @Override
        public String toString() {
            return "to=" + to + " kind=" + kind + " code=" + code + " subject=" + subject;
        }
    }

    private static final List<Message> outbox = new ArrayList<>();

    /** Sends (stores and prints) a code mail of the given kind. */
    public static Message sendCode(String to, String kind, String subject, String code) {
        String body = subject + "：您的验证码是 " + code + "，10 分钟内有效。";
        Message m = new Message(to, kind, subject, code, body);
        synchronized (outbox) {
            outbox.add(m);
        }
        System.out.println("[stub mail] " + m);
        return m;
    }

    /** A copy of every message sent so far, oldest first. */
    public static List<Message> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** The newest message to that address (case ignored), or null. */
    public static Message last(String to) {
        return last(to, null);
    }

    /** The newest message of that kind (null = any) to that address, or null. */
    public static Message last(String to, String kind) {
        synchronized (outbox) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                Message m = outbox.get(i);
                if (m.to.equalsIgnoreCase(to) && (kind == null || kind.equals(m.kind))) return m;
            }
        }
        return null;
    }

    /** The code in the newest message to that address, or null. */
    public static String lastCode(String to) {
        Message m = last(to);
        return m == null ? null : m.code;
    }

    public static void clear() {
        synchronized (outbox) {
            outbox.clear();
        }
    }
}
