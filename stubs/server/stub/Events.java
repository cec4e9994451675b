// Stand-in for the app's backend: what one user does to another (likes, follows, profile views,
// friendship) as the backend would push it to the chat server. Areas report here; the chat
// stand-in listens.
package stub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Events {
    private Events() {}

    public interface Listener {
        void interaction(int toUid, int fromUid, String type, String text);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void listen(Listener l) {
        LISTENERS.add(l);
    }

    /** fromUid did something to toUid (e.g. "like", "follow", "view"); nothing is sent to oneself. */
    public static void interaction(int toUid, int fromUid, String type, String text) {
        if (toUid == fromUid) return;
        for (Listener l : LISTENERS) l.interaction(toUid, fromUid, type, text);
    }
}
