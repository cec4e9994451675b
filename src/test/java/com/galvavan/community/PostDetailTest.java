/*
 * Opens a post from the home feed and checks the post detail screen against the posts, comments,
 * likes and favorites kept in Content. Every test seeds Content, signs in through open, which taps
 * row 0 of the feed (the newest post), then reads detail rows through the row, rows and text
 * helpers. The detail list puts the author header, the body, one row per image or video, a
 * comments title and then the top-level comments in that order. Replies appear as rows only after
 * expanding them. The field main holds the MainActivity from the latest open, and a later open
 * replaces it.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.Post.ImageviewActivity;
import com.galvavan.community.Post.PostDetailActivity;
import com.galvavan.community.Post.Report.ReportActivity;
import com.galvavan.community.publish.PublishActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.Content;
import stub.Db;

/** The post detail screen, reached from the home feed. */
public class PostDetailTest extends AppTest {
    /**
     * Set on each open; only the most recent sign-in is kept.
     */
    private MainActivity main;

    /** Signs in as me and taps the newest post of the home feed. */
    private PostDetailActivity open(Db.User me) {
        main = signIn(me);
        RecyclerView feed = main.findViewById(R.id.home_recyclerView);
        waitUntil("feed", () -> feed.getAdapter().getItemCount() > 0);
        layout(feed);
        // Row 0 is the newest post, so a test that adds a post later and opens again lands on that
        // later post.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.post_view).performClick();
        // Launches the activity from the intent the feed tap started, rather than from an intent
        // built by the test.
        return launch(waitForStart(main));
    }

    private static RecyclerView layout(RecyclerView rv) {
        // A fixed 1080 by 20000 exact size, tall enough that the short lists in these tests are
        // fully laid out; findViewHolderForAdapterPosition then returns a holder for any of their
        // rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static View row(PostDetailActivity d, int pos) {
        return layout(d.findViewById(R.id.post_detailRecycleView)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(PostDetailActivity d) {
        // Reads the adapter count and not the laid-out children, so it also counts rows that have
        // not been laid out.
        return ((RecyclerView) d.findViewById(R.id.post_detailRecycleView)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(PostDetailActivity d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    @Test
    public void readAPost() {
        Db.User author = newUser("Au"), other = newUser("Ot"), me = newUser("Rd");
        Content.Post p = Content.addPost(author.id, "标题", "正文", Arrays.asList("https://cn-nb1.rains3.com/a.jpg",
                "https://cn-nb1.rains3.com/b.jpg"), null, 0, Content.VISIBLE);
        p.likes.add(me.id);
        p.favorites.add(other.id);
        Content.Comment c = Content.addComment(p.postId, other.id, "好帖", 0, null);
        Content.addComment(p.postId, author.id, "谢谢", c.id, null);

        PostDetailActivity d = open(me);
        // Six rows: header, body, two image rows, the comments title and one top-level comment.
        // The reply is folded under that comment and only counted in its expand label.
        waitUntil("comments", () -> rows(d) == 6);
        waitUntil("view recorded", () -> p.views.contains(me.id));
        // A color filter on the like icon marks a like by the viewer. The favorite here belongs to
        // another user, so the collect icon has none.
        waitUntil("my like", () -> ((ImageView) d.findViewById(R.id.iv_like)).getColorFilter() != null);
        assertNull(((ImageView) d.findViewById(R.id.iv_collect)).getColorFilter());
        assertEquals("1", text(d, R.id.tv_like_count));
        assertEquals("1", text(d, R.id.tv_fav_count));
        assertEquals("Au", text(row(d, 0), R.id.tvName));
        assertEquals("正文", text(row(d, 1), R.id.tvContent));
        assertNotNull(row(d, 2).findViewById(R.id.ivImage));
        assertNotNull(row(d, 3).findViewById(R.id.ivImage));
        // The comments title counts both comments, the reply included.
        assertEquals("2", text(row(d, 4), R.id.tv_title_normal));
        assertEquals("Ot", text(row(d, 5), R.id.tvName));
        assertEquals("好帖", text(row(d, 5), R.id.tvContent));
        assertEquals("展开 1 条回复", text(row(d, 5), R.id.tvExpandReply));
    }

    @Test
    public void expandAndCollapseReplies() {
        Db.User author = newUser("Ex"), a = newUser("Ea"), me = newUser("Eb");
        Content.Post p = Content.addPost(author.id, "t", "c", null, null, 0, Content.VISIBLE);
        Content.Comment c = Content.addComment(p.postId, a.id, "评论", 0, null);
        Content.addComment(p.postId, author.id, "回复一", c.id, null);
        Content.addComment(p.postId, a.id, "回复二", c.id, author.id);

        PostDetailActivity d = open(me);
        // Without images there are four rows: header, body, comments title and the single comment
        // at row 3.
        waitUntil("comment", () -> rows(d) == 4);
        row(d, 3).findViewById(R.id.tvExpandReply).performClick();
        waitUntil("replies", () -> rows(d) == 6);
        assertEquals("回复一", text(row(d, 4), R.id.tvContent));
        // The second reply names the user it answers; the first has no replyTo.
        assertEquals("回复 @Ex", text(row(d, 5), R.id.tvReplyTo));
        // Once expanded, the label turns into the collapse form with the same count.
        assertEquals("收起 2 条回复", text(row(d, 3), R.id.tvExpandReply));
        row(d, 3).findViewById(R.id.tvExpandReply).performClick();
        waitUntil("collapsed", () -> rows(d) == 4);
    }

    @Test
    public void commentAndReplyStayAfterReopening() {
        Db.User author = newUser("Cm"), me = newUser("Cw");
        Content.Post p = Content.addPost(author.id, "t", "c", null, null, 0, Content.VISIBLE);

        PostDetailActivity d = open(me);
        // With no comments, row 3 is a placeholder row with no tvContent.
        waitUntil("empty comments row", () -> rows(d) == 4);
        assertNull(row(d, 3).findViewById(R.id.tvContent));
        type(d, R.id.et_comment, "   ");
        // Input made only of spaces keeps the send button disabled.
        assertFalse(d.findViewById(R.id.btn_send).isEnabled());
        type(d, R.id.et_comment, "我的评论");
        click(d, R.id.btn_send);
        // The row count stays at 4 because the comment takes the placeholder's place.
        waitUntil("my comment row", () -> rows(d) == 4 && row(d, 3).findViewById(R.id.tvContent) != null);
        assertEquals("我的评论", text(row(d, 3), R.id.tvContent));
        assertEquals("Cw", text(row(d, 3), R.id.tvName));
        Content.Comment mine = Content.comments(c -> c.postId == p.postId).get(0);
        assertEquals(me.id, mine.uid);

        // Tapping reply on the comment makes the next send a reply with that comment as its
        // parent.
        row(d, 3).findViewById(R.id.tvReply).performClick();
        type(d, R.id.et_comment, "自己回复");
        click(d, R.id.btn_send);
        waitUntil("reply stored", () -> Content.comments(c -> c.parentId == mine.id).size() == 1);
        // A new reply stays folded; only the expand label's count changes.
        waitUntil("reply count", () -> "展开 1 条回复".equals(text(row(d, 3), R.id.tvExpandReply)));
        row(d, 3).findViewById(R.id.tvExpandReply).performClick();
        waitUntil("reply row", () -> rows(d) == 5);
        row(d, 4).findViewById(R.id.tvReply).performClick();
        type(d, R.id.et_comment, "再回复");
        click(d, R.id.btn_send);
        waitUntil("reply to reply row", () -> rows(d) == 6);
        assertEquals("回复 @Cw", text(row(d, 5), R.id.tvReplyTo));
        List<Content.Comment> replies = Content.comments(c -> c.parentId == mine.id);
        // The reply to a reply keeps the same parent but records the replied-to user; here that is
        // the viewer, who wrote the first reply.
        assertEquals(Integer.valueOf(me.id), replies.get(1).replyTo);

        d.finish();
        PostDetailActivity again = open(me);
        // After reopening, both replies come back from Content, folded under the comment.
        waitUntil("comments again", () -> rows(again) == 4 && row(again, 3).findViewById(R.id.tvContent) != null);
        assertEquals("我的评论", text(row(again, 3), R.id.tvContent));
        assertEquals("展开 2 条回复", text(row(again, 3), R.id.tvExpandReply));
    }

    @Test
    public void likeAndCollect() {
        Db.User author = newUser("Lk"), me = newUser("Lm");
        Content.Post p = Content.addPost(author.id, "t", "c", null, null, 0, Content.VISIBLE);
        PostDetailActivity d = open(me);
        waitUntil("view recorded", () -> p.views.contains(me.id));

        click(d, R.id.iv_like);
        click(d, R.id.iv_collect);
        // The counts change right after the click, before the server has stored anything; the wait
        // below confirms both are stored.
        assertEquals("1", text(d, R.id.tv_like_count));
        assertEquals("1", text(d, R.id.tv_fav_count));
        assertNotNull(((ImageView) d.findViewById(R.id.iv_like)).getColorFilter());
        waitUntil("like and favourite kept", () -> p.likes.contains(me.id) && p.favorites.contains(me.id));

        click(d, R.id.iv_like);
        assertEquals("0", text(d, R.id.tv_like_count));
        assertNull(((ImageView) d.findViewById(R.id.iv_like)).getColorFilter());
        waitUntil("like dropped", () -> !p.likes.contains(me.id));
        // Unliking leaves the favorite in place.
        assertTrue(p.favorites.contains(me.id));
    }

    @Test
    public void pictureOpensFullScreen() {
        Db.User author = newUser("Pi"), me = newUser("Pv");
        Content.addPost(author.id, "t", "c", Arrays.asList("https://cn-nb1.rains3.com/big.jpg"), null, 0, Content.VISIBLE);
        PostDetailActivity d = open(me);
        // Row 2 is the first media row, after the header and body.
        row(d, 2).findViewById(R.id.ivImage).performClick();
        Intent full = waitForStart(d);
        // The full-screen viewer gets the image address in the "url" extra.
        assertEquals("https://cn-nb1.rains3.com/big.jpg", full.getStringExtra("url"));
        ImageviewActivity image = launch(full);
        click(image, R.id.back);
        assertTrue(image.isFinishing());
    }

    @Test
    public void videoPostShowsItsPlayer() {
        Db.User author = newUser("Vi"), me = newUser("Vv");
        Content.addPost(author.id, "t", "c", null, Arrays.asList("https://cn-nb1.rains3.com/v.mp4"), 0, Content.VISIBLE);
        PostDetailActivity d = open(me);
        PlayerView player = row(d, 2).findViewById(R.id.playerView);
        assertNotNull(player.getPlayer());
        assertEquals("https://cn-nb1.rains3.com/v.mp4",
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The player is loaded with the video but does not start on its own.
        assertFalse(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void reportNeedsAReason() {
        Db.User author = newUser("Rp"), me = newUser("Rq");
        Content.Post p = Content.addPost(author.id, "t", "c", null, null, 0, Content.VISIBLE);
        PostDetailActivity d = open(me);
        click(d, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_report).performClick();
        Intent intent = waitForStart(d);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // The report screen gets the post id as a long "postId" extra.
        assertEquals(p.postId, intent.getLongExtra("postId", -1));
        ReportActivity report = launch(intent);
        // Submitting without a reason shows a toast and keeps the screen open.
        click(report, R.id.btn_submit);
        waitForToast("请选择举报原因");
        assertFalse(report.isFinishing());
        report.findViewById(R.id.rb_ad).performClick();
        click(report, R.id.btn_submit);
        waitForToast("已提交");
        assertTrue(report.isFinishing());
    }

    @Test
    public void ownerEditsAndDeletesOnlyOwnPost() {
        Db.User other = newUser("Ow"), me = newUser("Om");
        Content.addPost(other.id, "别人的", "c", null, null, 0, Content.VISIBLE);
        // The other user's post is the only one so far, so this opens it; its sheet is kept for
        // the checks below.
        PostDetailActivity theirs = open(me);
        click(theirs, R.id.iv_more);
        Dialog theirSheet = ShadowDialog.getLatestDialog();

        // Added after the first open, this post becomes the newest, so the next open shows it.
        Content.Post mine = Content.addPost(me.id, "我的", "c", null, null, 0, Content.VISIBLE);
        PostDetailActivity d = open(me);
        click(d, R.id.iv_more);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Owner actions may turn visible only after the sheet is shown, so this waits before the
        // other visibility checks.
        waitUntil("owner actions", () -> sheet.findViewById(R.id.btn_action_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_action_edit).getVisibility());
        assertEquals(View.GONE, theirSheet.findViewById(R.id.btn_action_edit).getVisibility());
        assertEquals(View.GONE, theirSheet.findViewById(R.id.btn_action_delete).getVisibility());

        sheet.findViewById(R.id.btn_action_edit).performClick();
        Intent edit = waitForStart(d);
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());
        // Edit passes the whole post as a Serializable "post" extra, not just its id.
        assertEquals(mine.postId, ((com.galvavan.community.Post.Post) edit.getSerializableExtra("post")).getPostId());

        click(d, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action_delete).performClick();
        // Delete asks for confirmation in a second dialog before anything is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("已删除");
        assertTrue(d.isFinishing());
        assertNull(Content.post(mine.postId));
        MainActivity next = signIn(me);
        RecyclerView feed = next.findViewById(R.id.home_recyclerView);
        waitUntil("feed", () -> feed.getAdapter().getItemCount() > 0);
        layout(feed);
        // After deleting, the other user's post is again the newest post in the feed.
        assertEquals("别人的", text(feed.findViewHolderForAdapterPosition(0).itemView, R.id.tvContent));
    }
}
