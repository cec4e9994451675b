/*
 * Composes a post for a channel fixed by the launching intent, with a media strip backed by
 * MediaBarAdapter. A picked file is uploaded through PresignUploader first. Only on success is its
 * URL appended to pics and its MediaItem to mediaList, which keeps the two lists index-aligned.
 * Deleting a tile removes both entries at the same index and asks storage to delete the object.
 * Publishing sends the title, content, pics and channelId in one request, and the screen closes
 * when the server reports success.
 */
package com.galvavan.community.Channel.Deliver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.MediaBarAdapter;
import com.galvavan.community.Adaper.MediaItem;
import com.galvavan.community.ApiService;
import com.galvavan.community.BuildConfig;
import com.galvavan.community.Post.Deliver.DeliverPost;
import com.galvavan.community.Post.Deliver.DeliverPostRes;
import com.galvavan.community.Post.Deliver.PresignUploader;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelPostDeliverActivity extends BaseActivity {
    /**
     * These codes tell onActivityResult which picker returned. Only 1002 is treated as video.
     */
    private static final int REQ_PICK_IMAGE = 1001;
    private static final int REQ_PICK_VIDEO = 1002;

    /**
     * Shared with the adapter, which reads it live, so every change here must be followed by a
     * notify call on the adapter.
     */
    private final List<MediaItem> mediaList = new ArrayList<>();
    private RecyclerView rvMedia;
    private MediaBarAdapter adapter;
    private ApiService api;
    private TextInputEditText title;
    private TextInputEditText content;
    /**
     * Full URLs of the uploaded files still in the strip, in upload order, sent unchanged with the
     * post.
     */
    private List<String> pics = new ArrayList<>();
    private String channelName;
    private String channelIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv_top_title = findViewById(R.id.iv_title);
        tv_top_title.setText("发布帖子");
        rvMedia = findViewById(R.id.rv_media);
        rvMedia.setHasFixedSize(true);
        rvMedia.setNestedScrollingEnabled(true);

        title = findViewById(R.id.et_post_title);
        content = findViewById(R.id.et_post_content);
        api = RetrofitClient.getInstance().create(ApiService.class);

        // A missing extra gives 0, which is then sent as the post's channel.
        channelId = getIntent().getIntExtra("channelId", 0);

        channelName = getIntent().getStringExtra("channelName");
        channelIcon = getIntent().getStringExtra("channelIcon");

        tv_channelName = findViewById(R.id.tv_channel_name);
        iv_channelIcon = findViewById(R.id.iv_channel_icon);

        // A missing name from the intent leaves the text empty.
        tv_channelName.setText(channelName);
        Glide.with(this)
                .load(channelIcon)
                .placeholder(R.drawable.bg_circle_gray)
                .into(iv_channelIcon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        layoutManager.setInitialPrefetchItemCount(9);   // 一次缓存 9 张图
        rvMedia.setLayoutManager(layoutManager);

        initMediaBar();
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());



    }

    private TextView tv_channelName;
    private ImageView iv_channelIcon;

    private void initMediaBar() {
        adapter = new MediaBarAdapter(this,
                mediaList,
                isVideo -> {
                    if (isVideo) pickVideo(); else pickImage();
                },
                pos -> {
                    // pos is read from the holder at click time, so it indexes the current list.
                    // Shrinking the list before notifying keeps the adapter's count in step with
                    // the notice.
                    mediaList.remove((int) pos);
                    // pics grows in step with mediaList, so pos also names the removed file's URL,
                    // whose key follows the bucket base and its slash.
                    String url = pics.remove((int) pos);
                    // The success and failure callbacks are empty, so the tile is gone locally
                    // whatever the remote delete does.
                    PresignUploader.delete(url.substring(BuildConfig.OBJECT_STORAGE_BASE_URL.length() + 1), () -> {}, () -> {});
                    adapter.notifyItemRemoved(pos);
                });
        rvMedia.setAdapter(adapter);
    }

    /* ===== 系统选择器 ===== */
    private void pickImage() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(i, REQ_PICK_IMAGE);
    }
    private void pickVideo() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        startActivityForResult(i, REQ_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result does nothing. The request code is not checked here, so any
        // returned result is handled as media.
        if (resultCode != RESULT_OK || data == null) return;
        Uri uri = data.getData();
        // The key is pics/ plus the current milliseconds, e.g. pics/<millis>.jpg, and the success
        // callback rebuilds the public URL from that same key.
        String key = "pics/" + System.currentTimeMillis() + ".jpg";
        boolean isVideo = (requestCode == REQ_PICK_VIDEO);
        // The tile is added only after the upload succeeds. A failure adds nothing to either list,
        // so every strip item has a matching URL in pics.
        PresignUploader.upload(this, uri, key,
                () -> {
                    String fullUrl = "https://cn-nb1.rains3.com/test-123/" + key;
                    pics.add(fullUrl);
                    /* 回传 adapter 刷新 */
                    mediaList.add(new MediaItem(uri, isVideo));
                    // The new item is last in mediaList, so its position is size - 1, just before
                    // the add tile.
                    rvMedia.getAdapter().notifyItemInserted(mediaList.size() - 1);

                    Toast.makeText(this, "上传完成", Toast.LENGTH_LONG).show();
                    Log.d("ROS", "上传完成，外链=" + fullUrl);
                },
                () -> Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show());
    }
    private void publish() {
        // The logged-in user comes from the shared holder, and its id becomes the post's author.
        User u = UserHolder.getInstance().getUser();
        // The check is made on untrimmed text, so input of only spaces passes and is sent trimmed
        // to empty.
        if (content.getText().isEmpty() &&title.getText().isEmpty()) {
            Toast.makeText(this,"请先输入内容或标题",Toast.LENGTH_SHORT).show();
            return;
        }
        // pics goes as the live list, so the request carries exactly the URLs still in the strip,
        // in upload order. The null argument is left unset.
        DeliverPost deliverPost = new DeliverPost(u.getId(), title.getText().toString().trim(), content.getText().toString().trim(), pics, null, channelId);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so Toast and finish
        // are called directly.
        api.deliverPost(deliverPost).enqueue(new Callback<DeliverPostRes>() {
            @Override
            public void onResponse(Call<DeliverPostRes> call, Response<DeliverPostRes> response) {
                // Both HTTP success and the body's ok flag are needed. Any other reply gets the
                // same failure message and keeps the draft.
                if (response.isSuccessful() && response.body().isOk()) {
                    Toast.makeText(ChannelPostDeliverActivity.this,"发布成功,请等待审核",Toast.LENGTH_SHORT).show();
                    finish();
                } else{
                    Toast.makeText(ChannelPostDeliverActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeliverPostRes> call, Throwable throwable) {
                // Network or parsing errors keep the screen, its text and its uploaded files, so
                // publish can be pressed again.
                Toast.makeText(ChannelPostDeliverActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Set once in onCreate from the launching intent.
     */
    private int channelId;

    @Override
    public int layoutRes() {
        return R.layout.activity_channel_post_deliver;
    }

}
