package com.galvavan.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.Chat.AppDB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.Db;
import stub.StubServer;

/** Runs the app under Robolectric against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger SEQ = new AtomicInteger();

    @Before
    public void startStandIns() {
        StubServer.start();
    }

    @After
    public void closeDatabase() throws InterruptedException {
        // Room's close waits for an open in progress on another thread: let queued writes finish.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        AppDB.destroyInstance();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
                    System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app is open, then runs what their answers posted. */
    public static void settle() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitClient.getInstance().callFactory()).dispatcher();
        waitUntil("answers", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull to refresh on rv, which sits in a SwipeRefreshLayout, as the user's gesture ends. */
    public static void pull(RecyclerView rv) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(rv.getParent())).onRefresh();
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent waitForStart(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    public static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view is clickable", v.performClick());
    }

    /** A new account on the backend stand-in; its password is "pw123456". */
    public static Db.User newUser(String name) {
        String account = unique(name.toLowerCase());
        return Db.createUser(account, account + "@mail.example", "pw123456", name);
    }

    /**
     * Starts the app signed in as u, as after an earlier login: the stored tokens take the
     * splash screen to MainActivity, which is returned.
     */
    public static MainActivity signIn(Db.User u) {
        return signInKeepingController(u).get();
    }

    /** As signIn, keeping the controller, for a test that recreates or leaves the main screen. */
    public static ActivityController<MainActivity> signInKeepingController(Db.User u) {
        Db.Tokens t = Db.issueTokens(u.id);
        new TokenManager(RuntimeEnvironment.getApplication()).saveTokens(t.access, t.refresh);
        SplashActivity splash = launch(SplashActivity.class, null);
        return Robolectric.buildActivity(MainActivity.class, waitForStart(splash)).setup();
    }

    /** A name unique within the run, for accounts and e-mails on the backend stand-in. */
    public static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet() + "x" + (System.nanoTime() % 1_000_000);
    }
}
