/*
 * Shows the settings screen: a link to the password change screen, placeholder toasts for phone
 * and email, a cache clearing dialog and three privacy switches. Each switch is loaded from the
 * user in UserHolder, and a user toggle sends one request to the matching endpoint. On success the
 * new value is written to that user object and saved through TokenManager. On failure the switch
 * is set back from the user object, which still holds the last accepted value. isInitingSwitches
 * is raised around programmatic setChecked calls, so those changes send no request.
 */
package com.galvavan.community.Profile.list.Set;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.TokenManager;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.ChangeShow;
import com.galvavan.community.Util.ChangeShowResp;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    TextView changePassword;
    TextView phone;
    TextView email;
    TextView clearCache;
    private SwitchCompat switchPublicList;
    private SwitchCompat switchLike;
    private SwitchCompat switchFavorite;

    private TokenManager tm;
    private ApiService api;
    // 标记是否正在初始化开关，避免触发监听逻辑
    private boolean isInitingSwitches = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = RetrofitClient.getInstance().create(ApiService.class);
        // tm is used only by updateLocalPrivacy to persist the privacy values locally.
        tm=new TokenManager(this);
        ((TextView)findViewById(R.id.iv_title)).setText("设置");

        changePassword=findViewById(R.id.tv_change_password);
        changePassword.setOnClickListener(v->{
            Intent intent=new Intent(this, ChangePosswordActivity.class);
            startActivity(intent);
        });

        phone=findViewById(R.id.tv_phone);
        phone.setOnClickListener(v->{
            Toast.makeText(this, "手机号功能暂未开放", Toast.LENGTH_SHORT).show();
        });

        email=findViewById(R.id.tv_email);
        email.setOnClickListener(v->{
            Toast.makeText(this, "邮箱功能暂未开放", Toast.LENGTH_SHORT).show();
        });

        clearCache=findViewById(R.id.tv_clear_cache);
        clearCache.setOnClickListener(v->{
            showClearCacheDialog();
        });

        // 初始化隐私设置开关
        switchPublicList = findViewById(R.id.switch_public_list);
        switchLike = findViewById(R.id.switch_like);
        switchFavorite = findViewById(R.id.switch_favorite);
        // Called after all three switches are bound, since it sets both their state and their
        // listeners.
        initPrivacySwitches();
    }

    /**
     * 初始化隐私设置开关状态和监听器
     */
    private void initPrivacySwitches() {
        User user = UserHolder.getInstance().getUser();
        // With no user, the switches keep their layout defaults and get no listeners, so toggling
        // them sends nothing.
        if (user == null) {
            // 用户数据为空时直接返回
            return;
        }

        // 1. 初始化开关状态（标记为初始化中）
        isInitingSwitches = true;
        // The values are ints, and only 1 shows as on; 0 or any other value shows as off.
        switchPublicList.setChecked(user.getShow_follow_list() == 1);
        switchLike.setChecked(user.getShow_like() == 1);
        switchFavorite.setChecked(user.getShow_collect() == 1);
        isInitingSwitches = false;

        // 2. 给开关添加状态变化监听
        switchPublicList.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only changes made by the user, while the flag is down, reach the server.
            if (!isInitingSwitches) {
                updatePrivacySetting(PrivacyType.FOLLOW_LIST, isChecked);
            }
        });

        switchLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isInitingSwitches) {
                updatePrivacySetting(PrivacyType.LIKE, isChecked);
            }
        });

        switchFavorite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isInitingSwitches) {
                updatePrivacySetting(PrivacyType.COLLECT, isChecked);
            }
        });
    }

    /**
     * 通用调用隐私修改接口的方法
     * @param type 修改的开关类型（关注列表/点赞/收藏）
     * @param isChecked 开关状态（true→1，false→0）
     */
    private void updatePrivacySetting(PrivacyType type, boolean isChecked) {
        // Example: turning the like switch on sends ChangeShow(1) through changeShowLike, and
        // turning it off sends ChangeShow(0).
        int isUpdate = isChecked ? 1 : 0;
        // 选择对应的接口方法，抽离成通用逻辑
        Call<ChangeShowResp> call;
        switch (type) {
            case FOLLOW_LIST:
                call = api.changeShowFollow(new ChangeShow(isUpdate));
                break;
            case LIKE:
                call = api.changeShowLike(new ChangeShow(isUpdate));
                break;
            case COLLECT:
                call = api.changeShowCollect(new ChangeShow(isUpdate));
                break;
            default:
                call = api.changeShowFollow(new ChangeShow(isUpdate));
                break;
        }

        call.enqueue(new Callback<ChangeShowResp>() {
            @Override
            public void onResponse(Call<ChangeShowResp> call, Response<ChangeShowResp> response) {
                // Success needs a 2xx status, a body, and isOk on that body; anything else falls
                // into the rollback branch.
                if (response.isSuccessful() && response.body() != null && response.body().isOk()) {
                    // 接口调用成功
                    updateLocalPrivacy(type, isUpdate); // 更新本地缓存和UserHolder
                } else {
                    // The server's message is shown when a body exists; a missing body gives the
                    // generic failure text.
                    String msg = response.body() != null ? response.body().getMsg() : "修改失败";
                    Toast.makeText(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    rollbackSwitch(type); // 失败后回滚开关状态
                }
            }

            @Override
            public void onFailure(Call<ChangeShowResp> call, Throwable t) {
                Toast.makeText(SettingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                rollbackSwitch(type); // 网络错误回滚开关
            }
        });
    }

    /**
     * 更新本地缓存和UserHolder中的隐私设置
     */
    private void updateLocalPrivacy(PrivacyType type, int value) {
        // The user object changes only after the server accepts the change, so it stays the record
        // that rollbackSwitch restores from.
        User user = UserHolder.getInstance().getUser();
        if (user == null) return;

        // Only the changed field is set here; the save below then writes all three values from the
        // user object, so local storage matches it as a whole.
        switch (type) {
            case FOLLOW_LIST:
                user.setShow_follow_list(value);
                break;
            case LIKE:
                user.setShow_like(value);
                break;
            case COLLECT:
                user.setShow_collect(value);
                break;
        }
        // 通过TokenManager保存到本地
        tm.savePrivacySettings(
                user.getShow_follow_list(),
                user.getShow_like(),
                user.getShow_collect()
        );
    }

    /**
     * 接口调用失败时，回滚开关状态
     */
    private void rollbackSwitch(PrivacyType type) {
        // Example: show_like is 1, the user turns the switch off and the request fails, so
        // switchLike is set checked again from that 1.
        User user = UserHolder.getInstance().getUser();
        if (user == null) return;

        // Raising the flag keeps the listener from treating this restore as a new toggle and
        // sending another request.
        isInitingSwitches = true;
        switch (type) {
            case FOLLOW_LIST:
                switchPublicList.setChecked(user.getShow_follow_list() == 1);
                break;
            case LIKE:
                switchLike.setChecked(user.getShow_like() == 1);
                break;
            case COLLECT:
                switchFavorite.setChecked(user.getShow_collect() == 1);
                break;
        }
        isInitingSwitches = false;
    }

    /**
     * 显示清除缓存确认对话框
     */
    private void showClearCacheDialog() {
        new AlertDialog.Builder(this)
                .setTitle("清除缓存")
                .setMessage("确定要清除所有缓存数据吗？这不会删除您的账号信息和聊天记录。")
                .setPositiveButton("清除", (dialog, which) -> {
                    // Runs only for the positive button; the negative button has no listener and
                    // just closes the dialog.
                    clearCache();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 执行清除缓存操作
     */
    private void clearCache() {
        // Any exception thrown during deletion lands in the catch and shows the failure toast
        // instead of the success toast.
        try {
            // 清除应用缓存目录
            deleteDir(getCacheDir());

            // 清除外部存储的缓存目录（如果有）
            if (getExternalCacheDir() != null) {
                // getExternalCacheDir returns null when external storage is unavailable, hence the
                // check above.
                deleteDir(getExternalCacheDir());
            }

            Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "清除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 递归删除目录及文件
     */
    private boolean deleteDir(File dir) {
        // Depth first: children are deleted before their directory, because File.delete fails on a
        // directory that is not empty; the given directory itself is deleted last.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // dir.list returns null on an I/O error; the children are then skipped and only
            // deleting the directory itself is attempted.
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    // The first child that fails to delete stops the walk and returns false,
                    // leaving the remaining entries in place.
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        // A null or nonexistent path returns false.
        return false;
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_setting;
    }


    // 枚举类型，标识要修改的隐私字段
    private enum PrivacyType {
        /**
         * Selects the endpoint in updatePrivacySetting and the field in updateLocalPrivacy and
         * rollbackSwitch.
         */
        FOLLOW_LIST, LIKE, COLLECT
    }
}
