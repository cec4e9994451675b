/*
 * Shows another user's profile page: name, avatar, counts, level badge, background, a follow
 * button and a tab pager of that user's content. onCreate builds the API client, binds the views
 * and reads the target user from the launching intent, then registers listeners and starts
 * loading; onNewIntent reloads only when the intent names a different user. loadData resets the
 * pager and its tab mediator, then starts three independent Retrofit calls whose callbacks fill
 * the views, and the user-info callback may rebuild the tabs from the user's privacy flags. The
 * follow state in hasAttention and followPending is shared by the status check and the follow
 * toggle.
 */
package com.galvavan.community.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.AddFriend.AddFriendActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Level.LevelUtils;
import com.galvavan.community.Message.ChatActivity;
import com.galvavan.community.Post.User;
import com.galvavan.community.Profile.fragment.ProfilePagerAdapter;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.FollowStausResp;
import com.galvavan.community.Util.MakeFollowReq;
import com.galvavan.community.Util.MakeFollowResp;
import com.galvavan.community.Util.UserBackgroundResp;
import com.galvavan.community.Util.UserInformationResp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends BaseActivity {

    private CircleImageView avatar;
    private TextView follows, following, likes, tvName, age, gender, address, sign, userNumber;
    private ImageView ivBg;
    private TextView tvLevel;
    private MaterialCardView cardLevel;
    private Button btnFollow;
    private MaterialButton btnAddFriend;

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private ProfilePagerAdapter pagerAdapter;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Built from intent extras in initData; user is handed to AddFriendActivity and other to
     * ChatActivity.
     */
    private User user;
    private ContactUser other;
    private ApiService api;
    /**
     * Starts at 0, so the first initData call with a nonzero id always counts as a change.
     */
    private int profileUid;
    private int loginUid;
    /**
     * Set by checkFollowStatus and flipped only after a successful makeFollow response, so it
     * follows the server rather than the taps.
     */
    private boolean hasAttention = false;
    /**
     * True from a follow tap until that request's success or failure callback runs.
     */
    private boolean followPending = false;
    /**
     * Defaults to true, so taps on the counts before user info arrives still open the lists.
     */
    private boolean showFollowList = true;

    // 好友状态：目前固定为“添加好友”
    private boolean hasFriend = false;

    @Override
    public int layoutRes() { return R.layout.activity_userprofile; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = RetrofitClient.getInstance().create(ApiService.class);

        initViews();
        // Here profileUid is still 0, so false can only mean the id extra was missing and finish()
        // has already been called.
        if (!initData(getIntent())) {
            return;
        }
        // Listeners are registered once here; onNewIntent reuses them because they read the
        // current fields when tapped.
        setupListeners();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 如果 userId 有变化才重新加载
        if (initData(intent)) {
            loadData();
        }
    }

    private void initViews() {
        avatar        = findViewById(R.id.iv_avatar);
        follows       = findViewById(R.id.tv_followers);
        following     = findViewById(R.id.tv_following);
        likes         = findViewById(R.id.tv_likes);
        tvName        = findViewById(R.id.tv_username);
        age           = findViewById(R.id.tv_user_age);
        gender        = findViewById(R.id.tv_user_gender);
        address       = findViewById(R.id.address);
        sign          = findViewById(R.id.tv_sign);
        ivBg          = findViewById(R.id.iv_bg);
        userNumber    = findViewById(R.id.tv_id);
        tvLevel       = findViewById(R.id.tv_level);
        cardLevel     = findViewById(R.id.card_level);
        btnFollow     = findViewById(R.id.btn_follow);
        btnAddFriend  = findViewById(R.id.btn_add_friend);
        tabLayout     = findViewById(R.id.tab_layout);
        viewPager     = findViewById(R.id.view_pager);
    }

    /**
     * Returns true only when the intent carries a nonzero id that differs from the one shown, and
     * a missing id defaults to 0, which finishes the activity. user and other are rebuilt from the
     * new extras even when the id is unchanged, but the caller reloads nothing in that case.
     */
    private boolean initData(Intent intent) {
        loginUid = UserHolder.getInstance().getUser().getId();
        int newUid = intent.getIntExtra("userId", 0);
        if (newUid == 0) {
            Toast.makeText(this, "用户 ID 无效", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        // Example: showing user 42, a new intent with 42 gives false and no reload, while 57 gives
        // true.
        boolean changed = newUid != profileUid;
        profileUid = newUid;

        String userName   = intent.getStringExtra("userName");
        String userAvatar = intent.getStringExtra("userAvatar");
        // Only id, name and avatar come from the intent; the other constructor arguments are fixed
        // empty strings and zeros.
        user = new User(profileUid, userName, userAvatar, "", 0, "", 0, "", "");
        other = new ContactUser();
        other.id         = profileUid;
        other.name       = userName;
        other.avatar     = userAvatar;
        // lastTime is stamped with the current wall-clock time in milliseconds.
        other.lastTime   = System.currentTimeMillis();
        return changed;
    }


    private void setupListeners() {
        btnFollow.setOnClickListener(v -> onFollowClick(v));
        btnAddFriend.setOnClickListener(v -> onAddFriendClick());
        follows.setOnClickListener(v -> onFollowListClick(FollowersActivity.class));
        following.setOnClickListener(v -> onFollowListClick(FollowingActivity.class));
    }

    /**
     * showFollowList is updated from the server by loadUserInfo.
     */
    private void onFollowListClick(Class<?> clazz) {
        if (showFollowList) {
            openFollowList(clazz);
        } else {
            Toast.makeText(this, "该用户未公开关注和粉丝列表", Toast.LENGTH_SHORT).show();
        }
    }

    private void openFollowList(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("userId", profileUid);
        startActivity(intent);
    }

    private void loadData() {
        ((TextView) findViewById(R.id.iv_title)).setText(user.getName() + "的个人主页");
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.drawable.icon_list)
                .error(R.drawable.icon_list)
                .circleCrop()
                .into(avatar);
        tvName.setText(user.getName());

        // The mediator of a previously shown user is detached before the pager gets a new adapter.
        if (tabLayoutMediator != null) tabLayoutMediator.detach();
        // The adapter is keyed by profileUid, and the mediator is attached only after setAdapter
        // because TabLayoutMediator refuses to attach to a pager without an adapter.
        pagerAdapter = new ProfilePagerAdapter(this, profileUid);
        viewPager.setAdapter(pagerAdapter);
        attachTabMediator();

        // The three requests run concurrently and their callbacks arrive in no fixed order; each
        // one touches only its own views.
        loadUserInfo();
        loadBackground();
        checkFollowStatus();
    }

    private void loadUserInfo() {
        api.getUserInforma(profileUid).enqueue(new Callback<UserInformationResp>() {
            @Override
            public void onResponse(Call<UserInformationResp> call, Response<UserInformationResp> response) {
                // Requires a 2xx status and a non-null body; otherwise every view keeps its
                // previous value.
                if (!isSuccess(response)) return;

                UserInformationResp body = response.body();

                updateLevelBadge(body.getUserExp());
                follows.setText(String.valueOf(body.getFollows()));
                following.setText(String.valueOf(body.getFollowing()));
                likes.setText(String.valueOf(body.getLikes()));
                userNumber.setText("彩虹号：" + body.getNumber());
                // Any flag value other than 1 hides the follow lists.
                showFollowList = body.getShow_follow_list() == 1;
                // A null tag leaves age, address, gender and signature showing whatever they held
                // before.
                if (body.getTag() != null) {
                    age.setText(body.getTag().getAge() + "岁");
                    address.setText(body.getTag().getAddress());
                    gender.setText(body.getTag().getGender());
                    sign.setText(body.getTag().getSignature());
                }

                applyPrivacyTabs(body.getShow_like() == 1, body.getShow_collect() == 1);
            }

            @Override
            public void onFailure(Call<UserInformationResp> call, Throwable t) {
                Toast.makeText(UserProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the ordered tab list with works always first, then like, then collect; for example
     * showLike false and showCollect true gives [WORK, COLLECT]. List.equals compares elements in
     * order, so an identical list returns early and leaves the mediator and adapter untouched.
     */
    private void applyPrivacyTabs(boolean showLike, boolean showCollect) {
        List<Integer> newTypes = new ArrayList<>();
        newTypes.add(ProfilePagerAdapter.TYPE_WORK);
        if (showLike)    newTypes.add(ProfilePagerAdapter.TYPE_LIKE);
        if (showCollect) newTypes.add(ProfilePagerAdapter.TYPE_COLLECT);

        if (newTypes.equals(pagerAdapter.getTabTypes())) return;

        // The mediator is dropped and later recreated so tab titles are regenerated from the new
        // type list.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }

        pagerAdapter.updateTabs(newTypes);
        // Notifying after updateTabs makes the pager re-query its item count and pages.
        pagerAdapter.notifyDataSetChanged();

        attachTabMediator();
    }

    private void attachTabMediator() {
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    // The title comes from the tab's type, not its position; any type other than
                    // like or collect is labelled as works.
                    int type = pagerAdapter.getTabType(position);
                    switch (type) {
                        case ProfilePagerAdapter.TYPE_LIKE: tab.setText("点赞"); break;
                        case ProfilePagerAdapter.TYPE_COLLECT: tab.setText("收藏"); break;
                        default: tab.setText("作品");
                    }
                });
        tabLayoutMediator.attach();
    }

    /**
     * A network failure is ignored, and a null or empty URL leaves the current background image in
     * place.
     */
    private void loadBackground() {
        api.getBg(profileUid).enqueue(new Callback<UserBackgroundResp>() {
            @Override
            public void onResponse(Call<UserBackgroundResp> call, Response<UserBackgroundResp> response) {
                if (!isSuccess(response)) return;
                String bgUrl = response.body().getBackground();
                if (bgUrl != null && !bgUrl.isEmpty()) {
                    Glide.with(UserProfileActivity.this).asBitmap()
                            .load(bgUrl)
                            .placeholder(R.drawable.ic_bg2)
                            .error(R.drawable.ic_bg2)
                            .into(ivBg);
                }
            }
            @Override
            public void onFailure(Call<UserBackgroundResp> call, Throwable t) {}
        });
    }

    private void checkFollowStatus() {
        // Asks whether the logged-in user follows the profile user.
        api.getFollowStaus(loginUid, profileUid).enqueue(new Callback<FollowStausResp>() {
            @Override
            public void onResponse(Call<FollowStausResp> call, Response<FollowStausResp> response) {
                // An error with a body shows its message and one without a body is silent; in both
                // cases hasAttention and the button text stay as they were.
                if (!isSuccess(response)) {
                    if(response.body() != null){
                        Toast.makeText(UserProfileActivity.this,"拉取失败"+response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                hasAttention = response.body().isFollow();
                updateFollowButton(hasAttention);
            }
            @Override
            public void onFailure(Call<FollowStausResp> call, Throwable t) {
                Toast.makeText(UserProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onFollowClick(View view) {
        pressAnimate(view);
        // A tap while a request is in flight is ignored, so the same status is not sent twice.
        if (followPending) return;
        followPending = true;
        // Sends 1 to follow and 0 to unfollow, chosen from the current state, so a tap always
        // requests the opposite of what is shown.
        int status = hasAttention ? 0 : 1;
        api.makeFollow(new MakeFollowReq(profileUid, status)).enqueue(new Callback<MakeFollowResp>() {
            @Override
            public void onResponse(Call<MakeFollowResp> call, Response<MakeFollowResp> response) {
                // Cleared first in both callbacks so a failed request never blocks later taps.
                followPending = false;
                if (!isSuccess(response)) {
                    // hasAttention has not been flipped yet, so the message names the action that
                    // was attempted.
                    Toast.makeText(UserProfileActivity.this, hasAttention ? "取消关注失败" : "关注失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                hasAttention = !hasAttention;
                updateFollowButton(hasAttention);
                // The follower count is adjusted locally instead of reloading user info.
                updateFollowCount(hasAttention ? 1 : -1);
                if (hasAttention) {
                    pulseAnimate(btnFollow);
                    Toast.makeText(UserProfileActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserProfileActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<MakeFollowResp> call, Throwable t) {
                followPending = false;
                Toast.makeText(UserProfileActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateFollowButton(boolean isFollowed) {
        btnFollow.setText(isFollowed ? "已关注" : "关注");
    }

    /**
     * Parses the number currently shown and adds delta, so "12" with +1 becomes "13"; text that is
     * not an integer leaves the view unchanged.
     */
    private void updateFollowCount(int delta) {
        try {
            int count = Integer.parseInt(follows.getText().toString());
            follows.setText(String.valueOf(count + delta));
        } catch (NumberFormatException ignored) {}
    }

    /**
     * When hasFriend is true the chat opens with other; otherwise the add-friend screen gets user.
     */
    private void onAddFriendClick() {
        if (hasFriend) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("ContactUser", other);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AddFriendActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    /**
     * LevelUtils turns total experience into a level, and the badge text, text colour and card
     * colour are all derived from that level.
     */
    private void updateLevelBadge(int totalExp) {
        int level = LevelUtils.expToLevel(totalExp);
        tvLevel.setText("Lv." + level);
        tvLevel.setTextColor(LevelUtils.getNewLevelTextColor(level));
        cardLevel.setCardBackgroundColor(LevelUtils.getNewLevelColor(level));
    }

    /**
     * Shrinks to 92% over 80 ms, then springs back to full size over 150 ms with overshoot; it
     * runs even when the tap is ignored because a request is pending.
     */
    private void pressAnimate(View view) {
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(150)
                        .setInterpolator(new OvershootInterpolator(2f)).start()).start();
    }

    /**
     * Grows to 108% over 120 ms and settles back over 120 ms, played only after a successful
     * follow.
     */
    private void pulseAnimate(View view) {
        view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(120)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(120)
                        .setInterpolator(new OvershootInterpolator(1.5f)).start()).start();
    }

    /**
     * When this returns true, callers may call response.body() without a null check.
     */
    private <T> boolean isSuccess(Response<T> response) {
        return response.isSuccessful() && response.body() != null;
    }
}
