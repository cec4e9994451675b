/*
 * Shows a post's detail page as one flat RecyclerView list: an author header, the text, one row
 * per image and per video, a bar with the comment count, then top-level comments with their
 * replies inline, or an empty placeholder. Each row is a DetailItem whose getItemType picks the
 * holder built in onCreateViewHolder and the cast used in onBindViewHolder. The adapter keeps its
 * own data list. insertReplies, removeReplies and insertReply change it and a caller-supplied list
 * at the same indices, so both lists stay aligned, and then send fine-grained notifications.
 * Comment holders copy the listeners when they are constructed, so listeners must be set before
 * rows are created. replyingPosition marks the single row drawn with a gray highlight.
 */
package com.galvavan.community.Adaper;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.Level.LevelUtils;
import com.galvavan.community.Post.ImageviewActivity;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.MyProfileActivity;
import com.galvavan.community.R;
import com.galvavan.community.Router;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.DateUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes 0 to 7. Each DetailItem class returns exactly one of them, and
     * onCreateViewHolder throws IllegalArgumentException for any other value.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_CONTENT_BAR = 4;
    public static final int TYPE_COMMENT = 5;
    public static final int TYPE_REPLY_COMMENT = 6;
    public static final int TYPE_EMPTY_COMMENT = 7;
    /**
     * Adapter position of the row currently being replied to, read by CommentVH and ReplyCommentVH
     * to pick a gray or transparent background. NO_POSITION means no row is highlighted.
     */
    private int replyingPosition = RecyclerView.NO_POSITION;
    private Post post;
    /**
     * Backing list for every row; adapter positions index straight into it, and the comment
     * holders also read it to look at neighbouring rows.
     */
    private final List<DetailItem> data = new ArrayList<>();
    public Consumer<String> onSend;//发送评论
    private OnCommentExpandReplyListener expandReplyListener;
    private OnCommentReplyListener replyListener;
    private OnCommentLongClickListener longClickListener;
    /**
     * Static, so a single listener is shared by every DetailAdapter instance, and a later
     * setOnLikeClickListener call on any instance replaces it for all of them.
     */
    private static OnLikeClickListener likeClickListener;
    // 回调接口
    public void setOnSend(Consumer<String> s){this.onSend=s;}
    public void setOnCommentReplyExpandListener(OnCommentExpandReplyListener l){
        expandReplyListener=l;
    }
    /**
     * Redraws only the rows whose highlight changes. Moving from 3 to 7 notifies 3 and then 7.
     * Setting the same position again notifies nothing. Clearing from 5 to NO_POSITION notifies 5
     * only.
     */
    public void setReplyingPosition(int pos) {
        int old = replyingPosition;
        replyingPosition = pos;

        if (old != RecyclerView.NO_POSITION && old != pos) {
            notifyItemChanged(old);
        }
        if (pos != RecyclerView.NO_POSITION && pos != old) {
            notifyItemChanged(pos);
        }
    }

    public int getReplyingPosition() {
        return replyingPosition;
    }

    public void setOnCommentReplyListener(OnCommentReplyListener l) {
        this.replyListener = l;
    }
    /**
     * Wraps each reply in a ReplyCommentItem keyed by its own getParentId and inserts the replies
     * in order directly after the parent, then sends one range notification. With the parent at 4
     * and three replies, the replies land at 5, 6 and 7 and the notification is (5, 3). The items
     * list must mirror data index for index, or the two lists drift apart or throw
     * IndexOutOfBoundsException.
     */
    public void insertReplies(int parentPosition, List<Comment> replies, List<DetailItem> items) {
        // 插入位置：父评论下一个
        int insertPos = parentPosition + 1;

        for (Comment reply : replies) {
            ReplyCommentItem item = new ReplyCommentItem(reply, reply.getParentId());
            data.add(insertPos, item);  // 修改 adapter 的 data
            items.add(insertPos, item); // 同步外部列表
            insertPos++;
        }

        notifyItemRangeInserted(parentPosition + 1, replies.size());
    }
    /**
     * Removes index parentPosition + 1 count times, because each removal shifts the next row up
     * into that slot. With the parent at 4 and count 3, the rows first at 5, 6 and 7 go, and then
     * (5, 3) is notified. At least count rows must follow the parent in both lists; their types
     * are not checked.
     */
    public void removeReplies(int parentPosition, int count, List<DetailItem> items) {
        for (int i = 0; i < count; i++) {
            data.remove(parentPosition + 1);  // 移除 adapter
            items.remove(parentPosition + 1); // 移除外部列表
        }

        notifyItemRangeRemoved(parentPosition + 1, count);
    }
    /**
     * Inserts one reply at exactly the given position, which the caller computes; the parent id
     * again comes from the comment itself.
     */
    public void insertReply(int position, Comment newComment, List<DetailItem> items) {
        ReplyCommentItem item = new ReplyCommentItem(newComment, newComment.getParentId());

        data.add(position, item);
        items.add(position, item);

        notifyItemInserted(position);
    }



    public void setOnLongClickListener(OnCommentLongClickListener listener) {
        this.longClickListener = listener;
    }
    public void setOnLikeClickListener(OnLikeClickListener l){
        this.likeClickListener=l;
    }
    // 刷新点赞
    public void refreshLike(int position) {
        Log.d("like","refreshLike position="+position);
        notifyItemChanged(position);
    }


    // ===== 条目模型 =====
    public interface DetailItem {
        int getItemType();
        User getUser();
        Post getPost();
    }

    /**
     * Only row kind carrying a User; HeaderVH.bind dereferences both values, so neither may be
     * null.
     */
    public static class HeaderItem implements DetailItem {
        private final User user;
        private final  Post post;
        public HeaderItem(User u, Post p) { this.user = u; this.post = p; }
        @Override public int getItemType() { return TYPE_HEADER; }
        @Override public User getUser() { return user; }
        @Override
        public Post getPost() {
            return this.post;
        }
    }
    public static class TextItem implements DetailItem {
        private final Post post;
        public TextItem(Post p) { this.post = p; }
        @Override public int getItemType() { return TYPE_TEXT; }
        @Override public User getUser() { return null; }
        @Override
        public Post getPost() {
            return this.post;
        }
    }
    /**
     * index selects one entry of post.getPics(), so a post with n pictures needs n ImageItems with
     * indices 0 to n-1.
     */
    public static class ImageItem implements DetailItem {
        private final Post post;
        private final int index;
        public ImageItem(Post p,int i) { this.post = p ;this.index=i;}
        @Override public int getItemType() { return TYPE_IMAGE; }
        @Override public User getUser() { return null; }
        @Override
        public Post getPost() {
            return this.post;
        }
        public int getIndex() {
            return index;
        }
    }

    /**
     * index selects one entry of post.getVideos(), the same way ImageItem indexes pictures.
     */
    public static class VideoItem implements DetailItem {
        private final Post post;
        private final int index;
        public VideoItem(Post p,int i) { this.post = p ;this.index=i;}
        @Override public int getItemType() { return TYPE_VIDEO; }
        @Override public User getUser() { return null; }
        @Override
        public Post getPost() {
            return this.post;
        }
        public int getIndex() {
            return index;
        }
    }

    public static class ContentBarItem implements DetailItem {
        private final Post post;

        public ContentBarItem(Post p) { this.post = p ;}
        @Override public int getItemType() { return TYPE_CONTENT_BAR; }
        @Override public User getUser() { return null; }
        @Override
        public Post getPost() {
            return this.post;
        }
    }

    public static class CommentItem implements DetailItem {
        private final Comment comment;

        public CommentItem(Comment c) { this.comment = c ;}
        @Override public int getItemType() { return TYPE_COMMENT; }
        @Override public User getUser() { return null; }
        @Override public Post getPost() { return null; }
        public Comment getComment() {
            return comment;
        }
    }
    /**
     * parentId is what CommentVH.bind compares with a comment's id to decide whether that
     * comment's replies are currently shown below it.
     */
    public static class ReplyCommentItem implements DetailItem {
        private final Comment replycomment;
        private final int parentId;
        public ReplyCommentItem(Comment c,int p) { this.replycomment = c ;this.parentId=p;}
        @Override public int getItemType() { return TYPE_REPLY_COMMENT; }
        @Override public User getUser() { return null; }
        @Override public Post getPost() { return null; }
        public Comment getReplyComment() {
            return replycomment;
        }
        public int getParentId(){
            return parentId;
        }
    }
    /**
     * Placeholder carrying no data; its holder is created but never bound.
     */
    public static class EmptyCommentItem implements DetailItem {
        public EmptyCommentItem() {}
        @Override public int getItemType() { return TYPE_EMPTY_COMMENT; }
        @Override public User getUser() { return null; }
        @Override public Post getPost() { return null; }
    }

    // 提交新列表并刷新
    public void submit(List<DetailItem> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderVH(inflater.inflate(R.layout.item_header, parent, false));

            case TYPE_TEXT:
                return new TextVH(inflater.inflate(R.layout.item_text, parent, false));

            case TYPE_CONTENT_BAR:
                return new DetailBarVH(inflater.inflate(R.layout.item_content_bar, parent, false),this);

            case TYPE_COMMENT:
                return new CommentVH(inflater.inflate(R.layout.item_comment, parent, false),this);

            case TYPE_REPLY_COMMENT:
                return new ReplyCommentVH(inflater.inflate(R.layout.item_reply_comment, parent, false),this);

            case TYPE_EMPTY_COMMENT:
                return new EmptyCommentVH(inflater.inflate(R.layout.item_comment_empty, parent, false));

            case TYPE_IMAGE:
                return new ImageVH(inflater.inflate(R.layout.item_image, parent, false));

            case TYPE_VIDEO:
                return new VideoVH(inflater.inflate(R.layout.item_video, parent, false));
        }
        throw new IllegalArgumentException("unknown type=" + viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
        DetailItem item = data.get(pos);
        // Switches on the holder's own type. TYPE_EMPTY_COMMENT has no case, so the placeholder
        // row is left as inflated.
        switch (h.getItemViewType()) {
            case TYPE_HEADER: ((HeaderVH)h).bind(item.getUser(),item.getPost());
                break;
            case TYPE_TEXT: ((TextVH)h).bind(item.getPost());
                break;
            case TYPE_CONTENT_BAR: ((DetailBarVH)h).bind(item.getPost());
                break;
            case TYPE_COMMENT: ((CommentVH)h).bind(((CommentItem)item).getComment());
                break;
            case TYPE_REPLY_COMMENT: ((ReplyCommentVH) h).bind( ((ReplyCommentItem)item).getReplyComment());
                break;
                case TYPE_IMAGE: ((ImageVH)h).bind(((ImageItem)item).getPost(), ((ImageItem)item).getIndex());
                break;
                case TYPE_VIDEO: ((VideoVH)h).bind(((VideoItem)item).getPost(), ((VideoItem)item).getIndex());
                break;
        }

    }

    @Override public int getItemCount() { return data.size(); }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder h) {
        // A video row that leaves the screen releases its player; the next bind builds a new one.
        if (h instanceof VideoVH && ((VideoVH) h).player != null) {
            ((VideoVH) h).player.release();
            ((VideoVH) h).player = null;
        }
    }
    // 顶部：用户信息
    public static class HeaderVH extends RecyclerView.ViewHolder {
        /**
         * Read once from UserHolder when the holder is constructed, not on each bind.
         */
        ShapeableImageView ivAvatar;
        TextView tvName,tvTime;
        User currentUser=UserHolder.getInstance().getUser();
        public HeaderVH(@NonNull View v) {
            super(v);
            ivAvatar =v.findViewById(R.id.ivAvatar);
            tvName=v.findViewById(R.id.tvName);
            tvTime=v.findViewById(R.id.tv_time);
        }
        void bind(User u,Post post) {
            Glide.with(ivAvatar).load(u.getAvatar()).into(ivAvatar);
            tvName.setText(u.getName());
            // Shows the first ten characters of createdAt as the date. A string shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            String date = post.getCreatedAt().substring(0, 10);
            tvTime.setText(date);
            ivAvatar.setOnClickListener(v -> {
                // Ids are compared, so tapping your own avatar opens MyProfileActivity and any
                // other author opens that user's page through Router.
                if (currentUser.getId() == u.getId()) {
                    Intent intent = new Intent(v.getContext(), MyProfileActivity.class);
                    v.getContext().startActivity(intent);
                } else {
                    Router.goUser(v.getContext(),u);
                }
            });
        }
    }
    public static class TextVH extends RecyclerView.ViewHolder {
        TextView tv;

        TextVH(@NonNull View v) {
            super(v);
            tv = v.findViewById(R.id.tvContent);
        }

        void bind(Post post) {
            tv.setText(post.getContent());
        }
    }



    public static class ImageVH extends RecyclerView.ViewHolder {
        ImageView iv;
        // The last bind's load; cleared on the next bind so its late bitmap cannot land here.
        private CustomTarget<Bitmap> target;

        ImageVH(@NonNull View v) {
            super(v);
            iv = v.findViewById(R.id.ivImage);
        }

        /**
         * Loads the picture at index as a Bitmap rather than straight into the view, so its real
         * size is known before display and setRatio can set the row height first. The same url is
         * passed as the "url" extra when the image is tapped.
         */
        void bind(Post post, int index) {
            String url = post.getPics().get(index);
            if (target != null) Glide.with(iv).clear(target);
            target = Glide.with(iv)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bmp, Transition<? super Bitmap> t) {
                            // ① 按图片原始比例设置高度
                            setRatio(iv, bmp.getWidth(), bmp.getHeight());
                            iv.setImageBitmap(bmp);

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            iv.setImageDrawable(placeholder);
                        }
                    });
            iv.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), ImageviewActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            });
        }

        /**
         * Sets only the height, using the system display width minus 24dp as the assumed width.
         * For example, a 1080 px screen at density 3 loses 72 px to padding, leaving 1008; an 800
         * × 600 bitmap then gets a height of 1008 × 600 / 800 = 756. No height limit is applied
         * here, unlike the video version.
         */
        private void setRatio(ImageView iv, int w, int h) {
            // ① 获取屏幕宽度
            int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;

            // ② 边距 24dp
            int padding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    iv.getResources().getDisplayMetrics()
            );

            // ③ 最终宽度 = 屏幕宽 - 24dp
            int finalW = screenW - padding;

            // ④ 高度 = 原始比例换算
            int finalH = (int) ((float) finalW * h / w);

            // ⑤ 设置高度
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.height = finalH;
            iv.setLayoutParams(lp);
        }

    }

    /**
     * Sized from two sources: a background probe of the url, and the player's own
     * onVideoSizeChanged report. Both call setRatio, so the report that arrives last sets the
     * height.
     */
    public static class VideoVH extends RecyclerView.ViewHolder {
        private PlayerView playerView;
        private ExoPlayer player;

        VideoVH(@NonNull View v) {
            super(v);
            playerView = v.findViewById(R.id.playerView);
        }
        /**
         * Starts the size probe on a new thread, then replaces any previous player with a fresh
         * one for this url.
         */
        void bind(Post post, int i) {
            String url = post.getVideos().get(i);

            new Thread(() -> {
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    // Connect and read each time out after 3000 ms. Any exception is swallowed,
                    // leaving the height as inflated until the player reports a size.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);

                    InputStream is = conn.getInputStream();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, opts);

                    int width = opts.outWidth;
                    int height = opts.outHeight;

                    is.close();

                    // Layout params must be changed on the main thread, so the result is posted
                    // back through the item view. A video's bounds do not decode (-1); the player
                    // reports its size below.
                    if (width > 0 && height > 0) itemView.post(() -> setRatio(playerView, width, height));
                } catch (Exception ignored) {}
            }).start();

            // 初始化播放器 (the previous bind's player is released first)
            if (player != null) player.release();
            // A new ExoPlayer is built on every bind and attached to the view before a media item
            // is set, so playback controls show this video.
            player = new ExoPlayer.Builder(itemView.getContext()).build();
            playerView.setPlayer(player);
            player.addListener(new Player.Listener() {
                @Override
                public void onVideoSizeChanged(@NonNull VideoSize size) {
                    // Zero sizes, which can be reported before the first frame, are ignored so
                    // setRatio never divides by zero.
                    if (size.width > 0 && size.height > 0) setRatio(playerView, size.width, size.height);
                }
            });

            MediaItem item = MediaItem.fromUri(post.getVideos().get(i));
            player.setMediaItem(item);
            player.prepare();
            // prepare starts loading, so the size can be reported, but playback waits until the
            // user starts it.
            player.setPlayWhenReady(false); // 初始不播放
        }
        /**
         * Same width rule as the image holder, plus a 480dp cap. At density 3 the cap is 1440 px
         * and the width is 1008. A 1080 × 1920 portrait video gives 1792, which is capped to 1440;
         * a 1920 × 1080 landscape video gives 567. The layout params are cast to
         * FrameLayout.LayoutParams, so the view's parent must be a FrameLayout.
         */
        private void setRatio(View targetView, int videoW, int videoH) {
            int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;

            // 边距 24dp
            int padding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    targetView.getResources().getDisplayMetrics()
            );

            int finalW = screenW - padding;

            // 按比例计算高度
            int finalH = (int) ((float) finalW * videoH / videoW);

            // 限制最大高度为 480dp，防止太高
            int maxHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    480f,
                    targetView.getResources().getDisplayMetrics()
            );

            if (finalH > maxHeight) finalH = maxHeight;

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) targetView.getLayoutParams();
            lp.height = finalH;
            targetView.setLayoutParams(lp);
        }

        /**
         * Unlike onViewRecycled, this also pauses, stops and detaches the player from the view. It
         * does nothing once the player is already null.
         */
        public void release() {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();          // 停止播放
                player.release();       // 释放资源
                player = null;
                playerView.setPlayer(null);
            }
        }
    }

    public static class DetailBarVH extends RecyclerView.ViewHolder {
        TextView tvCommentCount;
        DetailBarVH(@NonNull View v,DetailAdapter adapter) {
            super(v);
            tvCommentCount = v.findViewById(R.id.tv_title_normal);

        }
        void bind(Post post) {
            // Shows the comment count kept in the post's state rather than counting the comment
            // rows in the list.
            tvCommentCount.setText(String.valueOf(post.getPostState().getComments()));
        }
    }

    /**
     * The reply listener is copied when the holder is built, so a later setOnCommentReplyListener
     * call does not reach holders that already exist.
     */
    public static class ReplyCommentVH extends RecyclerView.ViewHolder {
        DetailAdapter adapter;
        RelativeLayout item;
        TextView name, tvContent, tvTime, tvIp,tvLocation ,tvReplyTo,tv_reply,tvLevel;
        ImageView ivAvatar;
        OnCommentReplyListener replyListener;
        MaterialCardView cardLevel;
        ReplyCommentVH(@NonNull View v,DetailAdapter a) {
            super(v);
            adapter = a;
            replyListener = adapter.replyListener;
            // The inflated root itself is cast to RelativeLayout, so item_reply_comment must have
            // a RelativeLayout root; the highlight background is painted on it.
            item=(RelativeLayout) v;
            ivAvatar = v.findViewById(R.id.ivAvatar);
            name = v.findViewById(R.id.tvName);
            tvContent = v.findViewById(R.id.tvContent);
            tvTime = v.findViewById(R.id.tvTime);
            tvIp = v.findViewById(R.id.tvIp);
            tvLocation=v.findViewById(R.id.tvLocation);
            tvReplyTo=v.findViewById(R.id.tvReplyTo);
            tv_reply=v.findViewById(R.id.tvReply);
            tvLevel = v.findViewById(R.id.tv_level);        // Lv.1 文字
            cardLevel = v.findViewById(R.id.card_level);   // 背景卡片
        }

        void bind(Comment replyComment) {
            // --- 用户为空直接返回 ---
            User u = replyComment.getUser();
            // With no user the method returns before touching any view, so a reused holder keeps
            // the previous row's text and listeners.
            if (u == null) return;
            // --- 等级与背景颜色 ---
            int exp = u.getExperience();
            updateLevelBadge(exp, tvLevel, cardLevel);
            // --- 高亮处理 ---
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos == adapter.getReplyingPosition()) {
                item.setBackgroundColor(Color.parseColor("#F3F4F6")); // 灰背景
            } else {
                item.setBackgroundResource(android.R.color.transparent);
            }
            // --- 时间 ---
            String createTime = replyComment.getCreateAt();
            String formatted = DateUtils.formatRelativeTime(createTime);

            // --- 是否是回复 ---
            Integer replyToId = replyComment.getReplyTo();
            User replyToUser = replyComment.getReplyToUser();

            // The reply-to label shows only when replyTo is non-null and non-zero and the target
            // user is present; otherwise it collapses with GONE.
            if (replyToId == null || replyToId == 0 || replyToUser == null) {
                tvReplyTo.setVisibility(View.GONE);
            } else {
                tvReplyTo.setVisibility(View.VISIBLE);
                tvReplyTo.setText("回复 @" + replyToUser.getName());
            }
            // --- 基础内容 ---
            name.setText(u.getName() != null ? u.getName() : "匿名");
            tvTime.setText(formatted);
            // --- 地区 ---
            String address = u.getAddress();
            if (tvLocation != null) {
                tvLocation.setText(address != null ? address : "未知");
            }
            // --- IP（隐藏） ---
            if (tvIp != null) tvIp.setVisibility(View.GONE);
            // --- 回复按钮 ---
            tv_reply.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, so rows inserted above
                // since binding are accounted for.
                int p = getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;

                if (replyListener != null) {
                    // For a reply, the parent is the top-level comment from getParentId and
                    // replyId is this reply's own id, so a new answer stays under the same parent.
                    replyListener.onCommentReply(
                            p,
                            replyComment.getParentId(),//父id
                            u,//被回复用户
                            replyComment.getId(),//二级评论id
                            u.getName()
                    );
                }
            });
            // --- 加载头像 ---
            String avatar = u.getAvatar();
            // A null avatar url falls back to the default drawable resource, which also serves as
            // the placeholder while loading.
            Glide.with(ivAvatar)
                    .load(avatar != null ? avatar : R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar);
            // --- 内容 ---
            String text = replyComment.getContent();
            tvContent.setText(text != null ? text : "");
            // --- 点击头像进入用户主页 ---
            ivAvatar.setOnClickListener(v ->
                    Router.goUser(v.getContext(),u)
            );
        }
    }




    /**
     * Top-level comment row. Listeners are copied from the adapter at construction, and the
     * highlight is applied to the view with id CommentItem.
     */
    public static class CommentVH extends RecyclerView.ViewHolder {
        /**
         * This toggle lives on the holder; bind sets it from whether the comment's replies follow
         * it in the list, and it flips on every click of the expand label.
         */
        boolean hasExpandReply = false;
        TextView name, tvContent, tvTime, tvIp, tvLocation, tv_ExpandReply, tv_reply,tvLevel;
        ImageView ivAvatar;
        OnCommentExpandReplyListener expandReplyListener;
        OnCommentReplyListener replyListener;
        OnCommentLongClickListener commentLongClickListener;
        DetailAdapter adapter;
        RelativeLayout item;
        MaterialCardView cardLevel;

        CommentVH(@NonNull View v, DetailAdapter a) {
            super(v);
            adapter = a;
            expandReplyListener = adapter.expandReplyListener;
            replyListener = adapter.replyListener;
            commentLongClickListener = adapter.longClickListener;

            ivAvatar = v.findViewById(R.id.ivAvatar);
            item = v.findViewById(R.id.CommentItem);
            name = v.findViewById(R.id.tvName);
            tvContent = v.findViewById(R.id.tvContent);
            tvTime = v.findViewById(R.id.tvTime);
            tvIp = v.findViewById(R.id.tvIp);
            tvLocation = v.findViewById(R.id.tvLocation);
            tv_ExpandReply = v.findViewById(R.id.tvExpandReply);
            tv_reply = v.findViewById(R.id.tvReply);
            tvLevel = v.findViewById(R.id.tv_level);        // Lv.1 文字
            cardLevel = v.findViewById(R.id.card_level);   // 背景卡片
        }

        void bind(Comment comment) {

            // --- 用户为空直接返回 ---
            User u = comment.getUser();
            if (u == null) return;
            // --- 等级与背景颜色 ---
            int exp = u.getExperience();
            updateLevelBadge(exp, tvLevel, cardLevel);
            // --- 高亮处理 ---
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos == adapter.getReplyingPosition()) {
                item.setBackgroundColor(Color.parseColor("#F3F4F6")); // 灰背景
            } else {
                item.setBackgroundResource(android.R.color.transparent);
            }

            // --- 回复数 ---
            int replyCount = comment.getReplyCount();
            // Expanded when this comment's replies follow it in the list, whichever holder showed
            // it before.
            int next = pos + 1;
            hasExpandReply = pos != RecyclerView.NO_POSITION && next < adapter.data.size()
                    && adapter.data.get(next) instanceof ReplyCommentItem
                    && ((ReplyCommentItem) adapter.data.get(next)).getParentId() == comment.getId();
            // With no replies the expand label is hidden, even if a stale toggle value was left
            // from an earlier bind.
            if (replyCount > 0) {
                tv_ExpandReply.setText((hasExpandReply ? "收起 " : "展开 ") + replyCount + " 条回复");
                tv_ExpandReply.setVisibility(View.VISIBLE);
            } else {
                tv_ExpandReply.setVisibility(View.GONE);
            }

            // --- 展开按钮 ---
            tv_ExpandReply.setOnClickListener(v -> {
                if (hasExpandReply) {
                    int p = getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) return;
                    if (expandReplyListener != null) {
                        expandReplyListener.onExpandReply(p, comment.getId(), false);
                    }
                    tv_ExpandReply.setText("展开 " + comment.getReplyCount() + " 条回复");
                    hasExpandReply = !hasExpandReply;
                } else {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    if (expandReplyListener != null) {
                        expandReplyListener.onExpandReply(position, comment.getId(), true);
                    }
                    tv_ExpandReply.setText("收起 " + comment.getReplyCount() + " 条回复");
                    hasExpandReply = !hasExpandReply;
                }
            });

            // --- 回复按钮 ---
            tv_reply.setOnClickListener(v -> {
                int p = getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;

                // A top-level reply uses this comment's id as the parent and passes null as
                // replyId, which separates it from replies made to a reply.
                if (replyListener != null) {
                    replyListener.onCommentReply(
                            p,
                            comment.getId(),
                            u,
                            null,
                            u.getName()
                    );
                }
            });

            // --- 时间 ---
            String createTime = comment.getCreateAt();
            String formatted = DateUtils.formatRelativeTime(createTime);

            // --- 基础内容 ---
            name.setText(comment.getName() != null ? comment.getName() : "匿名");
            tvTime.setText(formatted);

            // --- 地区、IP ---
            String location = u.getAddress();
            if (tvLocation != null) tvLocation.setText(location != null ? location : "未知");
            if (tvIp != null) tvIp.setVisibility(View.GONE);

            // --- 加载头像 ---
            String avatar = comment.getAvatar();
            Glide.with(ivAvatar)
                    .load(avatar != null ? avatar : R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar);

            // --- 内容 ---
            String text = comment.getContent();
            tvContent.setText(text != null ? text : "");

            // --- 点击头像进入用户主页 ---
            ivAvatar.setOnClickListener(v -> Router.goUser(v.getContext(), u));

            // --- 长按 ---
            item.setOnLongClickListener(v -> {
                int p = getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return false;
                if (comment.isSelf() && commentLongClickListener != null) {
                    commentLongClickListener.onLongClick(comment, p);
                    return true;
                }
                return false;
            });
        }
    }


    public static class EmptyCommentVH extends RecyclerView.ViewHolder {
        EmptyCommentVH(@NonNull View v) { super(v);}
    }

    //接口
    public interface OnCommentExpandReplyListener {
        /**
         * ifExpand is true to show the replies under the comment at position and false to hide
         * them; parentCommentId identifies whose replies those are.
         */
        void onExpandReply(int position, int parentCommentId, boolean ifExpand);
    }
    public interface OnCommentReplyListener {
        /**
         * replyId is null when replying to a top-level comment and holds the reply's id when
         * answering a reply; parentCommentId always names the top-level comment.
         */
        void onCommentReply(int position,int parentCommentId,User ReplyUser,Integer replyId,String replyName );
    }
    public interface OnCommentLongClickListener {
        void onLongClick(Comment comment, int position);
    }
    public interface OnLikeClickListener{
        void onLikeClicked(long commentId, boolean liked,int position);
    }
    /** 根据经验值更新等级文字和背景颜色 */
    private static void updateLevelBadge(int experience, TextView tvLevel, MaterialCardView cardLevel) {
        int level = LevelUtils.expToLevel(experience);

        // 设置等级文字
        tvLevel.setText("Lv." + level);
        // 使用新接口设置文字颜色
        int textColor = LevelUtils.getNewLevelTextColor(level);
        tvLevel.setTextColor(textColor);

        // 设置背景颜色
        cardLevel.setCardBackgroundColor(LevelUtils.getNewLevelColor(level));
    }

}
