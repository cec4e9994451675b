/*
 * Composes a general post: the user picks the channel on a separate screen and attaches images
 * through a MediaBarAdapter strip. Each picked image is uploaded through PresignUploader before it
 * joins the strip, so pics and mediaList grow together at matching indexes. Deleting a tile
 * removes both entries and asks storage to delete the object. The channel chooser returns an id,
 * name and icon, which are stored in fields and shown in the header. Publishing sends the title,
 * content, pics and the selected channel id, and the screen closes when the server reports
 * success.
 */
package com.galvavan.community.Post.Deliver;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverPostActivity extends BaseActivity {
    private static final int REQ_PICK_IMAGE = 1001;
    private static final int REQ_PICK_VIDEO = 1002;

    /**
     * A third code separates the chooser's result from the picker results in onActivityResult.
     */
    private static final int REQUEST_SELECT_CHANNEL = 1003;



    private final List<MediaItem> mediaList = new ArrayList<>();
    private RecyclerView rvMedia;
    private MediaBarAdapter adapter;
    private ApiService api;
    private TextInputEditText title;
    private TextInputEditText content;
    private LinearLayout layoutSelectChannel;
    private List<String> pics = new ArrayList<>();
    // 使用成员变量保存选中的频道ID
    private int selectedChannelId = 0; // 默认不选择任何频道
    /**
     * Empty until the chooser returns a result.
     */
    private String selectedChannelName = "";
    private String selectedChannelIcon = "";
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
        layoutSelectChannel = findViewById(R.id.layout_select_channel);
        api = RetrofitClient.getInstance().create(ApiService.class);


        ivChannelIcon = findViewById(R.id.iv_channel_icon);
        tvChannelName = findViewById(R.id.tv_channel_name);
        // 设置点击监听器
        layoutSelectChannel.setOnClickListener(v -> {
            // The current id goes to the chooser, which is 0 when nothing has been picked yet.
            Intent intent = new Intent(this, ChannelSelectActivity.class);
            intent.putExtra("selected_channel_id", selectedChannelId);
            startActivityForResult(intent,REQUEST_SELECT_CHANNEL);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(9);   // 一次缓存 9 张图
        rvMedia.setLayoutManager(layoutManager);

        initMediaBar();
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());



    }

    @Override
    public int layoutRes() {
        return R.layout.activity_deliverpost;
    }
    private TextView tvChannelName;
    private ImageView ivChannelIcon;
    private void initMediaBar() {
        adapter = new MediaBarAdapter(this,
                mediaList,
                isVideo -> {
                    if (isVideo) pickVideo(); else pickImage();
                },
                pos -> {
                    // pos is read from the holder at click time, so it matches the current lists.
                    // Both lists shrink before the adapter is told, which keeps its count in step.
                    mediaList.remove((int) pos);
                    // pics grows in step with mediaList, so pos also names the removed file's URL,
                    // whose key follows the bucket base and its slash.
                    String url = pics.remove((int) pos);
                    // The callbacks are empty, so the tile disappears locally whether or not the
                    // remote delete succeeds.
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
        // Shows a notice instead of opening a picker, so choosing video in the strip's dialog adds
        // nothing.
        Toast.makeText(this,"暂不支持视频上传，请期待后续更新～",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are dropped before dispatch, for the channel chooser as
        // well as the pickers.
        if (resultCode != RESULT_OK || data == null) return;
            // 处理图片选择
        if (requestCode == REQ_PICK_IMAGE || requestCode == REQ_PICK_VIDEO) {
            Uri uri = data.getData();
            boolean isVideo = (requestCode == REQ_PICK_VIDEO);
            // A result with no URI starts no upload.
            if (uri != null) {
                // A time-based key such as pics/<millis>.jpg, from which the success callback
                // builds the public URL.
                String key = "pics/" + System.currentTimeMillis() + ".jpg";
                PresignUploader.upload(this, uri, key,
                        () -> {
                            String fullUrl = "https://cn-nb1.rains3.com/test-123/" + key;
                            // Both lists get the entry only after a successful upload, at the same
                            // index, and the delete callback relies on this.
                            pics.add(fullUrl);
                            mediaList.add(new MediaItem(uri, isVideo));
                            // The new tile sits at size - 1, just before the add tile.
                            rvMedia.getAdapter().notifyItemInserted(mediaList.size() - 1);

                            Toast.makeText(this, "上传完成", Toast.LENGTH_LONG).show();
                            Log.d("ROS", "上传完成，外链=" + fullUrl);
                        },
                        () -> Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show());
            }
        } else if(requestCode == REQUEST_SELECT_CHANNEL) {

            // 获取返回的频道ID
            selectedChannelId= data.getIntExtra("channel_id", -1);
            // A reply without channel_id sets the id to -1, and a missing name or icon becomes
            // null.
            selectedChannelName= data.getStringExtra("channel_name");
            selectedChannelIcon= data.getStringExtra("channel_icon");

            // 更新UI显示选中的频道
            tvChannelName.setText(selectedChannelName);
            tvChannelName.setTextColor(Color.parseColor("#333333")); // 修改频道名字颜色
            Glide.with(this).load(selectedChannelIcon).placeholder(R.drawable.bg_circle_gray).into(ivChannelIcon);
    }
}
    private void publish() {
        User u = UserHolder.getInstance().getUser();
        // Strings are compared before trimming, so a title and content of only spaces pass and are
        // sent as empty strings.
        if (content.getText().toString().isEmpty() &&title.getText().toString().isEmpty()) {
            Toast.makeText(this,"请先输入内容或标题",Toast.LENGTH_SHORT).show();
            return;
        }
        // The channel is whatever the chooser last returned, or 0 if it never returned one. pics
        // goes as the live list of uploaded URLs in upload order.
        DeliverPost deliverPost = new DeliverPost(u.getId(), title.getText().toString().trim(), content.getText().toString().trim(), pics, null, selectedChannelId);

        // 调用发布接口
        api.deliverPost(deliverPost).enqueue(new Callback<DeliverPostRes>() {
            @Override
            public void onResponse(Call<DeliverPostRes> call, Response<DeliverPostRes> response) {
                // Both HTTP success and the body's ok flag are needed. Otherwise the same failure
                // message appears and the draft stays.
                if (response.isSuccessful() && response.body().isOk()) {
                    Toast.makeText(DeliverPostActivity.this,"发布成功,请等待审核",Toast.LENGTH_SHORT).show();
                    finish();
                } else{
                    Toast.makeText(DeliverPostActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeliverPostRes> call, Throwable throwable) {
                // Transport errors keep the screen and its uploaded files, so publish can be
                // pressed again.
                Toast.makeText(DeliverPostActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
            }
        });


    }

}
