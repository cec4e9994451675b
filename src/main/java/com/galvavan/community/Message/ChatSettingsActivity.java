/*
 * Shows a contact's avatar and name and lets the current user remove that contact as a friend.
 * onCreate reads the logged-in user from UserHolder and the ContactUser from the intent, then sets
 * up views, data and listeners in that order. Confirming the delete dialog clears isFriend on the
 * local contact row in the background, sends an addfriend state of 0 to the server, and opens
 * MainActivity with the current user's profile before finishing. The navigation waits for neither
 * the database write nor the network reply.
 */
package com.galvavan.community.Message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.MainActivity;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.UserStateReq;
import com.galvavan.community.Util.UserStateResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatSettingsActivity extends BaseActivity {

    private ImageView ivAvatar;

    private TextView tvUsername;

    private View userCard;
    private View btnDeleteFriend;
    private ContactUser other;
    private int myUid;
    private ApiService api;
    private String name,avatar;
    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api=RetrofitClient.getInstance().create(ApiService.class);
        currentUser=UserHolder.getInstance().getUser();
        // currentUser must be non-null here, and its fields are reused when returning home.
        myUid=currentUser.getId();
        // The extra must be present, since initData and deleteFriend read its name, avatar and id.
        other = (ContactUser) getIntent().getSerializableExtra("ContactUser");
        // Views are looked up before initData and initListener use them.
        initView();
        initData();
        initListener();

    }
    @Override
    public int layoutRes() {
        // Supplies this screen's layout to BaseActivity; it must contain the ids looked up in
        // initView.
        return R.layout.activity_chat_settings;
    }


    private void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUsername = findViewById(R.id.tv_username);
        userCard = findViewById(R.id.user_card);
        btnDeleteFriend = findViewById(R.id.btn_delete_friend);
    }

    private void initData() {
        // 设置用户头像和用户名
        tvUsername .setText(other.name);
        // Glide loads the avatar asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(other.avatar).into(ivAvatar);
    }

    private void initListener() {
        // 用户卡片点击事件（暂无处理）
        userCard.setOnClickListener(v -> {
        });

        // 删除好友按钮点击事件
        btnDeleteFriend.setOnClickListener(v -> showDeleteConfirmDialog());
    }

    /**
     * 显示删除好友确认对话框
     */
    private void showDeleteConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle("删除好友")
                .setMessage("确定要删除该好友吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // 执行删除操作
                    deleteFriend();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // 执行删除好友操作
        AsyncTask.execute(() -> {
            // 从数据库中查找当前用户和好友的联系记录
            ContactUser user = AppDB.get(this).userDao().getUserById(other.id, myUid);
            // With no row for this contact and user pair there is nothing stored locally, so only
            // the server call is made.
            if (user != null) {
                // 修改为非好友状态
                user.isFriend = false;
                // 更新数据库
                AppDB.get(this).userDao().insert(user);
            }
        });

        // State 0 with the addfriend action is sent for the current user and this contact; the
        // reply only decides which toast is shown.
        updataUserState(myUid, other.id,"addfriend", 0);

        gotoHome(currentUser.getId(), currentUser.getName(), currentUser.getAvatar(),currentUser.getAge(),currentUser.getExperience(),currentUser.getGender(),currentUser.getAddress());

        finish();
    }

    private void updataUserState(int authorId, int userId, String action,int state) {
        UserStateReq req = new UserStateReq(
                authorId,
                userId,
                action,
                state
        );
        api.updateUserState(req).enqueue(new Callback<UserStateResp>() {
            @Override
            public void onResponse(@NonNull Call<UserStateResp> call, @NonNull Response<UserStateResp> response) {
                // A success toast appears only for a non-null body that reports ok; any other
                // reply shows nothing.
                if(response.body() != null && response.body().isOk()){
                    Toast.makeText(ChatSettingsActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<UserStateResp> call, @NonNull Throwable t) {
                // Network and conversion errors end up here.
                Toast.makeText(ChatSettingsActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void gotoHome(int id, String name, String avatar,int UserAge,int experience,String gender,String address) {
        // The current user's profile goes along as extras under fixed keys.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("age", UserAge);
        intent.putExtra("experience", experience);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        startActivity(intent);
        finish();
    }


}
