/*
 * Exercises the main screen under Robolectric against stub routes: the bottom tabs and their
 * fragments, the daily sign-in reward, the update dialog and its download, the paged home feed,
 * the author sheet, search, the profile tab's entries and logging out. Each test seeds the stub
 * database or content store, signs a new user in, then drives views and checks toasts, started
 * intents and stub state. Feed helpers lay out the RecyclerView at a fixed 1080x1920 so holders
 * exist for scrolled-to positions. The @After hook resets the advertised version after each test.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Fragmentview.homeFragment;
import com.galvavan.community.Fragmentview.likeFragment;
import com.galvavan.community.Fragmentview.messageFragment;
import com.galvavan.community.Fragmentview.profileFragment;
import com.galvavan.community.Post.PostDetailActivity;
import com.galvavan.community.Post.SearchPostActivity;
import com.galvavan.community.Profile.MyProfileActivity;
import com.galvavan.community.Profile.UserProfileActivity;
import com.galvavan.community.Profile.icon.AiChatActivity;
import com.galvavan.community.Profile.icon.CollectPostActivity;
import com.galvavan.community.Profile.icon.LikepostActivity;
import com.galvavan.community.Profile.icon.MyWorkActivity;
import com.galvavan.community.Profile.icon.Order.OrderActivity;
import com.galvavan.community.Profile.icon.ViewPostActivity;
import com.galvavan.community.Profile.list.AboutActivity;
import com.galvavan.community.Profile.list.Set.SettingActivity;
import com.galvavan.community.publish.PublishActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import stub.Content;
import stub.Db;
import stub.OrderRoutes;
import stub.ProfileRoutes;
import stub.SigninRoutes;
import stub.VersionRoutes;

/** The main screen: tabs, daily sign-in, update check, home feed, profile tab and log out. */
public class MainScreenTest extends AppTest {

    @After
    public void noNewerVersion() {
        // The build's own code and name, with no notes and an empty file, so the next sign-in
        // finds nothing newer.
        VersionRoutes.setLatest(BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME, "", new byte[0]);
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the feed at 1080x1920 and returns it; it is called after each scroll
     * so holders for the new positions get bound.
     */
    private static RecyclerView feed(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.home_recyclerView);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void tabsAreShownAndHiddenAndCentreButtonOpensPublish() {
        MainActivity main = signIn(newUser("Tab"));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(home instanceof homeFragment);
        int[] tabs = {R.id.community, R.id.mess, R.id.profile};
        Class<?>[] types = {likeFragment.class, messageFragment.class, profileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Class<?> type = types[i];
            Fragment shown = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.content && !f.isHidden()).findFirst().get();
            assertTrue(type.isInstance(shown));
            assertTrue(home.isHidden());
        }
        click(main, R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content).count());

        // The centre button opens publishing in general mode.
        click(main, R.id.btnCenter);
        Intent publish = waitForStart(main);
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("general", publish.getStringExtra("publish_mode"));
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTab() {
        ActivityController<MainActivity> c = signInKeepingController(newUser("Turn"));
        click(c.get(), R.id.mess);
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content).collect(java.util.stream.Collectors.toList());
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.stream().filter(f -> !f.isHidden()).count());
    }

    @Test
    public void dailySignInOnStart() {
        Db.User u = newUser("Sig");
        signIn(u);
        waitForToast("签到成功！+10经验");
        assertEquals(10, u.experience);
        signIn(u);
        waitForToast("今天已经签到过了");
        assertEquals(10, u.experience);

        Db.User v = newUser("Run");
        SigninRoutes.signedInOn(v.id, LocalDate.now().minusDays(1));
        signIn(v);
        waitForToast("连续签到2天！+15经验（含5奖励）");
        assertEquals(15, v.experience);
        assertEquals(2, SigninRoutes.days(v.id).size());
    }

    @Test
    public void updateCheckShowsNewerVersionAndHandsItsFileToTheInstaller() throws Exception {
        MainActivity same = signIn(newUser("Cur"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        byte[] apk = "new installer".getBytes(StandardCharsets.UTF_8);
        // One version code above the build brings up the dialog, which shows the name prefixed
        // with v and the notes.
        VersionRoutes.setLatest(BuildConfig.VERSION_CODE + 1, "1.2.0", "新的频道页", apk);
        MainActivity main = signIn(newUser("Upd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("v1.2.0", ((TextView) d.findViewById(R.id.tvVersionName)).getText().toString());
        assertEquals("新的频道页", ((TextView) d.findViewById(R.id.tvUpdateContent)).getText().toString());

        // Tapping update must save the file as apk/update.apk in the cache dir, start ACTION_VIEW
        // with the APK MIME type through the app's FileProvider authority, and close the dialog.
        assertTrue(d.findViewById(R.id.btnUpdate).performClick());
        Intent install = waitForStart(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galvavan.community.fileprovider", install.getData().getAuthority());
        File saved = new File(main.getCacheDir(), "apk/update.apk");
        assertEquals("new installer", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertFalse(d.isShowing());
    }

    @Test
    public void failedDownloadShowsButtonsAgain() {
        // One byte of file is enough for a dialog; advertising 1.3.0 before the tap is what makes
        // the 1.2.0 download fail.
        VersionRoutes.setLatest(BuildConfig.VERSION_CODE + 1, "1.2.0", "", new byte[1]);
        MainActivity main = signIn(newUser("Dl"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        VersionRoutes.setLatest(BuildConfig.VERSION_CODE + 2, "1.3.0", "", new byte[1]);   // 1.2.0's file is gone
        d.findViewById(R.id.btnUpdate).performClick();
        // After the failure the dialog brings back its buttons, hides the progress, starts
        // nothing, and still closes through the later button.
        waitForToast("下载失败，请稍后重试");
        assertEquals(android.view.View.VISIBLE, d.findViewById(R.id.layoutButtons).getVisibility());
        assertEquals(android.view.View.GONE, d.findViewById(R.id.layoutProgress).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        d.findViewById(R.id.btnLater).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void homeFeedShowsCardsPagesRefreshesAndOpensPosts() throws Exception {
        Db.User author = newUser("Ann");
        for (int i = 1; i <= 8; i++) Content.addPost(author.id, "帖子" + i, "c", null, null, 0, Content.VISIBLE);
        Content.addPost(author.id, "待审", "c", null, null, 0, Content.PENDING);
        Content.addPost(author.id, "违规", "c", null, null, 0, Content.BANNED);
        Content.addPost(author.id, "删了", "c", null, null, 0, Content.DELETED);
        List<String> pics = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) pics.add("https://cn-nb1.rains3.com/p" + i + ".jpg");
        Content.Post top = Content.addPost(author.id, "十张图", "c", pics, null, 0, Content.VISIBLE);
        top.likes.add(author.id);
        Db.User me = newUser("Me");
        top.favorites.add(me.id);
        MainActivity main = signIn(me);

        RecyclerView rv = main.findViewById(R.id.home_recyclerView);
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        feed(main);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", text(h.itemView, R.id.tvNick));
        assertEquals("十张图", text(h.itemView, R.id.tvContent));
        assertEquals("1", text(h.itemView, R.id.tvLikeCount));
        assertEquals("1", text(h.itemView, R.id.tvCollectCount));
        RecyclerView grid = h.itemView.findViewById(R.id.rv_pics_grid);
        // Ten pictures give a grid of nine, so a card shows at most nine.
        assertEquals(9, grid.getAdapter().getItemCount());

        h.itemView.findViewById(R.id.post_view).performClick();
        Intent detail = waitForStart(main);
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top.postId, detail.getLongExtra("postId", -1));
        assertEquals(me.id, detail.getIntExtra("profileId", -1));
        assertEquals("十张图", ((com.galvavan.community.Post.Post) detail.getSerializableExtra("post")).getTitle());

        // title shown, label, toast when tapped
        String[][] stut = {{"已删除", "已删除", "该帖子已删除"}, {"违规", "内容违规", "当前帖子涉嫌违规，已封禁"}, {"待审", "等待审核", null}};
        // Deleted and banned rows show a status title and label and only toast when tapped,
        // starting nothing; the pending row has no toast in its entry and is not tapped.
        for (int i = 0; i < 3; i++) {
            rv.scrollToPosition(i + 1);
            feed(main);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i + 1);
            assertEquals(stut[i][0], text(row.itemView, R.id.tvContent));
            assertEquals(stut[i][1], text(row.itemView, R.id.tvStut));
            if (stut[i][2] == null) continue;
            row.itemView.findViewById(R.id.post_view).performClick();
            waitForToast(stut[i][2]);
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // Reaching the last row of the first page loads the next; total counts every stored post,
        // so the expected size is that total capped at two pages of 10.
        rv.scrollToPosition(9);
        feed(main);
        int total = Content.posts(p -> true).size();
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == Math.min(total, 20));

        // After a newer post is added, pull to refresh must reset the feed to one page of 10 with
        // that post first.
        Content.addPost(author.id, "最新", "c", null, null, 0, Content.VISIBLE);
        pull(rv);
        waitUntil("refreshed first page", () -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(0);
        feed(main);
        assertEquals("最新", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvContent));
    }

    @Test
    public void homeFeedPagesInOrderAndAsksAgainForAFailedPage() {
        Db.User author = newUser("Ord");
        // Thirty posts created in order, so newest first puts 序(29 - pos) at position pos;
        // position 10, for example, holds 序19.
        for (int i = 0; i < 30; i++) Content.addPost(author.id, "序" + i, "c", null, null, 0, Content.VISIBLE);
        MainActivity main = signIn(newUser("Rea"));
        RecyclerView rv = feed(main);   // laid out before the first page is in
        waitUntil("first page", () -> rv.getAdapter().getItemCount() > 0);
        settle();
        int shown = rv.getAdapter().getItemCount();   // the first page, and the next if it fit

        // With the server stopped the next-page request must fail with a toast; after restart,
        // scrolling away and back must request the same page again, so at least ten more rows
        // arrive and positions 10 and shown continue the sequence with no gap or repeat.
        stub.StubServer.stop();
        rv.scrollToPosition(shown - 1);
        feed(main);
        waitForToast("网络错误");
        stub.StubServer.start();
        rv.scrollToPosition(0);
        feed(main);
        rv.scrollToPosition(shown - 1);
        feed(main);
        waitUntil("the page again", () -> rv.getAdapter().getItemCount() >= shown + 10);
        for (int pos : new int[]{10, shown}) {
            rv.scrollToPosition(pos);
            feed(main);
            assertEquals("序" + (29 - pos), text(rv.findViewHolderForAdapterPosition(pos).itemView, R.id.tvContent));
        }
    }

    @Test
    public void homeFeedAnswerAfterLeavingIsDropped() throws Exception {
        ActivityController<MainActivity> c = signInKeepingController(newUser("Lea"));
        RecyclerView rv = c.get().findViewById(R.id.home_recyclerView);
        waitUntil("feed", () -> rv.getAdapter().getItemCount() > 0);
        settle();
        pull(rv);
        c.pause().stop().destroy();   // the user leaves before the refreshed page is in
        settle();
    }

    @Test
    public void authorSheetShowsCountsAndOpensHomepage() {
        Db.User author = newUser("Bo");
        Content.Post p = Content.addPost(author.id, "Bo的帖子", "c", null, null, 0, Content.VISIBLE);
        Content.addPost(author.id, "Bo的另一个帖子", "c", null, null, 0, Content.VISIBLE);
        Db.User me = newUser("Fan");
        p.likes.add(me.id);
        ProfileRoutes.setFollow(me.id, author.id, true);
        MainActivity main = signIn(me);
        RecyclerView rv = main.findViewById(R.id.home_recyclerView);
        waitUntil("feed", () -> rv.getAdapter().getItemCount() > 0);
        feed(main);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAvatar).performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Bo", text(sheet.findViewById(R.id.tv_nickname).getRootView(), R.id.tv_nickname));
        waitUntil("counts", () -> "1".equals(text(sheet.getWindow().getDecorView(), R.id.tv_followers_count)));
        // The slot shows likes received (one like on two posts) and is labelled so.
        TextView likes = sheet.findViewById(R.id.tv_posts_count);
        assertEquals("1", likes.getText().toString());
        assertEquals("获赞", ((TextView) ((ViewGroup) likes.getParent()).getChildAt(1)).getText().toString());
        assertEquals("0", text(sheet.getWindow().getDecorView(), R.id.tv_following_count));

        // The homepage button must pass Bo's id and name to UserProfileActivity and dismiss the
        // sheet.
        sheet.findViewById(R.id.btn_homepage).performClick();
        Intent home = waitForStart(main);
        assertEquals(UserProfileActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(author.id, home.getIntExtra("userId", -1));
        assertEquals("Bo", home.getStringExtra("userName"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void homeSearchNeedsAWord() {
        MainActivity main = signIn(newUser("Kw"));
        click(main, R.id.btnSearch);
        waitForToast("先输入关键词");
        assertNull(shadowOf(main).getNextStartedActivity());
        type(main, R.id.etSearch, " 猫 ");
        click(main, R.id.btnSearch);
        Intent search = waitForStart(main);
        assertEquals(SearchPostActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("猫", search.getStringExtra("kw"));
    }

    @Test
    public void profileTabShowsUserAssetsAndOpensEachEntry() {
        Db.User me = newUser("Pro");
        me.experience = 40;
        Content.addPost(me.id, "作品", "c", null, null, 0, Content.VISIBLE);
        Content.addPost(me.id, "删了", "c", null, null, 0, Content.DELETED);
        OrderRoutes.balance(me.id)[0] = 7;
        MainActivity main = signIn(me);
        waitForToast("签到成功！+10经验");
        click(main, R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View v = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof profileFragment).findFirst().get().getView();
        assertEquals("Pro", text(v, R.id.tvUserName));
        waitUntil("assets", () -> "7".equals(text(v, R.id.tvCoinCount)));
        assertEquals("50", text(v, R.id.tvPointsCount));
        assertEquals("1", text(v, R.id.tvWorksCount));

        Object[][] entries = {{R.id.tvEdit, MyProfileActivity.class}, {R.id.view_post, ViewPostActivity.class},
                {R.id.like_post, LikepostActivity.class}, {R.id.collect_post, CollectPostActivity.class},
                {R.id.work_post, MyWorkActivity.class}, {R.id.ai_chat, AiChatActivity.class},
                {R.id.order, OrderActivity.class}, {R.id.setting, SettingActivity.class},
                {R.id.about, AboutActivity.class}};
        // Each entry must start its own activity; an entry that passes profileId must pass the
        // signed-in user's id.
        for (Object[] e : entries) {
            assertTrue(v.findViewById((Integer) e[0]).performClick());
            Intent started = waitForStart(main);
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            if (started.hasExtra("profileId")) assertEquals(me.id, started.getIntExtra("profileId", -1));
        }
    }

    @Test
    public void logOutClearsTheSessionAndTheNextStartShowsLogin() {
        MainActivity main = signIn(newUser("Out"));
        click(main, R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View v = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof profileFragment).findFirst().get().getView();
        assertTrue(v.findViewById(R.id.outline).performClick());
        Intent login = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(new TokenManager(RuntimeEnvironment.getApplication()).getAccess());

        SplashActivity splash = launch(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }
}
