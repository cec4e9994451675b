/*
 * Profile editing screen that shows the current user's avatar, name, age, gender and signature and
 * lets each one be changed. Tapping a row opens a dialog whose confirm sends that single field to
 * the server through ApiService. Only when the reply is HTTP-successful with a body whose code is
 * 200 does the callback write the value into the User object, save it through TokenManager and
 * update that row's view. The avatar path runs from the gallery picker to PresignUploader to
 * updateAvatar with the uploaded object's URL. Failures show a toast and leave the local copies
 * unchanged.
 */
package com.galvavan.community.Profile.userCard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.Deliver.PresignUploader;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.TokenManager;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.BaseResp;
import com.galvavan.community.Util.UpdateAgeReq;
import com.galvavan.community.Util.UpdateAvatarReq;
import com.galvavan.community.Util.UpdateGenderReq;
import com.galvavan.community.Util.UpdateNameReq;
import com.galvavan.community.Util.UpdateSignatureReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserdataActivity extends BaseActivity {
    /**
     * Taken from UserHolder in onCreate and mutated in place after each update the server
     * confirms.
     */
    private User user;
    private TextView tvName, tvAge, tvGender, tvSign;
    private ImageView ivAvatar;
    private ApiService api;
    /**
     * Receives each value the server confirmed, alongside the in-memory user.
     */
    private TokenManager tokenManager;
    private LinearLayout ll_name, ll_age, ll_sex, llSign;

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity starts. On a picked image it uploads the content under a key of the form
     * avatar/<current millis>.jpg, then tells the server the new URL.
     */
    private final ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) {
                        String key = "avatar/" + System.currentTimeMillis() + ".jpg";
                        PresignUploader.upload(this, uri, key,
                                () -> {
                                    // The public URL is a fixed base joined with the same key the
                                    // upload used, so the two must stay in step.
                                    String avatarUrl = "https://cn-nb1.rains3.com/test-123/" + key;
                                    updateAvatar(avatarUrl);
                                },
                                () -> Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show());
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivAvatar = findViewById(R.id.iv_user_avatar);
        tvName = findViewById(R.id.tv_user_name);
        tvAge = findViewById(R.id.tv_user_age);
        tvGender = findViewById(R.id.tv_user_gender);
        tvSign = findViewById(R.id.tv_user_sign);
        llSign = findViewById(R.id.item_sign);
        ll_name = findViewById(R.id.item_username);
        ll_age = findViewById(R.id.item_age);
        ll_sex = findViewById(R.id.item_gender);
        TextView tv = findViewById(R.id.tv_title);
        tv.setText("资料编辑");
        user = UserHolder.getInstance().getUser();
        api = RetrofitClient.getInstance().create(ApiService.class);
        tokenManager = new TokenManager(this);

        // Fills every row from the user object before any click listener can fire.
        refreshUi();

        // 点击头像打开相册
        ivAvatar.setOnClickListener(v -> openGallery());

        // 点击昵称布局打开修改昵称对话框
        ll_name.setOnClickListener(v -> showNameDialog());

        // 点击年龄布局打开修改年龄对话框
        ll_age.setOnClickListener(v -> showAgeDialog());

        // 点击性别布局
        ll_sex.setOnClickListener(v -> showGenderDialog());

        // 点击签名布局
        llSign.setOnClickListener(v -> showSignDialog());
    }

    /**
     * The avatar falls back to icon_list both while loading and on a failed load. Age is shown as
     * its int value, so a zero age displays as "0".
     */
    private void refreshUi() {
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.drawable.icon_list)
                .error(R.drawable.icon_list)
                .circleCrop()
                .into(ivAvatar);
        tvName.setText(user.getName());
        tvAge.setText(String.valueOf(user.getAge()));
        tvGender.setText(user.getGender());
        tvSign.setText(user.getSignature());
    }

    private void openGallery() {
        // Android 13 (TIRAMISU) and later gate gallery reads behind READ_MEDIA_IMAGES, and earlier
        // versions behind READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                // When the permission is not granted, a request with code 100 is made and the
                // picker is not opened on this tap.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 100);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        // Opens the system image picker; the chosen item's Uri comes back to pickImageLauncher's
        // callback.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageLauncher.launch(intent);
    }

    /**
     * Records the already-uploaded URL on the server. On success it loads the new image into
     * ivAvatar with the same placeholder and circle crop that refreshUi uses.
     */
    private void updateAvatar(String avatarUrl) {
        api.updateAvatar(new UpdateAvatarReq(avatarUrl)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                // Success needs all three conditions: an HTTP 2xx status, a non-null body, and an
                // application code of 200. A 2xx reply with any other code counts as failure, and
                // the user object is left as it was.
                if (response.isSuccessful() && response.body() != null && response.body().code == 200) {
                    user.setAvatar(avatarUrl);
                    tokenManager.saveAvatar(avatarUrl);
                    Glide.with(UserdataActivity.this).load(avatarUrl)
                            .placeholder(R.drawable.icon_list)
                            .error(R.drawable.icon_list)
                            .circleCrop()
                            .into(ivAvatar);
                    Toast.makeText(UserdataActivity.this, "头像已更新", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserdataActivity.this, "头像更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                // Called when no usable response arrived, such as a network error; nothing local
                // changes.
                Toast.makeText(UserdataActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNameDialog() {
        EditText et = new EditText(this);
        // The length filter caps the field at 12 characters. After trimming, a blank name is
        // dropped with no request and no message.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        et.setText(user.getName());
        new AlertDialog.Builder(this)
                .setTitle("请输入用户名")
                .setView(et)
                .setPositiveButton("确定", (dialog, which) -> {
                    String name = et.getText().toString().trim();
                    if (!name.isEmpty()) {
                        updateName(name);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Same confirm-then-apply pattern as updateAvatar: user, TokenManager and tvName change only
     * after the server accepts the name.
     */
    private void updateName(String name) {
        api.updateName(new UpdateNameReq(name)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful() && response.body() != null && response.body().code == 200) {
                    user.setName(name);
                    tokenManager.saveName(name);
                    tvName.setText(name);
                    Toast.makeText(UserdataActivity.this, "昵称已更新", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserdataActivity.this, "昵称更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                Toast.makeText(UserdataActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSignDialog() {
        EditText et = new EditText(this);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        et.setText(user.getSignature());
        new AlertDialog.Builder(this)
                .setTitle("签名")
                .setView(et)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Unlike the name, an empty signature is still sent, so clearing the field
                    // clears the signature.
                    String sign = et.getText().toString().trim();
                    updateSignature(sign);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void updateSignature(String signature) {
        api.updateSignature(new UpdateSignatureReq(signature)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful() && response.body() != null && response.body().code == 200) {
                    user.setSignature(signature);
                    tokenManager.saveSignature(signature);
                    tvSign.setText(signature);
                    Toast.makeText(UserdataActivity.this, "签名已更新", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserdataActivity.this, "签名更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                Toast.makeText(UserdataActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAgeDialog() {
        NumberPicker np = new NumberPicker(this);
        np.setMinValue(1);
        np.setMaxValue(120);
        // The picker range is 1 to 120. A stored age of 0 or less starts the wheel at 18, so for a
        // stored age of 0 the wheel shows 18 and confirming sends 18.
        np.setValue(user.getAge() > 0 ? user.getAge() : 18);
        new AlertDialog.Builder(this)
                .setTitle("请选择年龄")
                .setView(np)
                .setPositiveButton("确定", (dialog, which) -> updateAge(np.getValue()))
                .setNegativeButton("取消", null)
                .show();
    }

    private void updateAge(int age) {
        api.updateAge(new UpdateAgeReq(age)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful() && response.body() != null && response.body().code == 200) {
                    // The picked int is applied to the user, TokenManager and the text view only
                    // after the server accepts it.
                    user.setAge(age);
                    tokenManager.saveAge(age);
                    tvAge.setText(String.valueOf(age));
                    Toast.makeText(UserdataActivity.this, "年龄已更新", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserdataActivity.this, "年龄更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                Toast.makeText(UserdataActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showGenderDialog() {
        String[] arr = {"男", "女", "保密"};
        // A value of -1 leaves no option preselected. This happens when the stored gender is null
        // or is not one of the three labels.
        int checked = -1;
        String current = user.getGender();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(current)) {
                checked = i;
                break;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择性别")
                .setSingleChoiceItems(arr, checked, (dialog, which) -> {
                    String gender = arr[which];
                    updateGender(gender);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void updateGender(String gender) {
        api.updateGender(new UpdateGenderReq(gender)).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                if (response.isSuccessful() && response.body() != null && response.body().code == 200) {
                    // Gender is stored as the displayed label itself, so the server and
                    // TokenManager receive one of the three dialog strings.
                    user.setGender(gender);
                    tokenManager.saveGender(gender);
                    tvGender.setText(gender);
                    Toast.makeText(UserdataActivity.this, "性别已更新", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserdataActivity.this, "性别更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                Toast.makeText(UserdataActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int layoutRes() {
        return R.layout.userdata;
    }
}
