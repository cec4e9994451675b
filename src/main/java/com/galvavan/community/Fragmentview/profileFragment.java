/*
 * Builds the profile tab: it shows the avatar and name of the user held in UserHolder, fetches
 * coin, points and work counts through ApiService, and wires rows of the layout to click listeners
 * that open other screens. The user id is read once in onCreateView, stored in profileId and sent
 * as the "profileId" extra to the like, collect, view-post and recharge screens. The logout row
 * ends the IM session, drops the database instance and clears stored tokens before restarting at
 * the login screen.
 */
package com.galvavan.community.Fragmentview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galvavan.community.ApiService;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.LoginActivity;
import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.MyProfileActivity;
import com.galvavan.community.Profile.icon.AiChatActivity;
import com.galvavan.community.Profile.icon.CollectPostActivity;
import com.galvavan.community.Profile.icon.LikepostActivity;
import com.galvavan.community.Profile.icon.MyWorkActivity;
import com.galvavan.community.Profile.icon.Order.OrderActivity;
import com.galvavan.community.Profile.icon.RechargeActivity;
import com.galvavan.community.Profile.icon.ViewPostActivity;
import com.galvavan.community.Profile.icon.VipRechargeActivity;
import com.galvavan.community.Profile.list.AboutActivity;
import com.galvavan.community.Profile.list.Set.SettingActivity;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.TokenManager;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.UserAssetsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class profileFragment extends Fragment {
    /**
     * Created in onCreateView from the RetrofitClient singleton and used for the assets request.
     */
    private ApiService api;

    private TextView meditdata, tvUserName, tvCoinCount, tvPointsCount, tvWorksCount;

    private ImageView ivAvatar;
    private LinearLayoutCompat mviewpost, mcollectpost, mlikepost, mworkpost, ai, vip, order, recharge;
    private LinearLayout msetting, mabout, moutline;
    private LinearLayout motivate;
    /**
     * Captured in onCreateView; the click listeners read this field when clicked, so they send the
     * id of the user held when the view was built.
     */
    private int profileId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Precondition: UserHolder must already hold a user, since u is dereferenced below without
        // a null check.
        User u = UserHolder.getInstance().getUser();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View mprofile = inflater.inflate(R.layout.fragment_profile, container, false);
        ivAvatar = mprofile.findViewById(R.id.ivAvatar);
        tvUserName = mprofile.findViewById(R.id.tvUserName);
        meditdata = mprofile.findViewById(R.id.tvEdit);
        mviewpost = mprofile.findViewById(R.id.view_post);
        ai = mprofile.findViewById(R.id.ai_chat);
        moutline = mprofile.findViewById(R.id.outline);
        tvCoinCount = mprofile.findViewById(R.id.tvCoinCount);
        tvPointsCount = mprofile.findViewById(R.id.tvPointsCount);
        tvWorksCount = mprofile.findViewById(R.id.tvWorksCount);
        profileId = u.getId();
        api = RetrofitClient.getInstance().create(ApiService.class);
        String avatarUrl = u.getAvatar();
        // Glide with this ties the load to the fragment's lifecycle; placeholder and error use the
        // same icon, so a slow, failed or missing avatar URL all show it, and circleCrop crops the
        // loaded image to a circle.
        Glide.with(this).load(avatarUrl).placeholder(R.drawable.icon_list).error(R.drawable.icon_list).circleCrop().into(ivAvatar);
        tvUserName.setText(u.getName());
        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread, so the TextViews can be set directly; until a response arrives the three
        // counters keep the text from the layout.
        api.getUserAssets(profileId).enqueue(new Callback<UserAssetsResponse>() {
            @Override
            public void onResponse(Call<UserAssetsResponse> call, Response<UserAssetsResponse> response) {
                // 非 2xx 响应时 body 为空
                if (response.body() == null) {
                    return;
                }
                // Each count is turned into text with String.valueOf, e.g. a coin value of 120 is
                // shown as "120".
                tvCoinCount.setText(String.valueOf(response.body().getData().getCoin()));
                tvPointsCount.setText(String.valueOf(response.body().getData().getPoints()));
                tvWorksCount.setText(String.valueOf(response.body().getData().getWorkCount()));
            }

            // On a network or parsing failure nothing is changed, so the counters keep the text
            // from the layout.
            @Override
            public void onFailure(Call<UserAssetsResponse> call, Throwable t) {

            }
        });
        ai.setOnClickListener(v -> {
            // The listeners capture container from onCreateView and use its context to build each
            // Intent, while the launch goes through the fragment's startActivity.
            Intent intent = new Intent(container.getContext(), AiChatActivity.class);
            startActivity(intent);
        });
        meditdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(container.getContext(),MyProfileActivity.class);
                startActivity(intent);
            }
        });
        // The like, collect, view-post and recharge screens receive profileId under the
        // "profileId" key; the other screens here are opened without extras.
        mlikepost = mprofile.findViewById(R.id.like_post);
        mlikepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(container.getContext(),LikepostActivity.class);
                intent.putExtra("profileId",profileId);
                startActivity(intent);
            }
        });
        mcollectpost = mprofile.findViewById(R.id.collect_post);
        mcollectpost.setOnClickListener(v ->{
                Intent intent = new Intent(container.getContext(), CollectPostActivity.class);
                intent.putExtra("profileId",profileId);
                startActivity(intent);
        });
        mworkpost = mprofile.findViewById(R.id.work_post);
        mworkpost.setOnClickListener(v -> {
            Intent intent = new Intent(container.getContext(), MyWorkActivity.class);
            startActivity(intent);
        });
        vip = mprofile.findViewById(R.id.vip);
        vip.setOnClickListener(v -> {
            Intent intent = new Intent(container.getContext(), VipRechargeActivity.class);
            startActivity(intent);
        });
        order = mprofile.findViewById(R.id.order);
        order.setOnClickListener(v -> {
            Intent intent = new Intent(container.getContext(), OrderActivity.class);
            startActivity(intent);
        });
        mviewpost.setOnClickListener(v -> {
                Intent intent = new Intent(container.getContext(), ViewPostActivity.class);
                intent.putExtra("profileId",profileId);
                startActivity(intent);
        });
        msetting = mprofile.findViewById(R.id.setting);
        msetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(container.getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        mabout = mprofile.findViewById(R.id.about);
        mabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(container.getContext(), AboutActivity.class);
                startActivity(intent);
            }
        });
        // Logout runs in a fixed order: IM logout, then the database instance is dropped, then the
        // stored session ("tokens") is cleared, and only then is the login screen opened. The UID is
        // logged before and after the IM logout.
        moutline.setOnClickListener(v -> {
            // IMCore.INSTANCE is a single shared object, so this logout affects every screen that
            // uses the IM connection.
            Log.d("Logout", "开始退出，当前UID=" + IMCore.INSTANCE.getMyUid());
            IMCore.INSTANCE.logout();
            Log.d("Logout", "IMCore.logout() 完成，UID=" + IMCore.INSTANCE.getMyUid());
            AppDB.destroyInstance();
            Log.d("Logout", "数据库实例已销毁");
            // apply() empties the in-memory preferences at once and writes to disk in the background.
            new TokenManager(getContext()).clear();
            Log.d("Logout", "SP已清，跳登录页");
            Intent intent = new Intent(container.getContext(), LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing
            // back on the login screen cannot return to the profile.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The instanceof test also covers a null context from a detached fragment, in which
            // case finish is skipped.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        recharge = mprofile.findViewById(R.id.recharge);
        recharge.setOnClickListener(v -> {
            Intent intent = new Intent(container.getContext(), RechargeActivity.class);
            intent.putExtra("profileId",profileId);
            startActivity(intent);
        });
        // The inflated root is returned after all lookups and listeners are set, so the fragment
        // shows a fully wired view.
        return mprofile;
    }


}
