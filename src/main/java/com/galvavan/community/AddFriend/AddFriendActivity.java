/*
 * Shows one user, passed in the intent as a serialized "user" extra, with a round-cropped avatar
 * and name, and offers a send button. Pressing it asks IMCore to send an add-friend message to
 * that user's id and then closes the screen at once, without waiting for any reply.
 */
package com.galvavan.community.AddFriend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.AddFriendMsgAdapter;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;

public class AddFriendActivity extends BaseActivity {
    RecyclerView recyclerView;
    User user;
    ImageView ivAvatar;
    TextView name;
    TextView send;
    AddFriendMsgAdapter adapter;
    @Override
    public int layoutRes() { return R.layout.activity_add_friend;}
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.iv_title)).setText("添加好友");
        // The extra must be present: if it is missing, user is null and the getAvatar call below
        // throws.
        user =(User)getIntent().getSerializableExtra("user");
        ivAvatar = findViewById(R.id.ivAvatar);
        name = findViewById(R.id.tvName);
        send = findViewById(R.id.btnSend);
        String avatarUrl = user.getAvatar();
        Glide.with(this)
                .load(avatarUrl)
                .placeholder(R.drawable.icon_list)
                .error(R.drawable.icon_list)
                .circleCrop()
                .into(ivAvatar);
        name.setText(user.getName());
        send.setOnClickListener(v -> {
            IMCore.INSTANCE.sendAddMsg(user.getId());
            finish();
        });

    }
}
