/*
 * Shows one post's detail screen as a RecyclerView list built from the post passed in the
 * launching intent: a header, the text, one item per image and per video, a bar item, then the
 * comments with each comment's open replies directly after it. Every server call goes through the
 * ApiService created in onCreate, and Retrofit delivers the callbacks on the main thread. Those
 * callbacks change the shared list, the adapter and the activity's own fields. Like and favorite
 * taps change the icon and count at once and send the new state without waiting for it. A send
 * posts either a top-level comment or a reply, chosen by isReplyMode. The adapter's reply listener
 * sets that mode and cancelReplyMode clears it.
 */
package com.galvavan.community.Post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.Adaper.Comment;
import com.galvavan.community.Adaper.DetailAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.CommentReq;
import com.galvavan.community.Util.CommentResp;
import com.galvavan.community.Util.FeedCommentResp;
import com.galvavan.community.Util.FeedReplyCommentResp;
import com.galvavan.community.Util.PostStateCountResp;
import com.galvavan.community.Util.ReplyCommentReq;
import com.galvavan.community.Util.ReplyCommentResp;
import com.galvavan.community.Util.StateReq;
import com.galvavan.community.Util.StateResp;
import com.galvavan.community.Util.UserActionReq;
import com.galvavan.community.Util.UserActionResp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailActivity extends AppCompatActivity {
    Post post;
    /**
     * Set from the intent, with -1 when the extra is absent. It identifies the post in every
     * request made here.
     */
    long postId;
    /**
     * Set from getPostState and then changed locally on each like tap. It stays 0 until the counts
     * load.
     */
    int likeCount;
    int collectCount;
    /**
     * Set to true only when getUserAction returns 1. Each tap flips it, and it decides whether the
     * next tap likes or unlikes.
     */
    private boolean haslike=false;
    private boolean hascollect=false;
    private TextView tv_nick;
    private ApiService api;
    private ImageView ivBack;
    /**
     * Items passed to the adapter on each submit and on each reply insert or remove. The
     * index-based reply scans below rely on a comment's replies sitting right after it.
     */
    private List<DetailAdapter.DetailItem> list;
    private RecyclerView mpost;
    private boolean isReplyMode = false; // 是否处于回复模式
    /**
     * Target id sent with a reply. The reply listener stores null for both null and 0, so a plain
     * reply to a top-level comment carries null here.
     */
    private Integer ReplyTo;
    private User ReplyToUser;
    /**
     * Id of the top-level comment that a reply belongs to. After a successful send,
     * findParentPosition locates that comment in list by this id.
     */
    private int replyParentId;
    int replyPosition;
    private EditText editText;
    private TextView tv_send;
    private TextView tv_likeCount;
    private TextView tv_collectCount;
    private TextView tv_commentCount;
    ShapeableImageView postAvatar;
    /**
     * Taken from the intent, with 0 when absent. It is sent as the acting user in the action,
     * state, comment, comment-list and reply requests.
     */
    private int profileId;
    private String profileAvatar;
    private String profileName;
    private ImageView iv_like;
    private ImageView iv_colllect;
    DetailAdapter adapter;
    /**
     * True from a send tap until finishSendingComment runs, which keeps a second comment from
     * being sent while one is in flight.
     */
    private boolean isSendingComment = false;

    /**
     * Read once when the activity is constructed. New top-level comments use it as their author.
     */
    User currentUser= UserHolder.getInstance().getUser();
    /**
     * The adapter is created and bound within onCreate, and Retrofit callbacks run only after
     * onCreate returns. So the first submit at the end shows the post body, and the comment
     * callback appends to that same list afterwards.
     */
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_postdetail);
        // Tapping anywhere on the root layout leaves reply mode. When not in reply mode, the tap
        // does nothing.
        findViewById(R.id.rootLayout).setOnClickListener(v -> {cancelReplyMode();});
        post = (Post) getIntent().getSerializableExtra("post");
        postId = getIntent().getLongExtra("postId",-1);
        // This user becomes the header item's author.
        User user = ((Post) getIntent().getSerializableExtra("post")).getUser();
        profileId = getIntent().getIntExtra("profileId",0);
        profileAvatar = getIntent().getStringExtra("profileAvatar");
        profileName = getIntent().getStringExtra("profileName");
        editText = findViewById(R.id.et_comment);
        tv_send = findViewById(R.id.btn_send);
        User profileUser = new User(profileId,profileName,profileAvatar,currentUser.getGender(),currentUser.getAge(),currentUser.getAddress()
                ,currentUser.getExperience(),currentUser.getEmail(),currentUser.getSignature());
        ivBack = findViewById(R.id.post_detail_back);
        mpost = findViewById(R.id.post_detailRecycleView);
        // In reply mode, a touch-down in the list that falls outside the comment box's on-screen
        // bounds ends reply mode. Screen-space raw coordinates are compared with the box's global
        // rect. Returning false lets the touch still reach the list items.
        mpost.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (isReplyMode && e.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect r = new Rect();
                    editText.getGlobalVisibleRect(r);

                    if (!r.contains((int) e.getRawX(), (int) e.getRawY())) {
                        cancelReplyMode();
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });
        tv_likeCount = findViewById(R.id.tv_like_count);
        tv_collectCount = findViewById(R.id.tv_fav_count);
        iv_like = findViewById(R.id.iv_like);
        iv_colllect = findViewById(R.id.iv_collect);
        // Called before the watcher is attached so the send button starts disabled while the box
        // is empty.
        updateSendButtonState();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        });
        api = RetrofitClient.getInstance().create(ApiService.class);
        // Reports a view of this post. The reply is not waited for, and only a network failure
        // produces a toast.
        ChangeState("view",1);
        // Counts from the passed post are shown only until getPostState answers. likeCount stays 0
        // until then, so a like tapped earlier shows 1.
        tv_likeCount.setText(String.valueOf(post.getPostState().getLikes()));
        tv_collectCount.setText(String.valueOf(post.getPostState().getFavorites()));
        ivBack.setOnClickListener(v -> finish());
        findViewById(R.id.iv_more).setOnClickListener(v -> {
            PostMoreSheet sheet = new PostMoreSheet(this, post);
            sheet.show();
        });

        mpost.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();

        //设置点赞收藏初始状态
        UserActionReq userActionReq = new UserActionReq(postId,profileId);
        // Only a value of exactly 1 colors an icon and sets its flag. Any other value, or a failed
        // call, leaves both toggles in the off state.
        api.getUserAction(userActionReq).enqueue(new Callback<UserActionResp>() {
            @Override
            public void onResponse(Call<UserActionResp> call, Response<UserActionResp> r) {
                if (r.isSuccessful() && r.body()!=null){
                    if (r.body().getLike()==1){
                        haslike=true;
                        iv_like.setColorFilter(Color.parseColor("#EF4444"));
                    }
                    if (r.body().getFavorite()==1){
                        hascollect=true;
                        iv_colllect.setColorFilter(Color.parseColor("#F59E0B"));
                    }
                }
            }
            @Override
            public void onFailure(Call<UserActionResp> call, Throwable t) {
                Log.d("like","请求失败");
            }
        });
        //点赞收藏数量
        api.getPostState(postId).enqueue(new Callback<PostStateCountResp>() {
            @Override
            public void onResponse(Call<PostStateCountResp> call, Response<PostStateCountResp> response) {
                if ( response.isSuccessful() && response.body()!=null )
                {
                    PostStateCountResp body = response.body();
                    likeCount =  body.getLike_cnt();
                    tv_likeCount.setText(String.valueOf(likeCount));
                    collectCount = body.getFavorite_cnt();
                    tv_collectCount.setText(String.valueOf(collectCount));
                }
            }

            @Override
            public void onFailure(Call<PostStateCountResp> call, Throwable throwable) {

            }
        });

        // Each tap sends the new state and updates the count immediately, without checking the
        // server reply. For example, liked at 5 becomes unliked at 4, and a second tap goes back
        // to liked at 5 with a bounce.
        iv_like.setOnClickListener(v-> {
            if (haslike){
                iv_like.clearColorFilter();
                ChangeState("like",0);
                // Math.max keeps the count from showing -1, e.g. when unliking before the counts
                // have loaded and likeCount is still 0.
                likeCount = Math.max(0, likeCount - 1);
                tv_likeCount.setText(String.valueOf(likeCount));
                haslike=false;
            }else {
                iv_like.setColorFilter(Color.parseColor("#EF4444"));
                ChangeState("like",1);
                likeCount+=1;
                tv_likeCount.setText(String.valueOf(likeCount));
                haslike=true;
                bounceView(iv_like);
            }
        });

        // Same flow as the like toggle, using favorite state, the amber tint and collectCount.
        iv_colllect.setOnClickListener(v -> {
            if (hascollect){
                iv_colllect.clearColorFilter();
                ChangeState("favorite",0);
                collectCount = Math.max(0, collectCount - 1);
                tv_collectCount.setText(String.valueOf(collectCount));
                hascollect = false;
            }else {
                iv_colllect.setColorFilter(Color.parseColor("#F59E0B"));
                ChangeState("favorite",1);
                collectCount+=1;
                tv_collectCount.setText(String.valueOf(collectCount));
                hascollect=true;
                bounceView(iv_colllect);
            }
        });
        list = new ArrayList<>();
        list.add(new DetailAdapter.HeaderItem(user, post));
        list.add(new DetailAdapter.TextItem(post));
        // Adds one ImageItem per picture and one VideoItem per video. Each item carries its index
        // into the post's list.
        if (post.hasImage()) {
            for (int i = 0; i < post.getPics().size(); i++) {
                list.add(new DetailAdapter.ImageItem(post, i));
            }
        }
        if (post.hasVideo()){
            for (int i = 0; i < post.getVideos().size(); i++) {
                list.add(new DetailAdapter.VideoItem(post, i));
            }
        }
        list.add(new DetailAdapter.ContentBarItem(post));
        // Comments are appended after the body items already in list. A null or empty result adds
        // a single EmptyCommentItem instead. Only a successful response resubmits the list, and a
        // failed call leaves the body without any comment section.
        api.getPostComment(postId,profileId).enqueue(new Callback<FeedCommentResp>() {
            @Override
            public void onResponse(Call<FeedCommentResp> call, Response<FeedCommentResp> response) {
                if (response.isSuccessful() && response.body()!=null){
                    List<Comment> newComments = response.body().getComments();
                    // The logged list size is taken before the new comments are appended.
                    Log.d("comment",
                            "回来条数=" + (newComments != null ? newComments.size() : 0)
                                    + " 添加后list.size=" + list.size());
                    if (newComments != null && !newComments.isEmpty()) {
                        // 有评论：逐个添加 CommentItem
                        for (int i = 0; i < newComments.size(); i++) {
                            Comment c = newComments.get(i);
                            list.add(new DetailAdapter.CommentItem(c));
                        }
                    } else {
                        // 无评论：添加空状态
                        list.add(new DetailAdapter.EmptyCommentItem());
                    }
                    adapter.submit(list);
                }
            }

            @Override
            public void onFailure(Call<FeedCommentResp> call, Throwable throwable) {
                Toast.makeText(PostDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

        // Blank or whitespace-only text sends nothing. The flag and the dimmed, disabled button
        // block further taps until the send callback calls finishSendingComment.
        tv_send.setOnClickListener(v-> {
            if (isSendingComment) {
                return;
            }

            String txt = editText.getText().toString().trim();

            if (txt.isEmpty()) {
                return;
            }

            isSendingComment = true;
            tv_send.setEnabled(false);
            tv_send.setAlpha(0.45f);

            if(isReplyMode){
                sendReplyComment(txt);
            }else {
                sendTopLevelComment(txt);
            }
        });

        adapter.setOnCommentReplyExpandListener((position, parentId, showLoadMore) -> {
            // A false showLoadMore collapses and a true one expands. Collapsing removes only the
            // ReplyCommentItems with this parentId directly after position. Expanding requests
            // replies for parentId with arguments 1 and 5, then inserts them after position. A
            // null or empty result inserts nothing, and a failed call is ignored.
            if (!showLoadMore) {
                //收起回复

                // 1. 找到这条主评论之后连续的回复数量
                int replyCount = 0;
                // For example, with the comment at 6, replies to it at 7 and 8, and a CommentItem
                // at 9, replyCount becomes 2. The loop stops at the first non-reply or at a reply
                // to another parent.
                for (int i = position + 1; i < list.size(); i++) {
                    if (list.get(i) instanceof DetailAdapter.ReplyCommentItem) {
                        DetailAdapter.ReplyCommentItem replyItem = (DetailAdapter.ReplyCommentItem) list.get(i);
                        if (replyItem.getParentId() == parentId) {
                            replyCount++;
                        } else {
                            // 遇到不同 parentId 的回复，说明下一条主评论组开始了。
                            break;
                        }
                    } else {
                        // 遇到非回复项，结束查找
                        break;
                    }
                }

                // 2. 通知适配器移除这些项
                if (replyCount > 0) {
                    adapter.removeReplies(position, replyCount,list);
                }

            } else {
                // 展开回复
                api.getReplyComment(parentId, 1, 5).enqueue(new Callback<FeedReplyCommentResp>() {
                    @Override
                    public void onResponse(Call<FeedReplyCommentResp> call, Response<FeedReplyCommentResp> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<Comment> replies = response.body().getComments();
                            if (replies == null || replies.isEmpty()) return;
                            adapter.insertReplies(position, replies,list);
                        }
                    }
                    @Override
                    public void onFailure(Call<FeedReplyCommentResp> call, Throwable throwable) {}
                });
            }
        });

        adapter.setOnCommentReplyListener((postion, parentId, replyToUser, replyTo, name) -> {

            // Enters reply mode and records the parent, the target and the row. The hint names the
            // person being answered, and the keyboard opens on the comment box.
            isReplyMode = true;
            this.replyParentId = parentId;   //设置为顶级评论ID
            this.ReplyTo = (replyTo == null || replyTo == 0) ? null : replyTo;
            this.ReplyToUser = replyToUser;
            replyPosition= postion;        //设置position

            //焦点
            editText.setHint("回复 @"+name);
            showKeyboard(editText);
            adapter.setReplyingPosition(postion);
            // Scrolls 250 ms later, and only if the position is still within the adapter's current
            // item count.
            mpost.postDelayed(() -> {
                if (postion >= 0 && postion < adapter.getItemCount()) {
                    mpost.smoothScrollToPosition(postion);
                }
            }, 250);
        });
        mpost.setAdapter(adapter);   //最终绑定，触发一次刷新
        // Shows the body items now. Comments follow when getPostComment answers.
        adapter.submit(list);
    }

    //接收返回的更新帖子数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a REQUEST_EDIT_POST result with RESULT_OK and a non-null post extra. Any
        // other result leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PostMoreSheet.REQUEST_EDIT_POST && resultCode == RESULT_OK && data != null) {
            Post updatedPost = (Post) data.getSerializableExtra("post");
            if (updatedPost != null) {
                refreshPostContent(updatedPost);
            }
        }
    }
    //刷新帖子详情数据
    private void refreshPostContent(Post newPost) {
        // The body items are rebuilt from the new post. Comment and reply items are kept in their
        // current order, so expanded reply groups stay expanded.
        this.post = newPost; //保存新数据
        //缓存评论数据（避免全量刷新丢失）
        List<DetailAdapter.DetailItem> tempCommentList = new ArrayList<>();
        // If comments exist, the EmptyCommentItem is dropped. It is re-added only when the list
        // had no comments and already showed the placeholder.
        boolean hasEmptyCommentItem = false;
        for (DetailAdapter.DetailItem item : list) {
            if (item instanceof DetailAdapter.CommentItem || item instanceof DetailAdapter.ReplyCommentItem) {
                tempCommentList.add(item);
            } else if (item instanceof DetailAdapter.EmptyCommentItem) {
                hasEmptyCommentItem = true;
            }
        }
        //清空原数据
        list.clear();
        //重新构建帖子主体数据
        User u = newPost.getUser();
        list.add(new DetailAdapter.HeaderItem(u, newPost));
        list.add(new DetailAdapter.TextItem(newPost));
        if (newPost.hasImage()) {
            for (int i = 0; i < newPost.getPics().size(); i++) {
                list.add(new DetailAdapter.ImageItem(newPost, i));
            }
        }
        if (newPost.hasVideo()) {
            for (int i = 0; i < newPost.getVideos().size(); i++) {
                list.add(new DetailAdapter.VideoItem(newPost, i));
            }
        }
        list.add(new DetailAdapter.ContentBarItem(newPost));
        //重新添加评论数据
        if (!tempCommentList.isEmpty()) {
            list.addAll(tempCommentList);
        } else if (hasEmptyCommentItem) {
            list.add(new DetailAdapter.EmptyCommentItem());
        }
        //刷新列表
        adapter.submit(list);
    }

    /**
     * Visits only the view holders attached as children of the RecyclerView at this moment, and
     * calls release on each VideoVH among them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mpost.getChildCount(); i++) {
            RecyclerView.ViewHolder h = mpost.getChildViewHolder(mpost.getChildAt(i));
            if (h instanceof DetailAdapter.VideoVH) ((DetailAdapter.VideoVH) h).release();
        }
    }

    // 回滚赞操作
    private void rollbackLike(int oldCount) {
        // Flips userLike between 1 and 0 on the post object and restores the post's stored like
        // count. The icons, haslike and likeCount are left as they are.
        post.setUserLike(post.getUserLike() == 1 ? 0 : 1);
        post.getPostState().setLikes(oldCount);
    }


    /**
     * Sends one state change for postId and profileId. In this file the action is "view", "like"
     * or "favorite", with 1 to set and 0 to clear. An unsuccessful or not-ok reply changes nothing
     * locally, and only a network failure shows a toast.
     */
    private void ChangeState(String action,int state){
        StateReq rq = new StateReq(postId, profileId, action,state);
        Call<StateResp> call = api.updateState(rq);

        call.enqueue(new Callback<StateResp>() {

            @Override
            public void onResponse(Call<StateResp> call, Response<StateResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    StateResp result = response.body();
                    if (result.isOk()) {
                    } else {
                    }
                }
            }
            @Override
            public void onFailure(Call<StateResp> call, Throwable throwable) {
                Toast.makeText(PostDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On a successful reply, the input and reply mode are reset and a local Comment is built from
     * the server's id and time. The parent's reply count goes up by one. The reply is then
     * inserted at the end of the parent's open group, or, if the group is collapsed, only the
     * parent row is rebound.
     */
    private void sendReplyComment(String content) {
        // 构建回复请求
        ReplyCommentReq replyCommentReq = new ReplyCommentReq(profileId, content, replyParentId,ReplyTo);

        // The finally block re-enables sending on every response, including unsuccessful ones and
        // the early returns. onFailure does the same for network errors.
        api.makeReplyComment(postId, replyCommentReq).enqueue(new Callback<ReplyCommentResp>() {
            @Override
            public void onResponse(Call<ReplyCommentResp> call, Response<ReplyCommentResp> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        ReplyCommentResp res = response.body();
                        if (!res.isSuccess()) {
                            return;
                        }
                        //还原UI
                        editText.setText("");
                        editText.setHint("写评论...");
                        editText.clearFocus();
                        hideKeyboard(editText);
                        isReplyMode = false;
                        adapter.setReplyingPosition(RecyclerView.NO_POSITION);
                        //构建回复的Comment
                        //添加到本地数据
                        Comment replyComment = new Comment();
                        // The reply's author is read from UserHolder at send time, not from
                        // currentUser.
                        User user = UserHolder.getInstance().getUser();
                        replyComment.setUser(user);
                        replyComment.setContent(content);
                        replyComment.setCreateAt(res.getCreateAt());
                        replyComment.setId(res.getId());
                        replyComment.setParentId(replyParentId);
                        replyComment.setSelf(true);
                        //回复 回复
                        if (ReplyTo != null && ReplyTo != 0) {
                            // A reply to another reply keeps its target id and, when known, the
                            // target user. A reply straight to a top-level comment carries
                            // neither.
                            replyComment.setReplyTo(ReplyTo);
                            if (ReplyToUser != null) {
                                replyComment.setReplyToUser(ReplyToUser);
                            }
                        }
                        // 找到顶级评论并更新
                        int parentPosition = findParentPosition(replyParentId);
                        // If the parent comment is no longer in list, nothing is shown locally
                        // even though the server reported success.
                        if(parentPosition == -1){return;}
                        DetailAdapter.DetailItem item = list.get(parentPosition);
                        if (item instanceof DetailAdapter.CommentItem) {
                            Comment top = ((DetailAdapter.CommentItem) item).getComment();
                            top.setReplyCount(top.getReplyCount() + 1);
                        }
                        //  检查现在展开了没
                        boolean expanded = false;
                        // The group counts as expanded if any reply in the run of consecutive
                        // ReplyCommentItems after the parent has this parentId. The first
                        // non-reply item ends the scan.
                        for (int i = parentPosition + 1; i < list.size(); i++) {
                            DetailAdapter.DetailItem child = list.get(i);
                            if (child instanceof DetailAdapter.ReplyCommentItem) {
                                if (((DetailAdapter.ReplyCommentItem) child).getParentId() == replyParentId) {
                                    expanded = true;
                                    break;
                                }
                            }else{break;}
                        }
                        // 若之前已经展开，再插入回复
                        if (expanded) {
                            // 找到当前组最后一条回复的位置（插入在其后）
                            int insertPos = parentPosition + 1;
                            // Moves past every consecutive ReplyCommentItem. For example, a parent
                            // at 6 with replies at 7 and 8 gives insertPos 9, so the new reply
                            // lands at the end of the group.
                            while (insertPos < list.size() && list.get(insertPos) instanceof DetailAdapter.ReplyCommentItem) {
                                insertPos++;
                            }
                            adapter.insertReply(insertPos, replyComment,list);
                        } else {
                            // With the group collapsed, only the parent row is rebound so its
                            // higher reply count shows.
                            adapter.notifyItemChanged(parentPosition);
                        }

                    } else {
                    }
                } finally {
                    finishSendingComment();
                }
            }

            @Override
            public void onFailure(Call<ReplyCommentResp> call, Throwable throwable) {
                Toast.makeText(PostDetailActivity.this,"发送失败，请重试",Toast.LENGTH_SHORT).show();
                finishSendingComment();
            }
        });
    }

    /**
     * While a send is in flight, the button stays disabled whatever the text. Otherwise it is
     * enabled only for non-blank text, at alpha 1, and dimmed to 0.45 when disabled.
     */
    private void updateSendButtonState() {
        if (isSendingComment) {
            tv_send.setEnabled(false);
            tv_send.setAlpha(0.45f);
            return;
        }

        boolean hasText = editText.getText() != null && editText.getText().toString().trim().length() > 0;
        tv_send.setEnabled(hasText);
        tv_send.setAlpha(hasText ? 1f : 0.45f);
    }

    /**
     * Returns at once outside reply mode. replyParentId is left as it is, because the next reply
     * tap overwrites it.
     */
    private void cancelReplyMode() {
        if (!isReplyMode) {
            return;
        }

        isReplyMode = false;
        ReplyTo = null;
        ReplyToUser = null;
        replyPosition = RecyclerView.NO_POSITION;

        editText.setHint("写评论...");
        editText.clearFocus();
        hideKeyboard(editText);

        adapter.setReplyingPosition(RecyclerView.NO_POSITION);
    }

    /**
     * Every callback path of both send methods reaches this, so the button is usable again after
     * each attempt.
     */
    private void finishSendingComment() {
        isSendingComment = false;
        updateSendButtonState();
    }

    /**
     * Removes only the first EmptyCommentItem. It must run before the first new comment is
     * appended, or the placeholder would stay above that comment.
     */
    private void removeEmptyCommentIfNeeded() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DetailAdapter.EmptyCommentItem) {
                list.remove(i);
                break;
            }
        }
    }

    //点赞弹动动画
    private void bounceView(View v) {
        // Scales up to 1.25 over 120 ms, then back to 1 over another 120 ms once the first
        // animation ends.
        v.animate()
                .scaleX(1.25f).scaleY(1.25f)
                .setDuration(120)
                .withEndAction(() ->
                        v.animate().scaleX(1f).scaleY(1f)
                                .setDuration(120).start())
                .start();
    }

    //获取焦点并弹出软键盘
    public void showKeyboard(EditText editText){
        // The box must have focus before showSoftInput. SHOW_IMPLICIT marks the request as not
        // explicitly asked for by the user.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears focus and hides the soft keyboard using the box's window token.
     */
    public void hideKeyboard(EditText editText){
        editText.clearFocus();
        InputMethodManager im_close = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        im_close.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    //发送最顶层评论
    private void sendTopLevelComment(String content) {
        // On success, the new comment is appended at the end of list with reply count 0 and the
        // server's id and time. The empty placeholder is removed first, then the whole list is
        // resubmitted. An unsuccessful reply leaves the typed text in the box.
        CommentReq commentReq = new CommentReq(profileId, content);

        api.makeComment(postId, commentReq).enqueue(new Callback<CommentResp>() {
            @Override
            public void onResponse(Call<CommentResp> call, Response<CommentResp> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        CommentResp comment = response.body();
                        if (comment.isSuccess()) {

                            //隐藏软键盘
                            hideKeyboard(editText);
                            editText.setText("");
                            isReplyMode = false;
                            adapter.setReplyingPosition(RecyclerView.NO_POSITION);
                            //创建顶层评论Comment对象
                            Comment newComment = new Comment(currentUser, content);
                            // 手动设置ID和时间（后端返回的）
                            newComment.setId(comment.getId());
                            // The id and creation time come from the server response, so later
                            // replies can find this comment by id.
                            newComment.setCreateAt(comment.getCreateAt());
                            newComment.setSelf(true);
                            newComment.setReplyCount(0);
                            // 更新UI
                            removeEmptyCommentIfNeeded();
                            // Appended at the end, so a new top-level comment always shows below
                            // every existing comment and reply.
                            list.add(new DetailAdapter.CommentItem(newComment));//更新列表，刷新UI
                            adapter.submit(list);
                        } else {}
                    } else {
                    }
                } finally {
                    finishSendingComment();
                }
            }

            @Override
            public void onFailure(Call<CommentResp> call, Throwable throwable) {
                Toast.makeText(PostDetailActivity.this,"发送失败，请重试",Toast.LENGTH_SHORT).show();
                finishSendingComment();
            }
        });
    }

    /**
     * Scans only CommentItems, so reply items are never matched. Returns the index of the first
     * top-level comment with this id, or -1 when none has it.
     */
    private int findParentPosition(int parentId) {
        for (int i = 0; i < list.size(); i++) {
            DetailAdapter.DetailItem item = list.get(i);
            if (item instanceof DetailAdapter.CommentItem) {
                Comment comment = ((DetailAdapter.CommentItem) item).getComment();
                if (comment.getId() == parentId) {
                    return i;
                }
            }
        }
        return -1; // 未找到
    }

}
