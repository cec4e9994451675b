/*
 * Drives the profile screens end to end under Robolectric against the stub server and its
 * in-memory data. Each test seeds users, follows and posts through Db, Content and ProfileRoutes,
 * signs in, and opens the profile tab. It then walks into a screen by clicking a view and
 * launching the intent that click started, and checks views, toasts and the stored records. Paged
 * lists are driven by forcing a fixed 1080x1920 layout and scrolling to the last row, which brings
 * in the next page; the counts checked show pages of ten. Failure paths stop and restart the stub
 * server or revoke the user's tokens partway through a test.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvavan.community.AddFriend.AddFriendActivity;
import com.galvavan.community.Profile.FollowersActivity;
import com.galvavan.community.Profile.FollowingActivity;
import com.galvavan.community.Profile.MyProfileActivity;
import com.galvavan.community.Profile.UserProfileActivity;
import com.galvavan.community.Profile.icon.AiChatActivity;
import com.galvavan.community.Profile.icon.MyWorkActivity;
import com.galvavan.community.Profile.list.AboutActivity;
import com.galvavan.community.Profile.list.MotivateActivity;
import com.galvavan.community.Profile.list.Set.ChangePosswordActivity;
import com.galvavan.community.Profile.list.Set.SettingActivity;
import com.galvavan.community.Profile.userCard.CropBgActivity;
import com.galvavan.community.Profile.userCard.UserdataActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.Content;
import stub.Db;
import stub.Mail;
import stub.ProfileRoutes;
import stub.StubServer;

/** My homepage, other users' homepages, follows, post lists, settings, password and AI chat. */
public class ProfileTest extends AppTest {

    /** Signs in and opens the profile tab. */
    static MainActivity profileTab(Db.User u) {
        MainActivity main = signIn(u);
        ((BottomNavigationView) main.findViewById(R.id.bottomview)).setSelectedItemId(R.id.profile);
        // Selecting the bottom item may not attach the profile views at once, so the wait on
        // tvEdit is what lets later lookups of profile views by id succeed.
        waitUntil("the profile tab", () -> main.findViewById(R.id.tvEdit) != null);
        return main;
    }

    /**
     * Clicks the view with the given id on from, takes the next intent from started and launches
     * it. T is inferred from the assignment target, so a caller that passes the result straight
     * into another call must give it explicitly, as ProfileTest.<Activity>open does.
     */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return launch(waitForStart(from));
    }

    static RecyclerView layout(RecyclerView rv) {
        // Forces an exact 1080x1920 measure and layout so visible rows are bound and
        // findViewHolderForAdapterPosition can return them; it returns the same list so calls can
        // chain.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static void scrollToEnd(RecyclerView rv) {
        // Callers use this only after a page has loaded, since an empty adapter would give
        // position -1.
        layout(rv).scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The second layout applies the pending scroll; without it the last row is not bound, and
        // a list that pages on reaching its end would not ask for more.
        layout(rv);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<Content.Post> posts(Db.User u, int n) {
        // Adds n visible posts in channel 0 with no pictures, titled t1 to tn, then returns all of
        // u's posts, including any added earlier, in the order Content.posts gives them.
        for (int i = 1; i <= n; i++) Content.addPost(u.id, "t" + i, u.name + " post " + i, null, null, 0, Content.VISIBLE);
        return Content.posts(p -> p.uid == u.id);
    }

    /** A small JPEG in the app's files, as the photo picker would give it. */
    static Uri picture() throws Exception {
        // Writes a 320x320 solid-colour JPEG at quality 90 to pick.jpg, overwriting it on each
        // call. The 320 width is what makes the 16:9 crop height in the background test 180.
        Context app = RuntimeEnvironment.getApplication();
        File f = new File(app.getFilesDir(), "pick.jpg");
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void myHomepageShowsInfoAndPagesPosts() {
        // One follower and twelve posts, the first liked by the follower, so the header should
        // read 1 follower, 0 following and 1 like, and the list should fill as 10, then 12.
        Db.User me = newUser("Mia");
        me.experience = 500;
        me.signature = "hello";
        me.age = 20;
        Db.User fan = newUser("Fan");
        ProfileRoutes.setFollow(fan.id, me.id, true);
        Content.Post liked = posts(me, 12).get(0);
        liked.likes.add(fan.id);

        MyProfileActivity home = open(profileTab(me), R.id.tvEdit);
        // The info request answers after the screen starts, so the test waits on the follower
        // count before reading the other header fields.
        waitUntil("user/informa", () -> "1".equals(text(home, R.id.tv_followers)));
        assertEquals("彩虹号：" + me.id, text(home, R.id.tv_id));
        assertEquals("0", text(home, R.id.tv_following));
        assertEquals("1", text(home, R.id.tv_likes));
        // The expected level is computed from 500 experience through LevelUtils rather than
        // hard-coded, so the test follows any change to the level thresholds.
        assertEquals("Lv." + com.galvavan.community.Level.LevelUtils.expToLevel(500), text(home, R.id.tv_level));
        assertEquals("hello", text(home, R.id.tv_sign));
        assertEquals("20岁", text(home, R.id.tv_user_age));

        RecyclerView rv = home.findViewById(R.id.profile_post_rv);
        waitUntil("page 1", () -> count(rv) == 10);
        // The section title shows the total of 12 even while only the first 10 rows are loaded.
        assertEquals("作品  12", text(home, R.id.tv_section_title));
        scrollToEnd(rv);
        waitUntil("page 2", () -> count(rv) == 12);

        // Only the started intent is checked here: it must name FollowersActivity and carry this
        // user's id as userId.
        click(home, R.id.tv_followers);
        Intent followers = waitForStart(home);
        assertEquals(FollowersActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(me.id, followers.getIntExtra("userId", 0));
    }

    @Test
    public void followListsOpenHomepagesAndShowEmpty() {
        // The fan follows this user and this user follows nobody, so the followers list has one
        // row and the following list must show its empty state.
        Db.User me = newUser("Lia");
        Db.User fan = newUser("Fab");
        ProfileRoutes.setFollow(fan.id, me.id, true);
        MyProfileActivity home = open(profileTab(me), R.id.tvEdit);

        FollowersActivity followers = open(home, R.id.tv_followers);
        RecyclerView rv = followers.findViewById(R.id.recycler_view);
        waitUntil("the followers", () -> count(rv) == 1);
        // Tapping the single follower row must open that follower's homepage with their id.
        layout(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent user = waitForStart(followers);
        assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(fan.id, user.getIntExtra("userId", 0));

        FollowingActivity following = open(home, R.id.tv_following);
        TextView empty = following.findViewById(R.id.tv_empty);
        waitUntil("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无更多", empty.getText().toString());
    }

    @Test
    public void changeBackgroundCropsUploadsAndShows() throws Exception {
        Db.User me = newUser("Bea");
        MyProfileActivity home = open(profileTab(me), R.id.tvEdit);
        // Each array receives the view's x and y in the window; index 1 is y, so the check needs
        // the button's bottom edge at or above the card's top.
        int[] button = new int[2], card = new int[2];
        home.findViewById(R.id.btn_change_bg).getLocationInWindow(button);
        home.findViewById(R.id.main_card).getLocationInWindow(card);
        assertTrue("not under the card", button[1] + home.findViewById(R.id.btn_change_bg).getHeight() <= card[1]);
        click(home, R.id.btn_change_bg);
        Intent pick = waitForStart(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as the photo picker would, with a file Uri; home is expected to start
        // the crop screen next.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));

        Intent cropIntent = waitForStart(home);
        CropBgActivity crop = launch(cropIntent);
        com.theartofdev.edmodo.cropper.CropImageView view = crop.findViewById(R.id.crop_image_view);
        waitUntil("the picture", () -> view.getCroppedImage() != null);
        // The crop frame is 16:9 over the 320-pixel-wide picture, so a full-width crop is 320*9/16
        // = 180 pixels high.
        assertEquals(320 * 9 / 16, view.getCroppedImage().getHeight());
        click(crop, R.id.btn_confirm);
        assertTrue(crop.isFinishing());
        // Confirming finishes the crop screen with a result; handing that result back to home is
        // what triggers the upload.
        shadowOf(home).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        waitForToast("背景更换成功");
        assertTrue(ProfileRoutes.background(me.id).startsWith("https://cn-nb1.rains3.com/test-123/bg/"));
        // A fresh homepage loads the background from the server, so this proves the new URL was
        // saved, not just shown.
        MyProfileActivity again = open(profileTab(me), R.id.tvEdit);
        ImageView bg = again.findViewById(R.id.iv_bg);
        // The layout's and the placeholder's picture is the 48px ic_bg2; the loaded one is cropped to the view.
        waitUntil("the new background", () -> bg.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth() == bg.getWidth());
    }

    @Test
    public void editProfileFields() throws Exception {
        Db.User me = newUser("Cat");
        MyProfileActivity home = open(profileTab(me), R.id.tvEdit);
        UserdataActivity edit = open(home, R.id.btn_updata);

        click(edit, R.id.item_username);
        // Name and signature dialogs hold an EditText and the age dialog a NumberPicker, each
        // reached through the shadow's custom view.
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Kitty");
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("昵称已更新");

        click(edit, R.id.item_age);
        d = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(d).getView()).setValue(33);
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("年龄已更新");

        click(edit, R.id.item_gender);
        // The gender dialog is a plain item list; item 1 is the choice the gender assertion below
        // expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast("性别已更新");

        click(edit, R.id.item_sign);
        d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("new sign");
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("签名已更新");

        // Edits write through to the same in-memory Db.User object, so its fields can be read
        // directly.
        assertEquals("Kitty", me.name);
        assertEquals(33, me.age);
        assertEquals("女", me.gender);
        assertEquals("new sign", me.signature);
        assertEquals("Kitty", text(edit, R.id.tv_user_name));
        MyProfileActivity after = open(profileTab(me), R.id.tvEdit);
        assertEquals("Kitty", text(after, R.id.tv_username));
        waitUntil("the tags", () -> text(after, R.id.tv_user_age).equals("33岁"));
        assertEquals("new sign", text(after, R.id.tv_sign));
        // The profile tab's own name label must pick up the change too, not only the homepage.
        assertEquals("Kitty", text(profileTab(me), R.id.tvUserName));

        // The permission is granted first so that tapping the avatar starts the picker, which the
        // next line waits for and answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(edit, R.id.iv_user_avatar);
        shadowOf(edit).receiveResult(waitForStart(edit), Activity.RESULT_OK, new Intent().setData(picture()));
        waitForToast("头像已更新");
        assertTrue(me.avatar.startsWith("https://cn-nb1.rains3.com/test-123/avatar/"));
    }

    @Test
    public void otherUsersHomepageFollowAndPrivacy() {
        Db.User me = newUser("Dee");
        Db.User other = newUser("Oz");
        // Likes and the follow list are hidden for this user, who has two posts and is already
        // followed by the viewer.
        other.show_like = 0;
        other.show_follow_list = 0;
        posts(other, 2);
        ProfileRoutes.setFollow(me.id, other.id, true);

        FollowingActivity following = open(open(profileTab(me), R.id.tvEdit), R.id.tv_following);
        RecyclerView rv = following.findViewById(R.id.recycler_view);
        waitUntil("the followings", () -> count(rv) == 1);
        layout(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        UserProfileActivity page = launch(waitForStart(following));

        Button follow = page.findViewById(R.id.btn_follow);
        waitUntil("the follow state", () -> follow.getText().toString().equals("已关注"));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // With likes hidden the homepage builds two tabs; the pager checked below must agree with
        // two pages.
        waitUntil("the privacy tabs", () -> tabs.getTabCount() == 2);
        assertEquals("收藏", tabs.getTabAt(1).getText().toString());
        assertEquals("1", text(page, R.id.tv_followers));

        // Unfollowing and refollowing each must update the button text, the follower count and the
        // server's record together.
        click(page, R.id.btn_follow);
        waitForToast("取消关注成功");
        assertEquals("关注", follow.getText().toString());
        assertEquals("0", text(page, R.id.tv_followers));
        assertFalse(ProfileRoutes.follows(me.id, other.id));
        click(page, R.id.btn_follow);
        waitForToast("关注成功");
        assertEquals("已关注", follow.getText().toString());
        assertEquals("1", text(page, R.id.tv_followers));
        assertTrue(ProfileRoutes.follows(me.id, other.id));

        // With the follow list hidden, tapping followers only shows a toast and opens nothing.
        click(page, R.id.tv_followers);
        waitForToast("该用户未公开关注和粉丝列表");
        click(page, R.id.btn_add_friend);
        assertEquals(AddFriendActivity.class.getName(), waitForStart(page).getComponent().getClassName());
        ViewPager2 pager = page.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());

        // Two quick taps send one unfollow; the button ends as the server has it.
        follow.performClick();
        follow.performClick();
        waitForToast("取消关注成功");
        // Gives any second request's answer at least one second to arrive, polling until the
        // deadline passes, so the button state checked is final.
        long settled = System.nanoTime() + 1_000_000_000L;
        waitUntil("any second answer", () -> System.nanoTime() > settled);
        assertEquals("关注", follow.getText().toString());
        assertFalse(ProfileRoutes.follows(me.id, other.id));
    }

    /** Page 1 of 12, then page 2 fails with the stand-ins down and comes on the next scroll. */
    static void failedPageLoadsOnNextScroll(RecyclerView rv) {
        // Expects a list of 12 rows paged by ten. With the server stopped, page 2 fails with a
        // toast. After a restart, scrolling away and back to the end must load page 2, so the list
        // must still treat that page as unloaded.
        waitUntil("page 1", () -> count(rv) == 10);
        // Cleared so an earlier error toast cannot satisfy the wait below.
        ShadowToast.reset();
        StubServer.stop();
        scrollToEnd(rv);
        waitForToast("网络错误");
        StubServer.start();
        // Scrolling to the top first makes the next scroll to the end a real movement rather than
        // a no-op at the same position.
        layout(rv).scrollToPosition(0);
        scrollToEnd(rv);
        waitUntil("page 2 after the failure", () -> count(rv) == 12);
    }

    @Test
    public void listsLoadAFailedPageAgain() {
        // Twelve extra users follow each way, so followers and following each hold 12; both this
        // user and the other have 12 posts for their post lists.
        Db.User me = newUser("Ivy");
        Db.User other = newUser("Ned");
        for (int i = 0; i < 12; i++) {
            Db.User u = newUser("Nu");
            ProfileRoutes.setFollow(u.id, me.id, true);
            ProfileRoutes.setFollow(me.id, u.id, true);
        }
        posts(me, 12);
        posts(other, 12);
        MyProfileActivity home = open(profileTab(me), R.id.tvEdit);
        failedPageLoadsOnNextScroll(home.findViewById(R.id.profile_post_rv));
        failedPageLoadsOnNextScroll(ProfileTest.<Activity>open(home, R.id.tv_followers).findViewById(R.id.recycler_view));
        failedPageLoadsOnNextScroll(ProfileTest.<Activity>open(home, R.id.tv_following).findViewById(R.id.recycler_view));

        // The other user's homepage is opened directly with the userId and userName extras instead
        // of through a list.
        UserProfileActivity page = launch(UserProfileActivity.class, new Intent(home, UserProfileActivity.class)
                .putExtra("userId", other.id).putExtra("userName", other.name));
        // The works list is added after the screen starts, so its RecyclerView is looked up only
        // once it exists.
        waitUntil("the works tab", () -> page.findViewById(R.id.rv_list) != null);
        failedPageLoadsOnNextScroll(page.findViewById(R.id.rv_list));
    }

    @Test
    public void myPostListsPageAndWorksDelete() {
        // Every post by the author is liked by this user, those with an even postId are also
        // favorited, and one is viewed; this user also has 12 posts of their own.
        Db.User me = newUser("Eli");
        Db.User author = newUser("Ath");
        for (Content.Post p : posts(author, 12)) {
            p.likes.add(me.id);
            if (p.postId % 2 == 0) p.favorites.add(me.id);
        }
        Content.posts(p -> p.uid == author.id).get(0).views.add(me.id);
        Content.Post mine = posts(me, 12).get(0);
        MainActivity main = profileTab(me);

        Activity likes = open(main, R.id.like_post);
        RecyclerView likeRv = likes.findViewById(R.id.my_likeRecycleView);
        waitUntil("liked page 1", () -> count(likeRv) == 10);
        scrollToEnd(likeRv);
        waitUntil("liked page 2", () -> count(likeRv) == 12);
        RecyclerView collectRv = open(main, R.id.collect_post).findViewById(R.id.my_collectRecycleView);
        // Favorites go only to even postIds, so the count of 6 assumes the twelve ids are
        // consecutive.
        waitUntil("collected", () -> count(collectRv) == 6);
        RecyclerView viewRv = open(main, R.id.view_post).findViewById(R.id.my_viewRecycleView);
        waitUntil("viewed", () -> count(viewRv) == 1);

        MyWorkActivity works = open(main, R.id.work_post);
        RecyclerView workRv = works.findViewById(R.id.my_workRecycleView);
        waitUntil("my works page 1", () -> count(workRv) == 10);
        scrollToEnd(workRv);
        waitUntil("my works page 2", () -> count(workRv) == 12);
        // Back at the top so row 0 has a bound holder to long-press.
        layout(workRv).scrollToPosition(0);
        // A long press on the row's post_view opens a confirm dialog; confirming it deletes that
        // post.
        layout(workRv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.post_view).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitForToast("删除成功");
        // This passes only if row 0 is the post posts(me, 12) returned first; both the list and
        // the store must have lost it.
        assertEquals(11, count(workRv));
        assertNull(Content.post(mine.postId));
    }

    @Test
    public void viewedPostsLoadAFailedPageAgain() {
        Db.User me = newUser("Ivo");
        // Twelve posts by another user are viewed, so the viewed list pages 10 then 12 and can
        // reuse the failed-page check.
        for (Content.Post p : posts(newUser("Auv"), 12)) p.views.add(me.id);
        failedPageLoadsOnNextScroll(open(profileTab(me), R.id.view_post).findViewById(R.id.my_viewRecycleView));
    }

    @Test
    public void settingsPrivacySwitchesStickAndRollBack() throws Exception {
        Db.User me = newUser("Fio");
        MainActivity main = profileTab(me);
        SettingActivity settings = open(main, R.id.setting);
        SwitchCompat like = settings.findViewById(R.id.switch_like);
        // The like switch starts on; turning it off must reach both the server record and the
        // tokens preferences.
        assertTrue(like.isChecked());
        like.setChecked(false);
        waitUntil("the change saved", () -> me.show_like == 0);
        waitUntil("the local copy", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("tokens", Context.MODE_PRIVATE).getInt("show_like", 1) == 0);
        // A new settings screen must read the saved value back.
        SettingActivity again = open(main, R.id.setting);
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_like)).isChecked());

        // With the tokens revoked the next change is refused, so the switch must roll back to on
        // and the server value stay 1.
        Db.revokeTokens(me.id);
        SwitchCompat list = again.findViewById(R.id.switch_public_list);
        list.setChecked(false);
        waitForToast("修改失败");
        assertTrue(list.isChecked());
        assertEquals(1, me.show_follow_list);

        // A one-byte file in the cache dir shows whether clearing the cache really deletes files.
        File cached = new File(again.getCacheDir(), "junk.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[]{1});
        click(again, R.id.tv_clear_cache);
        // Unlike the profile editor's dialogs, this one is an AndroidX AlertDialog, so it is read
        // through ShadowDialog and cast.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("缓存已清除");
        assertFalse(cached.exists());
    }

    @Test
    public void changePasswordByMailCodeThenLogIn() {
        Db.User me = newUser("Gus");
        ChangePosswordActivity change = open(open(profileTab(me), R.id.setting), R.id.tv_change_password);
        View confirm = change.findViewById(R.id.btnConfirm);
        // The code is sent by mail and read back from Mail.last. A letters-only password matching
        // in both fields keeps confirm off, and so does a mismatch; only abc123 in both turns it
        // on.
        type(change, R.id.etEmail, me.email);
        click(change, R.id.btnGetCode);
        waitForToast("验证码已发送至邮箱");
        type(change, R.id.etCode, Mail.last(me.email).code);
        type(change, R.id.etNewPassword, "abcdef");
        type(change, R.id.etConfirmPassword, "abcdef");
        assertFalse(confirm.isEnabled());
        type(change, R.id.etNewPassword, "abc123");
        assertFalse(confirm.isEnabled());
        type(change, R.id.etConfirmPassword, "abc123");
        assertTrue(confirm.isEnabled());
        click(change, R.id.btnConfirm);
        waitForToast("密码修改完成");
        assertTrue(change.isFinishing());

        // A fresh login with the new password reaching MainActivity shows the change was saved on
        // the server.
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.etUser, me.account);
        type(login, R.id.etPwd, "abc123");
        click(login, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void aboutAiChatAndMotivateOpen() {
        MainActivity main = profileTab(newUser("Hal"));
        AboutActivity about = open(main, R.id.about);
        assertEquals("关于软件", text(about, R.id.iv_title));

        AiChatActivity ai = open(main, R.id.ai_chat);
        type(ai, R.id.et_question, "怎么发帖");
        click(ai, R.id.btn_send);
        // The answer must contain the question text, and the send button must be enabled again
        // afterwards.
        waitUntil("the answer", () -> text(ai, R.id.tv_answer).contains("怎么发帖"));
        assertTrue(ai.findViewById(R.id.btn_send).isEnabled());

        // The motivate screen is launched directly rather than through a menu item.
        assertNotNull(launch(MotivateActivity.class, null).findViewById(R.id.btnWithdraw));
    }
}
