/*
 * Exercises the channel screens through the UI: channels and posts are seeded with Content, a user
 * is signed in with signIn, and the tests tap, pull and scroll until lists hold the expected rows.
 * The static helpers here (layout, row, screenHasText) also serve SearchTest; they force a measure
 * and layout at 1080 by 6000 pixels because a RecyclerView only creates and binds rows after
 * layout. Paging is driven the same way, by laying out or scrolling a list so its end shows.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Channel.Deliver.CreateChannelActivity;
import com.galvavan.community.publish.PublishActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import stub.Content;
import stub.Db;
import stub.StorageRoutes;

/** The channels tab, a channel's page and creating a channel. */
public class ChannelTest extends AppTest {

    /** Lays the view out on a large screen so every list row has a holder. */
    static void layout(View v) {
        // EXACTLY specs fix the size whatever the views' own layout params; a 6000 px height fits
        // far more rows than a phone screen, so many more get holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** Whether any TextView on the screen shows exactly text. */
    static boolean screenHasText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        layout(root);
        return hasText(root, text);
    }

    /**
     * Depth-first over the view tree; a TextView matches only on equal text, not on a substring,
     * and the first hit ends the walk.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row of rv showing a TextView with text, or null. */
    static View row(RecyclerView rv, String text) {
        // Only attached children are checked, so a row laid out beyond the 6000 px height is not
        // found and the caller gets null.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    static RecyclerView channelGrid(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomview)).setSelectedItemId(R.id.community);
        // The tab's fragment view attaches only after the looper runs, so the list id is polled
        // rather than read at once.
        waitUntil("channels tab", () -> main.findViewById(R.id.rvTagCloud) != null);
        return main.findViewById(R.id.rvTagCloud);
    }

    /** Channels tab → tap the channel's card → its page. */
    static ChannelActivity openChannel(MainActivity main, Content.Channel ch) {
        RecyclerView grid = channelGrid(main);
        View[] card = new View[1];
        waitUntil("channel card", () -> (card[0] = row(grid, ch.name)) != null);
        assertTrue(card[0].performClick());
        ChannelActivity channel = launch(waitForStart(main));
        RecyclerView posts = channel.findViewById(R.id.recycler_posts);
        // A channel with no posts in Content is accepted with an empty list, so this wait does not
        // time out for it.
        waitUntil("channel posts", () -> posts.getAdapter().getItemCount() > 0
                || Content.posts(p -> p.channelId == ch.id).isEmpty());
        return channel;
    }

    /** Taps the post card at pos on a channel's page; returns the activity that started something. */
    static Activity tapPost(ChannelActivity channel, int pos) {
        RecyclerView posts = channel.findViewById(R.id.recycler_posts);
        // The list is laid out so that the holder at pos exists; findViewHolderForAdapterPosition
        // returns null for an unbound row.
        layout(posts);
        assertTrue(posts.findViewHolderForAdapterPosition(pos).itemView.performClick());
        return channel;
    }

    /** Pulls the channels grid down until a card shows name. */
    static void pullUntilShown(RecyclerView grid, String name) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh directly
        // acts as the end of a user's pull, without the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(grid.getParent());
        // A pull while the next page is still loading is dropped, so the user pulls again.
        waitUntil("refreshed list", () -> {
            // Each poll that finds no card pulls again, so a dropped pull is retried until
            // waitUntil times out.
            if (row(grid, name) != null) return true;
            pull.onRefresh();
            return false;
        });
    }

    @Test
    public void channelsTabListsRefreshesPagesAndOffersCreate() throws Exception {
        Db.User owner = newUser("Uma");
        // Twelve channels, two more than the first page of ten the next wait accepts, so a second
        // page must be fetched.
        for (int i = 0; i < 12; i++) Content.addChannel(owner.id, unique("频道"), "d" + i, null);
        MainActivity main = signIn(newUser("Vic"));
        RecyclerView grid = channelGrid(main);
        waitUntil("first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 10);
        // The first page fills the screen's end, which asks for the next one.
        layout(grid);
        waitUntil("next page", () -> grid.getAdapter().getItemCount() >= 12);

        // Added after the list has loaded, so it can appear only through a refresh.
        Content.Channel fresh = Content.addChannel(owner.id, unique("新频道"), "new", null);
        pullUntilShown(grid, fresh.name);
        assertTrue(((TextView) row(grid, fresh.name).findViewById(R.id.tv_grid_desc)).getText().toString().equals("new"));

        click(main, R.id.title_right_icon);
        assertEquals(CreateChannelActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void browseChannelHeaderPostsOwnerCardAndPublish() {
        Db.User owner = newUser("Wen");
        Content.Channel ch = Content.addChannel(owner.id, unique("读书"), "books", StorageRoutes.publicUrl("channelIcon/x.jpg"));
        // Twelve posts in this channel and one with channel id 0: the first page must hold 10 and
        // the full list 12, so the outside post must never be listed.
        for (int i = 0; i < 12; i++) Content.addPost(owner.id, "书" + i, "第" + i + "本", null, null, ch.id, Content.VISIBLE);
        Content.addPost(owner.id, "别处", "不在频道", null, null, 0, Content.VISIBLE);
        ChannelActivity channel = openChannel(signIn(newUser("Xia")), ch);

        assertEquals(ch.name, ((TextView) channel.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("Wen", ((TextView) channel.findViewById(R.id.tv_owner_name)).getText().toString());
        RecyclerView posts = channel.findViewById(R.id.recycler_posts);
        assertEquals(10, posts.getAdapter().getItemCount());
        // A one-pixel scroll followed by a layout is what leads to the second page being requested
        // here.
        posts.scrollBy(0, 1);
        layout(posts);
        waitUntil("second page", () -> posts.getAdapter().getItemCount() == 12);

        // Tapping the owner's avatar shows a dialog whose nickname must be the owner's name.
        click(channel, R.id.iv_owner_avatar);
        waitUntil("owner card", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        TextView nick = ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname);
        assertEquals("Wen", nick.getText().toString());

        click(channel, R.id.fab_add);
        Intent publish = waitForStart(channel);
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("channel", publish.getStringExtra("publish_mode"));
        assertEquals(ch.id, publish.getIntExtra("channel_id", 0));
        assertEquals(ch.name, publish.getStringExtra("channel_name"));
    }

    @Test
    public void createChannelWithIcon() throws Exception {
        Db.User me = newUser("Yan");
        MainActivity main = signIn(me);
        RecyclerView grid = channelGrid(main);
        click(main, R.id.title_right_icon);
        CreateChannelActivity create = launch(waitForStart(main));

        // An empty name and then a one-character name each give their own toast; the channel is
        // only created once a valid name is typed below.
        click(create, R.id.btn_publish);
        waitForToast("请输入频道名称");
        type(create, R.id.et_channel_name, "猫");
        click(create, R.id.btn_publish);
        waitForToast("频道名称至少2个字符");

        // The first tap asks for the permission; once granted, the next tap opens the gallery.
        click(create, R.id.iv_channel_icon);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(create).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(create, R.id.iv_channel_icon);
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        byte[] icon = PublishTest.jpeg();
        // Keys are taken before the upload so the new object can be told apart from ones stored
        // earlier.
        java.util.Set<String> before = StorageRoutes.keys();
        // Delivers the picked image's Uri as the gallery's result, after which the upload toast is
        // awaited.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(PublishTest.picture(icon)));
        waitForToast("上传成功");

        String name = unique("猫咪");
        type(create, R.id.et_channel_name, name);
        type(create, R.id.et_channel_desc, "喵");
        click(create, R.id.btn_publish);
        waitForToast("申请成功");
        assertTrue(create.isFinishing());
        List<Content.Channel> made = Content.channels(c -> c.name.equals(name));
        assertEquals(1, made.size());
        assertEquals(me.id, made.get(0).ownerUid);
        assertEquals("喵", made.get(0).desc);
        // The stored URL is the storage base URL, a slash and the key, hence the +1: for a base of
        // length 20 the key starts at index 21.
        String key = made.get(0).imgUrl.substring(BuildConfig.OBJECT_STORAGE_BASE_URL.length() + 1);
        // The key must sit under channelIcon/ and be new, so it is the object this upload created.
        assertTrue(key.startsWith("channelIcon/") && !before.contains(key));
        assertNotNull(StorageRoutes.object(key));
        assertTrue(java.util.Arrays.equals(icon, StorageRoutes.object(key).bytes));
        pullUntilShown(grid, name);
    }
}
