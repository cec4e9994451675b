package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Post.PostDetailActivity;
import com.galvavan.community.Post.SearchPostActivity;
import com.galvavan.community.Profile.UserProfileActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.Content;
import stub.Db;

/** Searching posts, users and channels from the home screen; search history and hot words. */
public class SearchTest extends AppTest {

    /** Home → tap the search box → the search screen. */
    static SearchPostActivity openSearch(MainActivity main) {
        waitUntil("home", () -> main.findViewById(R.id.etSearch) != null);
        click(main, R.id.etSearch);
        return launch(waitForStart(main));
    }

    static void search(SearchPostActivity s, String kw) {
        type(s, R.id.etKeyword, kw);
        click(s, R.id.ivSearch);
    }

    /** The result list of a result tab (ViewPager2 tags its fragments "f" + position). */
    static RecyclerView results(SearchPostActivity s, int tab) {
        ChannelTest.layout(s.getWindow().getDecorView());
        Fragment f = s.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rvResult);
    }

    /** Taps a result tab and lets the pager scroll there; its list once it shows rows. */
    static RecyclerView openTab(SearchPostActivity s, int index) {
        ((TabLayout) s.findViewById(R.id.tabLayout)).getTabAt(index).select();
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("tab " + index, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            rv[0] = results(s, index);
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        return rv[0];
    }

    /** Lays out rv until paging stops asking (each layout reports a scroll), then its count. */
    static int pageToEnd(RecyclerView rv, int expected) {
        waitUntil(expected + " rows", () -> {
            ChannelTest.layout(rv);
            return rv.getAdapter().getItemCount() >= expected;
        });
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void searchShowsUsersChannelsPostsAndTabsPageFurther() {
        String kw = unique("zq");
        Db.User owner = newUser(kw + "o");
        for (int i = 0; i < 11; i++) {
            newUser(kw + "u" + i);
            Content.addChannel(owner.id, kw + "c" + i, "", null);
            Content.addPost(owner.id, kw + "p" + i, "正文" + i, null, null, 0, Content.VISIBLE);
        }
        Content.addPost(owner.id, kw + "hidden", "待审", null, null, 0, Content.PENDING);
        SearchPostActivity s = openSearch(signIn(newUser("Zed")));

        click(s, R.id.ivSearch);
        waitForToast("请输入关键词");

        search(s, kw);
        // All: a row of users (with the owner), a row of channels, then posts; the pending post
        // of someone else is not found.
        RecyclerView all = openTab(s, 0);
        waitUntil("all results", () -> ChannelTest.row(all, kw + "p10") != null);
        assertNotNull(ChannelTest.row(all, "相关用户"));
        assertNotNull(ChannelTest.row(all, "相关频道"));
        assertNull(ChannelTest.row(all, kw + "hidden"));

        assertEquals(12, pageToEnd(openTab(s, 1), 12));
        assertEquals(11, pageToEnd(openTab(s, 2), 11));
        assertEquals(11, pageToEnd(openTab(s, 3), 11));

        // A post opens its detail, a channel its page, a user their profile.
        assertTrue(ChannelTest.row(results(s, 3), kw + "p3").performClick());
        Intent detail = waitForStart(s);
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(ChannelTest.row(openTab(s, 2), kw + "c4").performClick());
        Intent channel = waitForStart(s);
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(kw + "c4", channel.getStringExtra("name"));
        assertTrue(ChannelTest.row(openTab(s, 1), kw + "o").performClick());
        Intent profile = waitForStart(s);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(owner.id, profile.getIntExtra("userId", 0));
    }

    /** Scrolls rv to its last row and lays it out until it holds expected rows; its count. */
    static int scrollToEnd(RecyclerView rv, int expected) {
        waitUntil(expected + " rows", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            ChannelTest.layout(rv);
            return rv.getAdapter().getItemCount() >= expected;
        });
        settle();
        return rv.getAdapter().getItemCount();
    }

    /** Lays rv out short, at its top, so that the next layout shows other rows. */
    static void shorten(RecyclerView rv) {
        rv.scrollToPosition(0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 500);
    }

    @Test
    public void allTabAsksAgainForAPageThatFailed() {
        String kw = unique("zf");
        Db.User owner = newUser("Fo");
        for (int i = 0; i < 35; i++) Content.addPost(owner.id, kw + "p" + i, "正文" + i, null, null, 0, Content.VISIBLE);
        SearchPostActivity s = openSearch(signIn(newUser("Fy")));
        search(s, kw);
        RecyclerView[] all = new RecyclerView[1];
        waitUntil("all tab", () -> (all[0] = results(s, 0)) != null);   // drawn before the first page is in
        waitUntil("first page", () -> all[0].getAdapter().getItemCount() > 0);
        settle();

        stub.StubServer.stop();
        shorten(all[0]);
        all[0].scrollToPosition(all[0].getAdapter().getItemCount() - 1);
        ChannelTest.layout(all[0]);
        waitUntil("failed page", () -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("搜索失败"));
        stub.StubServer.start();
        shorten(all[0]);
        assertEquals(36, scrollToEnd(all[0], 36));   // the posts' header and every post
    }

    @Test
    public void resultTabsPulledAfterPagingStartOverFromTheFirstPage() throws Exception {
        String kw = unique("zr");
        Db.User owner = newUser("Ro");
        for (int i = 0; i < 35; i++) {
            newUser(kw + "u" + i);
            Content.addChannel(owner.id, kw + "c" + i, "", null);
            Content.addPost(owner.id, kw + "p" + i, "正文" + i, null, null, 0, Content.VISIBLE);
        }
        SearchPostActivity s = openSearch(signIn(newUser("Rz")));
        search(s, kw);
        // The other tabs show what the all tab has found, so they are opened once it has answered.
        waitUntil("the results", () -> s.getSearchUsers() != null && !s.getSearchUsers().isEmpty());
        for (int tab = 1; tab <= 3; tab++) {
            RecyclerView rv = openTab(s, tab);
            scrollToEnd(rv, 20);
            pull(rv);
            assertEquals("tab " + tab, 10, rv.getAdapter().getItemCount());
            assertEquals("tab " + tab, 35, scrollToEnd(rv, 35));
        }
    }

    static List<String> texts(View parent, int id) {
        List<String> out = new ArrayList<>();
        collect(parent, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    static List<String> history(SearchPostActivity s) {
        RecyclerView home = s.findViewById(R.id.rvSearchHome);
        ChannelTest.layout(home);
        return texts(home, R.id.tvTag);
    }

    static List<String> hot(SearchPostActivity s) {
        RecyclerView home = s.findViewById(R.id.rvSearchHome);
        ChannelTest.layout(home);
        return texts(home, R.id.tvHot);
    }

    /** Searches kw, waits until it heads the history, and goes back to the search home. */
    static void searchAndReturn(SearchPostActivity s, String kw) {
        search(s, kw);
        waitUntil("history has " + kw, () -> !history(s).isEmpty() && history(s).get(0).equals(kw));
        click(s, R.id.ivBack);
        // The reload that going back starts is answered before the next search's reload, as a
        // user's pause would have it; an older answer landing last would show the older list.
        settle();
    }

    @Test
    public void historyAndHotWordsAreKeptDeletedAndCleared() {
        String often = unique("hot"), sometimes = unique("warm"), secret = unique("jo");
        SearchPostActivity jo = openSearch(signIn(newUser("Jo")));
        for (String kw : new String[]{secret, often}) searchAndReturn(jo, kw);
        assertEquals(List.of(often, secret), history(jo));

        SearchPostActivity s = openSearch(signIn(newUser("Ivy")));
        for (String kw : new String[]{sometimes, often, sometimes, often}) searchAndReturn(s, kw);
        assertEquals(List.of(often, sometimes), history(s));
        waitUntil("hot words", () -> {
            List<String> hot = hot(s);
            return hot.indexOf(often) >= 0 && hot.indexOf(often) < hot.indexOf(sometimes)
                    && hot.indexOf(sometimes) < hot.indexOf(secret);
        });

        RecyclerView home = s.findViewById(R.id.rvSearchHome);
        ChannelTest.layout(home);
        GridLayout grid = home.findViewById(R.id.gridHistory);
        grid.getChildAt(1).findViewById(R.id.ivClose).performClick();
        waitForToast("已删除该搜索记录");
        waitUntil("one left", () -> history(s).equals(List.of(often)));

        ChannelTest.layout(home);
        home.findViewById(R.id.tvClearHistory).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("已清空搜索记录");
        waitUntil("history cleared", () -> history(s).isEmpty());
    }
}
