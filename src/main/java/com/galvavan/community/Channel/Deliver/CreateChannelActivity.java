/*
 * Lets the signed-in user pick a channel icon, upload it, and submit a new channel with a name and
 * description. Tapping the icon checks the media-read permission for the running Android version
 * and then opens the gallery through pickImageLauncher; the picked image is previewed and uploaded
 * with PresignUploader, whose success callback stores the public link in iconUrl. Tapping the
 * create button validates the name and posts a CreateChannelReq with the name, iconUrl, the
 * description and the uid read in onCreate. The request carries whatever iconUrl holds at that
 * moment, which is null until an upload has succeeded.
 */
package com.galvavan.community.Channel.Deliver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.Deliver.PresignUploader;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.CreateChannelReq;
import com.galvavan.community.Util.CreateChannelResp;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateChannelActivity extends BaseActivity {
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int PERMISSION_REQUEST_CODE = 100;

    private ImageView ivChannelIcon;
    private EditText etChannelName;
    private EditText etChannelDesc;
    private TextView tvDescCount;

    private Uri selectedImageUri;
    private String uploadedIconUrl;
    private OkHttpClient httpClient;
    private ApiService api;
    private int uid;
    private TextView tvCreate;
    private FrameLayout flIconContainer;
    /**
     * Set only by a successful upload; each later successful pick overwrites it, and it stays null
     * if no upload has finished.
     */
    private String iconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleTv = findViewById(R.id.iv_title);
        titleTv.setText("创建频道");

        // uid is taken once from the shared UserHolder when the screen opens and is reused for the
        // create request.
        User u=UserHolder.getInstance().getUser();
        uid=u.getId();
        httpClient = new OkHttpClient();
        api = RetrofitClient.getInstance().create(ApiService.class);

        initViews();
        setupListeners();
    }

    private void initViews() {
        ivChannelIcon = findViewById(R.id.iv_channel_icon);
        etChannelName = findViewById(R.id.et_channel_name);
        etChannelDesc = findViewById(R.id.et_channel_desc);
        tvDescCount = findViewById(R.id.tv_desc_count);
        tvCreate=findViewById(R.id.btn_publish);
    }

    private void setupListeners() {
        // 选择头像
        ivChannelIcon.setOnClickListener(v -> openGallery());

        // 简介字数统计
        etChannelDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the current length, e.g. 15 characters shows "15/200";
                // nothing here stops the text from going past 200.
                int length = s.length();
                tvDescCount.setText(length + "/200");
            }
        });

        //创建频道
        tvCreate.setOnClickListener(v -> validateAndCreate());

    }

    // 选择图片的 Activity 启动器
    private final ActivityResultLauncher<Intent> pickImageLauncher
            = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The launcher is registered in a field initializer, so registration happens
                // before the Activity starts, as the Activity Result API requires. Only an OK
                // result with an Intent and a non-null Uri goes on; a cancelled pick changes
                // nothing.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) {
                        // 预览
                        ivChannelIcon.setImageURI(uri);

                        // The key is timestamped in milliseconds, e.g. "channelIcon/<millis>.jpg",
                        // so every pick uploads under a new name, kept for its own callback.
                        String key = "channelIcon/" + System.currentTimeMillis() + ".jpg";

                        // The preview is set before the upload finishes, so the new icon can show
                        // even when the upload later fails and iconUrl keeps its previous value.
                        PresignUploader.upload(
                                this,
                                uri,
                                key,
                                () -> {
                                    // The public link is the fixed bucket prefix followed by the
                                    // same key that was uploaded.
                                    iconUrl = "https://cn-nb1.rains3.com/test-123/" + key;
                                    Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
                                    Log.d("ROS", "上传完成，外链=" + iconUrl);

                                },
                                () -> Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show()
                        );
                    }
                }
            }
    );

    private void openGallery() {
        // Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES; older versions check
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {

                // When the permission is missing, this call only requests it and returns, so the
                // gallery is not opened on this tap.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        PERMISSION_REQUEST_CODE);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
                return;
            }
        }

        // 已有权限 → 打开相册
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ACTION_PICK on the external images collection returns a content Uri, which
        // pickImageLauncher's callback previews and uploads.
        pickImageLauncher.launch(intent);
    }

    private void validateAndCreate() {
        // Both fields are trimmed first, so "  a " counts as one character and is rejected, while
        // "ab" passes.
        String name = etChannelName.getText().toString().trim();
        String desc = etChannelDesc.getText().toString().trim();

        // 验证频道名称
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入频道名称", Toast.LENGTH_SHORT).show();
            return;
        }

        // length() counts UTF-16 chars, so a two-character Chinese name passes. The description
        // gets no check at all and may be sent empty.
        if (name.length() < 2) {
            Toast.makeText(this, "频道名称至少2个字符", Toast.LENGTH_SHORT).show();
            return;
        }

        //创建频道
            createChannel(name, desc, iconUrl);

    }

    /**
     * Passes iconUrl as given, null included; the request takes its arguments in the order name,
     * icon, description, uid.
     */
    private void createChannel(String name,String desc,String iconUrl){
        Log.e("iconurl","createchannel的链接:"+iconUrl);
        CreateChannelReq req=new CreateChannelReq(name,iconUrl,desc,uid);
        api.CreateChannel(req).enqueue(new Callback<CreateChannelResp>() {
            @Override
            public void onResponse(Call<CreateChannelResp> call, Response<CreateChannelResp> response) {
                if (response.isSuccessful()&&response.body()!=null){
                    // The screen closes only on HTTP success with body code 200. Every other
                    // outcome, including a network failure, leaves the form open with a message.
                    if(response.body().getCode()==200){
                        Toast.makeText(CreateChannelActivity.this,"申请成功",Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                Toast.makeText(CreateChannelActivity.this,"申请失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<CreateChannelResp> call, Throwable t) {
                Toast.makeText(CreateChannelActivity.this,"申请失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Supplies this screen's layout to BaseActivity.
     */
    @Override
    public int layoutRes() {
        return R.layout.activity_create_channel;
    }

}
