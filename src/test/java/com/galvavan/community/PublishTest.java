/*
 * Drives the post publishing screens: each test signs in, opens the publish screen or one of the
 * two older deliver screens, and feeds picked pictures back as activity results. It then checks
 * the picture tiles, toasts, stored posts and stored objects. Picked pictures are content Uris
 * under the media authority, each backed by a registered stream supplier, so the app reads real
 * JPEG bytes built with ImageIO. Uploads are read back by URL and compared byte for byte. A tile
 * counts as uploaded when its delete icon shows, and as failed when its failed overlay shows.
 */
package com.galvavan.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.galvavan.community.Channel.ChannelActivity;
import com.galvavan.community.Channel.Deliver.ChannelPostDeliverActivity;
import com.galvavan.community.Post.Deliver.ChannelSelectActivity;
import com.galvavan.community.Post.Deliver.DeliverPostActivity;
import com.galvavan.community.Post.PostDetailActivity;
import com.galvavan.community.publish.PublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import stub.Content;
import stub.Db;
import stub.StorageRoutes;

/** Publishing posts with pictures through the object storage stand-in, in a channel, and editing. */
public class PublishTest extends AppTest {
    /**
     * Counts pictures made across the whole run and is never reset, so each picture gets its own
     * Uri.
     */
    private static int picked;

    /** A small real JPEG. */
    static byte[] jpeg() {
        return jpeg(8);
    }

    /** A real JPEG of side x side pixels; a larger side gives a longer file. */
    static byte[] jpeg(int side) {
        try {
            // One red pixel keeps the image from being a single flat colour. The reordering test
            // asserts that a 64-pixel side gives a longer file than 8.
            BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
            img.setRGB(1, 1, 0xff0000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            // Writing to memory is not expected to fail; wrapping the exception spares callers
            // from declaring IOException.
            throw new AssertionError(e);
        }
    }

    /**
     * The gallery's provider. It opens no file descriptors (closing one needs JVM flags this run
     * lacks), so readers get each picture as the stream registered for its Uri, as ImageDecoder
     * falls back to.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Each method does nothing. The resolver's shadow answers openInputStream from the
         * registered suppliers, and getType reports image/jpeg for any Uri.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A picture the gallery or photo picker can hand back, read from the given stream. */
    static Uri picture(java.util.function.Supplier<InputStream> data) {
        // Registers the provider under the media authority on each call, before the Uri is built.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // ++picked gives 1, 2, 3 and so on, so no two pictures share a Uri or a supplier.
        Uri uri = Uri.parse("content://media/picker/" + (++picked));
        // The supplier is called on each open, so each reader gets a fresh stream from position
        // zero.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, data);
        return uri;
    }

    static Uri picture(byte[] bytes) {
        return picture(() -> new ByteArrayInputStream(bytes));
    }

    /** A picture whose reading waits until release is counted down. */
    static Uri heldPicture(byte[] bytes, CountDownLatch release) {
        // Every bulk read blocks until release reaches zero, after which await returns at once;
        // single-byte read is not overridden and does not wait.
        return picture(() -> new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.read(b, off, len);
            }
        });
    }


    /** The picker's answer to the last started pick. */
    static void pick(Activity a, Uri... uris) {
        // uris must hold at least one Uri: the first seeds the ClipData and the rest are added as
        // items, as a multi-select picker returns them, with no data Uri set.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
    }

    static View tile(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv_media);
        // A 4000-pixel-wide layout lets every cell of a horizontal strip be bound; a position with
        // no holder gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 400);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    static int tiles(Activity a) {
        // One cell is the add tile, assumed last even at nine pictures, where position 9 is still
        // the add tile.
        return ((RecyclerView) a.findViewById(R.id.rv_media)).getAdapter().getItemCount() - 1;
    }

    static boolean shows(View tile, int id) {
        // A null tile counts as not showing; the id must exist in the tile's layout.
        return tile != null && tile.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean uploaded(Activity a, int pos) {
        return shows(tile(a, pos), R.id.iv_delete);
    }

    static boolean failed(Activity a, int pos) {
        return shows(tile(a, pos), R.id.overlay_failed);
    }

    static void addPictures(Activity a, Uri... uris) {
        int n = tiles(a);
        // The add tile sits at position n, just after the current pictures.
        assertTrue(tile(a, n).performClick());
        pick(a, uris);
        // The strip holds at most nine pictures, so the expected count is capped there.
        waitUntil("tiles", () -> tiles(a) == Math.min(9, n + uris.length));
    }

    static byte[] fetch(String url) throws IOException {
        // Reads the stored object back over HTTP by its public URL.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void publishPostWithChannelAndPictures() throws Exception {
        Db.User me = newUser("Pia");
        Content.Channel ch = Content.addChannel(me.id, unique("猫咪"), "cats", null);
        MainActivity main = signIn(me);
        click(main, R.id.btnCenter);
        Intent started = waitForStart(main);
        // The centre button must start the publish screen in general mode.
        assertEquals("general", started.getStringExtra("publish_mode"));
        PublishActivity publish = launch(started);

        // Publishing with no title or content is refused with a toast.
        click(publish, R.id.btn_publish);
        waitForToast("请输入标题和内容");

        click(publish, R.id.layout_select_channel);
        ShadowActivity.IntentForResult selectReq = shadowOf(publish).getNextStartedActivityForResult();
        ChannelSelectActivity select = launch(ChannelSelectActivity.class, selectReq.intent);
        RecyclerView list = select.findViewById(R.id.rv_channel_list);
        waitUntil("channels", () -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes unspecified specs; the fixed layout after it binds row 0 so it can
        // be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_channel_item).performClick();
        assertTrue(select.isFinishing());
        shadowOf(publish).receiveResult(selectReq.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil("channel shown", () -> ch.name.equals(((TextView) publish.findViewById(R.id.tv_channel_name)).getText().toString()));

        type(publish, R.id.et_post_title, "周末");
        type(publish, R.id.et_post_content, "去公园");
        byte[] a = jpeg();
        // The same bytes behind two distinct Uris must give two separate uploads.
        addPictures(publish, picture(a), picture(a));
        waitUntil("uploads", () -> uploaded(publish, 0) && uploaded(publish, 1));

        click(publish, R.id.btn_publish);
        waitForToast("发布成功，请等待审核");
        assertTrue(publish.isFinishing());
        List<Content.Post> mine = Content.posts(p -> p.uid == me.id);
        assertEquals(1, mine.size());
        Content.Post post = mine.get(0);
        assertEquals("周末", post.title);
        assertEquals(ch.id, post.channelId);
        // A new post is stored as pending, with its channel and both picture URLs.
        assertEquals(Content.PENDING, post.stut);
        assertEquals(2, post.pics.size());
        for (String url : post.pics) {
            assertTrue(url, url.startsWith(BuildConfig.OBJECT_STORAGE_BASE_URL + "/pics/"));
            // Each URL must be under the pics folder and return exactly the picked bytes.
            assertArrayEquals(a, fetch(url));
        }
    }

    @Test
    public void uploadTilesWaitFailRetryDeleteAndStopAtNine() throws Exception {
        MainActivity main = signIn(newUser("Quin"));
        click(main, R.id.btnCenter);
        PublishActivity publish = launch(waitForStart(main));
        type(publish, R.id.et_post_title, "t");
        type(publish, R.id.et_post_content, "c");

        // A picture still being read waits; publishing is refused until it is done.
        CountDownLatch release = new CountDownLatch(1);
        byte[] bytes = jpeg();
        // The held picture cannot finish reading, so publishing must be refused until release.
        addPictures(publish, heldPicture(bytes, release));
        click(publish, R.id.btn_publish);
        waitForToast("请等待图片上传完成");
        release.countDown();
        waitUntil("first upload", () -> uploaded(publish, 0));

        // An expired signature fails the upload; the tile retries once signing works again.
        Set<String> before = StorageRoutes.keys();
        // A negative TTL makes every signature already expired; the finally restores it so later
        // tests sign normally.
        long ttl = StorageRoutes.signedTtlMs;
        StorageRoutes.signedTtlMs = -1;
        try {
            addPictures(publish, picture(bytes));
            waitUntil("failed tile", () -> failed(publish, 1));
        } finally {
            StorageRoutes.signedTtlMs = ttl;
        }
        // A failed upload must leave no new object in storage.
        assertEquals(before, StorageRoutes.keys());
        // Tapping the failed overlay retries the upload, which must add exactly one stored key.
        assertTrue(tile(publish, 1).findViewById(R.id.overlay_failed).performClick());
        waitUntil("retried upload", () -> uploaded(publish, 1));
        Set<String> added = StorageRoutes.keys();
        added.removeAll(before);
        assertEquals(1, added.size());

        // Deleting a finished tile deletes its stored file.
        assertTrue(tile(publish, 1).findViewById(R.id.iv_delete).performClick());
        // Deletion goes through a request, so the test waits for the object to disappear.
        waitUntil("stored file deleted", () -> StorageRoutes.object(added.iterator().next()) == null);
        assertEquals(1, tiles(publish));

        // Ten picked: nine are kept, and the add tile then refuses.
        Uri[] ten = new Uri[10];
        for (int i = 0; i < ten.length; i++) ten[i] = picture(bytes);
        // With one tile already there, min(9, 1 + 10) = 9, so eight of the ten are kept.
        addPictures(publish, ten);
        assertEquals(9, tiles(publish));
        // Records the last started request; the add tile tapped at nine must only toast, and
        // assertSame shows no new pick was started.
        Object lastStarted = shadowOf(publish).peekNextStartedActivityForResult();
        assertTrue(tile(publish, 9).performClick());
        waitForToast("最多选择 9 张图片");
        assertSame(lastStarted, shadowOf(publish).peekNextStartedActivityForResult());
    }

    @Test
    public void publishInsideChannelKeepsItLocked() {
        Db.User me = newUser("Rhea");
        Content.Channel ch = Content.addChannel(me.id, unique("摄影"), "photos", null);
        ChannelActivity channel = ChannelTest.openChannel(signIn(me), ch);
        click(channel, R.id.fab_add);
        PublishActivity publish = launch(waitForStart(channel));
        // Inside a channel the channel is preset and its arrow hidden, and tapping the selector
        // must start nothing.
        assertEquals(ch.name, ((TextView) publish.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals(View.GONE, publish.findViewById(R.id.iv_channel_arrow).getVisibility());
        Object lastStarted = shadowOf(publish).peekNextStartedActivityForResult();
        click(publish, R.id.layout_select_channel);
        assertSame(lastStarted, shadowOf(publish).peekNextStartedActivityForResult());

        type(publish, R.id.et_post_title, "光影");
        type(publish, R.id.et_post_content, "黄昏");
        click(publish, R.id.btn_publish);
        waitForToast("发布成功，请等待审核");
        assertEquals(ch.id, Content.posts(p -> p.uid == me.id).get(0).channelId);
    }

    /** Detail → more → Edit: the started edit screen. */
    static ShadowActivity.IntentForResult openEdit(PostDetailActivity detail) {
        // Opens the detail's more dialog and taps Edit there; the edit screen is started for a
        // result.
        click(detail, R.id.iv_more);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_edit).performClick());
        return shadowOf(detail).getNextStartedActivityForResult();
    }

    @Test
    public void editMyPostFromDetail() throws Exception {
        Db.User me = newUser("Sol");
        Content.Channel ch = Content.addChannel(me.id, unique("旅行"), "trips", null);
        // A post in a channel with no pictures, so the picture added during the edit becomes tile
        // 0.
        Content.Post post = Content.addPost(me.id, "旧标题", "旧内容", null, null, ch.id, Content.VISIBLE);
        ChannelActivity channel = ChannelTest.openChannel(signIn(me), ch);
        PostDetailActivity detail = launch(waitForStart(ChannelTest.tapPost(channel, 0)));

        ShadowActivity.IntentForResult editReq = openEdit(detail);
        PublishActivity edit = launch(PublishActivity.class, editReq.intent);
        assertEquals("旧内容", ((TextView) edit.findViewById(R.id.et_post_content)).getText().toString());
        type(edit, R.id.et_post_content, "新内容");
        byte[] added = jpeg();
        addPictures(edit, picture(added));
        waitUntil("new upload", () -> uploaded(edit, 0));
        click(edit, R.id.btn_publish);
        waitForToast("保存成功");
        assertEquals("新内容", post.content);
        // Saving an edit puts the post back to pending and stores only the newly added picture.
        assertEquals(Content.PENDING, post.stut);
        assertEquals(1, post.pics.size());
        assertArrayEquals(added, fetch(post.pics.get(0)));

        // Handing the edit result back to the detail screen must make it show the new text in
        // place of the old.
        shadowOf(detail).receiveResult(editReq.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitUntil("detail shows new text", () -> ChannelTest.screenHasText(detail, "新内容"));
        assertFalse(ChannelTest.screenHasText(detail, "旧内容"));

        // Editing again brings the saved picture in as a finished tile.
        PublishActivity again = launch(PublishActivity.class, openEdit(detail).intent);
        // The saved picture comes back as an already uploaded tile, not a new upload.
        waitUntil("old picture tile", () -> uploaded(again, 0));
        assertEquals(1, tiles(again));
    }

    /** Picks one picture through an older screen's media bar (add tile → type dialog → gallery). */
    static void pickOnMediaBar(Activity a, Uri uri) {
        startPickOnMediaBar(a, uri);
        waitForToast("上传完成");
    }

    /** The same pick, not waiting for its upload. */
    static void startPickOnMediaBar(Activity a, Uri uri) {
        RecyclerView bar = a.findViewById(R.id.rv_media);
        bar.measure(0, 0);
        bar.layout(0, 0, 1080, 400);
        // On the older bar the add cell is the last adapter position.
        bar.findViewHolderForAdapterPosition(bar.getAdapter().getItemCount() - 1).itemView.performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the type dialog leads to an ACTION_PICK request, answered with a single data
        // Uri rather than ClipData.
        shadowOf(types.getListView()).performItemClick(0);
        Intent pickReq = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickReq.getAction());
        shadowOf(a).receiveResult(pickReq, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void olderDeliverScreensUploadThroughPresignAndPublish() throws Exception {
        Db.User me = newUser("Tao");
        Content.Channel ch = Content.addChannel(me.id, unique("老频道"), "", null);
        MainActivity main = signIn(me);
        byte[] bytes = jpeg();

        DeliverPostActivity deliver = launch(DeliverPostActivity.class, new Intent(main, DeliverPostActivity.class));
        type(deliver, R.id.et_post_content, "老页面");
        pickOnMediaBar(deliver, picture(bytes));
        click(deliver, R.id.btn_publish);
        waitForToast("发布成功,请等待审核");

        // The channel screen takes its channel from extras; an empty icon string is enough here.
        Intent inChannel = new Intent(main, ChannelPostDeliverActivity.class)
                .putExtra("channelId", ch.id).putExtra("channelName", ch.name).putExtra("channelIcon", "");
        ChannelPostDeliverActivity channelDeliver = launch(ChannelPostDeliverActivity.class, inChannel);
        type(channelDeliver, R.id.et_post_title, "频道里");
        pickOnMediaBar(channelDeliver, picture(bytes));
        click(channelDeliver, R.id.btn_publish);
        waitForToast("发布成功,请等待审核");

        List<Content.Post> mine = Content.posts(p -> p.uid == me.id);
        assertEquals(2, mine.size());
        // The assertions expect the channel post, made second, to come first in the list.
        assertEquals("频道里", mine.get(0).title);
        assertEquals(ch.id, mine.get(0).channelId);
        assertEquals("老页面", mine.get(1).content);
        assertEquals(0, mine.get(1).channelId);
        for (Content.Post p : mine) assertArrayEquals(bytes, fetch(p.pics.get(0)));
    }

    /**
     * On an older screen: a picture whose upload is still reading when a longer one is picked, then
     * a third; the user removes the first tile, then the one that was last.
     */
    static void pickThreeAndRemoveTwo(Activity a, byte[] slow, byte[] other) throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        startPickOnMediaBar(a, heldPicture(slow, release));
        Thread.sleep(5);   // keys are made from the time in milliseconds
        startPickOnMediaBar(a, picture(other));
        // The second picture is not held, so its upload finishes first and takes tile 0.
        waitUntil("second picture's upload", () -> tiles(a) == 1);
        release.countDown();
        // Releasing the first picture puts it at tile 1; the third then lands at tile 2.
        waitUntil("first picture's upload", () -> tiles(a) == 2);
        startPickOnMediaBar(a, picture(other));
        waitUntil("third picture's upload", () -> tiles(a) == 3);

        // The strip is other, slow, other; removing tile 0 leaves slow and the third picture, and
        // removing tile 1 then leaves only slow.
        assertTrue(tile(a, 0).findViewById(R.id.iv_del).performClick());
        assertEquals(2, tiles(a));
        assertTrue(tile(a, 1).findViewById(R.id.iv_del).performClick());
        assertEquals(1, tiles(a));
    }

    @Test
    public void olderDeliverScreensKeepEachPictureAndRemoveTheTappedOne() throws Exception {
        Db.User me = newUser("Ugo");
        Content.Channel ch = Content.addChannel(me.id, unique("相册"), "", null);
        MainActivity main = signIn(me);
        byte[] slow = jpeg(), other = jpeg(64);
        // The two pictures differ in length, so comparing the kept file with slow shows which
        // picture survived.
        assertTrue(other.length > slow.length);
        Set<String> before = StorageRoutes.keys();

        DeliverPostActivity deliver = launch(DeliverPostActivity.class, new Intent(main, DeliverPostActivity.class));
        type(deliver, R.id.et_post_content, "留一张");
        pickThreeAndRemoveTwo(deliver, slow, other);
        click(deliver, R.id.btn_publish);
        // Publishing from the older screen is done once the screen is finishing.
        waitUntil("post published", deliver::isFinishing);

        Intent inChannel = new Intent(main, ChannelPostDeliverActivity.class)
                .putExtra("channelId", ch.id).putExtra("channelName", ch.name).putExtra("channelIcon", "");
        ChannelPostDeliverActivity channelDeliver = launch(ChannelPostDeliverActivity.class, inChannel);
        type(channelDeliver, R.id.et_post_title, "频道里留一张");
        pickThreeAndRemoveTwo(channelDeliver, slow, other);
        click(channelDeliver, R.id.btn_publish);
        waitUntil("channel post published", channelDeliver::isFinishing);

        // Each post keeps only the picture left in its strip, stored as picked.
        List<Content.Post> mine = Content.posts(p -> p.uid == me.id);
        assertEquals(2, mine.size());
        for (Content.Post p : mine) {
            assertEquals(1, p.pics.size());
            assertArrayEquals(slow, fetch(p.pics.get(0)));
        }
        // The removed pictures' files are deleted; the kept ones stay.
        waitUntil("removed files deleted", () -> {
            Set<String> added = StorageRoutes.keys();
            added.removeAll(before);
            return added.size() == 2;
        });
    }
}
