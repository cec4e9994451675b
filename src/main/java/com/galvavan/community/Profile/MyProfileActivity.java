/*
 * Shows the signed-in user's own profile: header fields, level badge, follow and like counts,
 * background image and a paged list of their posts. onCreate finds the views, reads the user id
 * from UserHolder, sets the listeners and starts the first loads. onResume repaints the header
 * from the held user and asks the server for the profile info, whose answer overwrites those
 * fields. Posts page the same way as the follow lists, with isLoading and currentPage shared
 * between the scroll listener and the loadPosts callbacks. Changing the background runs pick,
 * crop, upload and a server update in that order, through onActivityResult and uploadBackground.
 */
package com.galvavan.community.Profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Adaper.PostAdapter;
import com.galvavan.community.ApiService;
import com.galvavan.community.Level.LevelUtils;
import com.galvavan.community.Post.Deliver.PresignUploader;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.userCard.CropBgActivity;
import com.galvavan.community.Profile.userCard.UserdataActivity;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.ChangeBgReq;
import com.galvavan.community.Util.ChangeBgResp;
import com.galvavan.community.Util.FeedResp;
import com.galvavan.community.Util.UserBackgroundResp;
import com.galvavan.community.Util.UserInformationResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the gallery pick apart from the crop step; they
     * only need to differ from each other.
     */
    private static final int REQUEST_PICK_BG = 100;
    private static final int REQUEST_CROP_BG = 101;

    private CircleImageView avatar;
    private TextView postCount;
    private TextView follows;
    private TextView following;
    private TextView likes;
    private TextView tvUsername;
    private TextView tvId;
    private TextView tvSign;
    private TextView tvLevel;
    private View rootContainer;

    private MaterialCardView cardLevel;
    private Button btnEditProfile;
    private FrameLayout btnChangeBg;
    private TextView address, age, gender;
    private ImageView ivBg;

    private RecyclerView recyclerView;
    private PostAdapter adapter;

    private ApiService api;
    /**
     * Id of the held user, set in initData; it is sent with the info, background and post requests
     * and passed to the follow lists as "userId".
     */
    private int profileId;

    /**
     * Last post page asked for; isLoading blocks a new page request while one is pending.
     */
    private int currentPage = 1;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = RetrofitClient.getInstance().create(ApiService.class);

        // The views must be found before anything else touches them, and initData sets profileId,
        // which the loads started in loadData send.
        initViews();
        initData();
        setupListeners();
        loadData();
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_my_profile;
    }

    private void initViews() {
        avatar = findViewById(R.id.iv_avatar);
        recyclerView = findViewById(R.id.profile_post_rv);
        postCount = findViewById(R.id.tv_section_title);

        follows = findViewById(R.id.tv_followers);
        following = findViewById(R.id.tv_following);
        likes = findViewById(R.id.tv_likes);

        tvUsername = findViewById(R.id.tv_username);
        tvId = findViewById(R.id.tv_id);
        tvSign = findViewById(R.id.tv_sign);
        tvLevel = findViewById(R.id.tv_level);
        cardLevel = findViewById(R.id.card_level);

        btnEditProfile = findViewById(R.id.btn_updata);
        btnChangeBg = findViewById(R.id.btn_change_bg);

        address = findViewById(R.id.address);
        age = findViewById(R.id.tv_user_age);
        gender = findViewById(R.id.tv_user_gender);
        ivBg = findViewById(R.id.iv_bg);
        rootContainer = findViewById(R.id.root_container);

        ((TextView) findViewById(R.id.iv_title)).setText("我的个人主页");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        User user = UserHolder.getInstance().getUser();
        // With no held user the page closes itself after a toast.
        if (user == null) {
            Toast.makeText(this, "用户未登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        profileId = user.getId();
    }

    private void setupListeners() {

        btnEditProfile.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserdataActivity.class);
            startActivity(intent);
        });

        btnChangeBg.setOnClickListener(v -> {
            // Opens a picker for any image type; its result comes back to onActivityResult under
            // REQUEST_PICK_BG.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_BG);
        });

        // Both lists receive profileId, so they show this user's followers and followed users.
        follows.setOnClickListener(v -> openFollowList(FollowersActivity.class));
        following.setOnClickListener(v -> openFollowList(FollowingActivity.class));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (!isLoading && lm != null) {
                    // Same bottom check as the follow lists, measured against the adapter's item
                    // count.
                    if (lm.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        isLoading = true;
                        currentPage++;
                        loadPosts(currentPage);
                    }
                }
            }
        });
    }

    private void openFollowList(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("userId", profileId);
        startActivity(intent);
    }

    private void loadData() {
        // Cached values appear immediately. The server responses later replace the level, id text,
        // tags and signature; onResume, which always follows, asks for them.
        refreshFromUserHolder();
        loadBackground();
        isLoading = true;
        loadPosts(1);
    }

    private void loadUserInfo() {
        api.getUserInforma(profileId).enqueue(new Callback<UserInformationResp>() {
            @Override
            public void onResponse(Call<UserInformationResp> call, Response<UserInformationResp> response) {
                // isSuccess only checks the HTTP status and that a body exists; on failure the
                // cached values stay on screen.
                if (!isSuccess(response)) return;

                UserInformationResp body = response.body();
                // The level comes from the server's experience total and replaces the badge drawn
                // from the cached user.
                updateLevelBadge(body.getUserExp());

                follows.setText(String.valueOf(body.getFollows()));
                following.setText(String.valueOf(body.getFollowing()));
                likes.setText(String.valueOf(body.getLikes()));

                // The server's number replaces the user id that refreshFromUserHolder put here.
                tvId.setText("彩虹号：" + body.getNumber());

                // Without a tag, the age, address and gender from the cached user stay in place.
                if (body.getTag() != null) {
                    age.setText(body.getTag().getAge() + "岁");
                    address.setText(body.getTag().getAddress());
                    gender.setText(body.getTag().getGender());
                }

                tvSign.setText(body.getSignature());
            }

            @Override
            public void onFailure(Call<UserInformationResp> call, Throwable t) {
                Toast.makeText(MyProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadBackground() {
        api.getBg(profileId).enqueue(new Callback<UserBackgroundResp>() {

            @Override
            public void onResponse(Call<UserBackgroundResp> call,
                                   Response<UserBackgroundResp> response) {

                if (!isSuccess(response)) return;

                String bgUrl = response.body().getBackground();

                // A missing or empty URL leaves whatever the view already shows.
                if (bgUrl == null || bgUrl.isEmpty()) {
                    return;
                }

                // The same drawable shows while loading and when the load fails.
                Glide.with(MyProfileActivity.this)
                        .asBitmap()
                        .load(bgUrl)
                        .placeholder(R.drawable.ic_bg2)
                        .error(R.drawable.ic_bg2)
                        .into(ivBg);
            }

            // Failures are ignored, so the background simply stays as it was.
            @Override
            public void onFailure(Call<UserBackgroundResp> call, Throwable t) {
            }
        });
    }

    private void loadPosts(int page) {
        api.getProfilePosts(profileId, page, 10).enqueue(new Callback<FeedResp>() {
            @Override
            public void onResponse(Call<FeedResp> call, Response<FeedResp> response) {
                isLoading = false;
                if (!isSuccess(response)) {
                    // The counter is rolled back only for later pages, so the failed page is asked
                    // for again on the next bottom reach; page 1 is never moved.
                    if (page > 1) currentPage--;
                    Toast.makeText(MyProfileActivity.this, "拉取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<Post> list = response.body().getFeed();
                // Page 1 replaces the list and writes the total post count into the section title;
                // later pages are appended.
                if (page == 1) {
                    adapter.setData(list);
                    postCount.setText("作品  " + response.body().getTotal());
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onFailure(Call<FeedResp> call, Throwable t) {
                isLoading = false;
                if (page > 1) currentPage--;
                Toast.makeText(MyProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop, or one that returns no data, ends the flow here.
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == REQUEST_PICK_BG) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, CropBgActivity.class);
            // The picked image's URI goes to the crop screen, whose result comes back under
            // REQUEST_CROP_BG with the cropped URI in "cropped_uri".
            intent.putExtra("image_uri", uri);
            startActivityForResult(intent, REQUEST_CROP_BG);
        } else if (requestCode == REQUEST_CROP_BG) {
            Uri croppedUri = data.getParcelableExtra("cropped_uri");
            if (croppedUri != null) {
                uploadBackground(croppedUri);
            }
        }
    }

    private void uploadBackground(Uri uri) {
        // The current time in milliseconds gives each upload its own key under the bg/ prefix.
        String key = "bg/" + System.currentTimeMillis() + ".jpg";
        // The two callbacks split the outcome of the upload: the first shows the new image and
        // records it with the server, and the second only shows a toast.
        PresignUploader.upload(this, uri, key, () -> {
            // The public URL is a fixed storage base path followed by the same key that was used
            // for the upload.
            String bgUrl = "https://cn-nb1.rains3.com/test-123/" + key;

            // The new image is drawn before the server confirms the change, so it stays on screen
            // even if changeBg fails.
            Glide.with(this)
                    .load(bgUrl)
                    .centerCrop()
                    .into(ivBg);

            api.changeBg(new ChangeBgReq(bgUrl)).enqueue(new Callback<ChangeBgResp>() {
                @Override
                public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                    // Both an HTTP failure and a body code other than 200 count as a failed
                    // change.
                    if (!isSuccess(response) || response.body().getCode() != 200) {
                        Toast.makeText(MyProfileActivity.this, "背景更换失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(MyProfileActivity.this, "背景更换成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ChangeBgResp> call, Throwable t) {
                    Toast.makeText(MyProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }, () -> Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show());
    }

    /**
     * LevelUtils maps the experience total to a level, and that level to the text and card
     * colours.
     */
    private void updateLevelBadge(int totalExp) {
        int level = LevelUtils.expToLevel(totalExp);
        tvLevel.setText("Lv." + level);
        tvLevel.setTextColor(LevelUtils.getNewLevelTextColor(level));
        cardLevel.setCardBackgroundColor(LevelUtils.getNewLevelColor(level));
    }

    /**
     * Fills the header from the cached user without any network call; when no user is held,
     * nothing changes.
     */
    private void refreshFromUserHolder() {
        User user = UserHolder.getInstance().getUser();
        if (user == null) return;

        updateLevelBadge(user.getExperience());
        tvUsername.setText(user.getName());
        tvId.setText("彩虹号：" + user.getId());
        address.setText(user.getAddress());
        age.setText(user.getAge() + "岁");
        gender.setText(user.getGender());
        tvSign.setText(user.getSignature());

        Glide.with(this)
                .load(user.getAvatar())
                .placeholder(R.drawable.icon_list)
                .error(R.drawable.icon_list)
                .circleCrop()
                .into(avatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every return to this page, so changes to the held user show without a
        // reload. The server data is asked for again, so it replaces the cached values once more.
        refreshFromUserHolder();
        loadUserInfo();
    }

    /**
     * Shared by every callback here; it passes on HTTP success with any non-null body, so a caller
     * that needs a status code checks it itself, as the background change does.
     */
    private <T> boolean isSuccess(Response<T> response) {
        return response.isSuccessful() && response.body() != null;
    }
}
