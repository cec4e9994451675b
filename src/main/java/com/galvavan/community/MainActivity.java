/*
 * Hosts the signed-in home screen. onCreate rebuilds a User from the launch intent's extras and
 * stores it in UserHolder, then shows the first tab, logs in to IMCore with the same id, creates
 * the chat notification channel and sends a sign-in request. Four tab fragments share one
 * container and are switched by showing and hiding them through selectFragment, with hideFragment
 * hiding whichever ones exist first. A centre button opens PublishActivity, and an update check is
 * posted half a second after creation.
 */
package com.galvavan.community;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.galvavan.community.Chat.IMCore;
import com.galvavan.community.Fragmentview.homeFragment;
import com.galvavan.community.Fragmentview.likeFragment;
import com.galvavan.community.Fragmentview.messageFragment;
import com.galvavan.community.Fragmentview.profileFragment;
import com.galvavan.community.Post.User;
import com.galvavan.community.Util.SigninRequest;
import com.galvavan.community.Util.SigninResponse;
import com.galvavan.community.Version.UpdateManager;
import com.galvavan.community.publish.PublishActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private BottomNavigationView bottomNavigationView;
    private homeFragment mhomeFragment;
    private likeFragment mlikeFragment;
    private messageFragment mmessageFragment;
    private profileFragment mprofileFragment;
    private ApiService api;
    private final int[] menuIds = {
            R.id.home, R.id.community, R.id.mess, R.id.profile
    };
    private final int[] origIconIds = {   // 正常态图标
            R.drawable.shouye, R.drawable.like, R.drawable.liuyan1, R.drawable.profile
    };
    private MaterialButton deliverbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 给更新器传 this（Activity）
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> new UpdateManager(this).checkUpdate(false),
                500);
        deliverbtn = findViewById(R.id.btnCenter);
        // Each tap starts a new PublishActivity, and the mode extra is the only data passed to it.
        deliverbtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("publish_mode", "general");  // 🔥 明确标记为通用模式
            startActivity(intent);
        });
        // Built before doSign, which needs api; MyApp initialises RetrofitClient before any
        // activity is created.
        api = RetrofitClient.getInstance().create(ApiService.class);
        // When SplashActivity could not fetch user info it sends no extras. In that case id, age
        // and experience fall back to -1, the strings to null and the three visibility flags to 1,
        // so the User, the IM login and the sign-in request all use id -1.
        int id = getIntent().getIntExtra("id",-1);
        int age = getIntent().getIntExtra("age",-1);
        String name = getIntent().getStringExtra("name");
        String avatar = getIntent().getStringExtra("avatar");
        String gender = getIntent().getStringExtra("gender");
        String address = getIntent().getStringExtra("address");
        String email = getIntent().getStringExtra("email");
        String signature = getIntent().getStringExtra("signature");
        int  experience = getIntent().getIntExtra("experience", -1);
        int showFollowList = getIntent().getIntExtra("show_follow_list", 1);
        int showLike = getIntent().getIntExtra("show_like", 1);
        int showCollect = getIntent().getIntExtra("show_collect", 1);
        // Arguments are passed in the order id, name, avatar, gender, age, address, experience,
        // email, signature, which differs from the order the extras are read above; the three
        // flags are set separately.
        User user = new User(id,name,avatar,gender,age,address,experience,email,signature);
        user.setShow_follow_list(showFollowList);
        user.setShow_like(showLike);
        user.setShow_collect(showCollect);
        // Set before selectFragment adds any tab, so a fragment that reads UserHolder when it
        // starts finds this user.
        UserHolder.getInstance().setUser(user);
        bottomNavigationView = findViewById(R.id.bottomview);
        // After a recreate the fragment manager has already restored the tabs added before; they
        // are taken back by tag so none is added a second time.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mhomeFragment = (homeFragment) fragmentManager.findFragmentByTag("0");
            mlikeFragment = (likeFragment) fragmentManager.findFragmentByTag("1");
            mmessageFragment = (messageFragment) fragmentManager.findFragmentByTag("2");
            mprofileFragment = (profileFragment) fragmentManager.findFragmentByTag("3");
        }
        // Always opens on tab 0, even after a recreate: restored fragments are hidden first and
        // the home fragment is shown.
        selectFragment(0);
        // Runs on every creation of the activity, including recreates, as do the channel setup and
        // the sign-in request below.
        IMCore.INSTANCE.login(id,this);
        createNotificationChannel();
        doSign(id);
        // Returning true lets the navigation view mark the tapped item as selected. An id other
        // than the four checked here leaves the current fragment in place.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.home){
                selectFragment(0);
            } else if (item.getItemId() == R.id.community){
                selectFragment(1);
            } else if (item.getItemId() == R.id.mess){
                selectFragment(2);
            } else if (item.getItemId() == R.id.profile){
                selectFragment(3);
            }
          return true;
        });
    }
    /**
     * Each tab fragment is created once, added to R.id.content with its position as tag and
     * afterwards only hidden or shown, so its state survives tab switches. A position outside
     * 0..3 just hides everything.
     */
    private void selectFragment(int position){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment before showing one keeps exactly one visible. A fragment
        // created in this call is not hidden, because hideFragment ran before it was assigned.
        hideFragment(fragmentTransaction);
        if(position == 0){
            if(mhomeFragment == null){
                mhomeFragment = new homeFragment();
                fragmentTransaction.add(R.id.content,mhomeFragment,"0");
            }else{
                fragmentTransaction.show(mhomeFragment);
            }
        }else if(position == 1){
            if(mlikeFragment == null){
                mlikeFragment = new likeFragment();
                fragmentTransaction.add(R.id.content,mlikeFragment,"1");
            }else{
                fragmentTransaction.show(mlikeFragment);
            }
        }else if(position == 2){
            if(mmessageFragment == null){
                mmessageFragment = new messageFragment();
                fragmentTransaction.add(R.id.content,mmessageFragment,"2");
            }else{
                fragmentTransaction.show(mmessageFragment);
            }
        }else if(position == 3){
            if(mprofileFragment == null){
                mprofileFragment = new profileFragment();
                fragmentTransaction.add(R.id.content,mprofileFragment,"3");
            }else{
                fragmentTransaction.show(mprofileFragment);
            }
        }
        // commit is asynchronous, so the add or show takes effect when the fragment manager runs
        // the transaction, not when commit returns.
        fragmentTransaction.commit();
    }
    /**
     * Only fragments already created are hidden; the null checks cover tabs that were never
     * opened.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction){
        if(mhomeFragment != null){
            fragmentTransaction.hide(mhomeFragment);
        }
        if(mlikeFragment != null){
            fragmentTransaction.hide(mlikeFragment);
        }
        if(mmessageFragment != null){
            fragmentTransaction.hide(mmessageFragment);
        }
        if(mprofileFragment != null){
            fragmentTransaction.hide(mprofileFragment);
        }
    }

    /**
     * Sent with the id from the launch intent. Retrofit delivers the callback on the main thread,
     * so the toasts can be shown directly.
     */
    private void doSign(int userId) {
        SigninRequest req = new SigninRequest(userId);
        api.doSign(req).enqueue(new Callback<SigninResponse>() {
            @Override
            public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
                // body is null for a non-2xx response, so such replies end here without any
                // message.
                SigninResponse res = response.body();
                if (res == null) {
                    return;
                }
                if (res.isSuccess()) {
                    showSigninSuccess(res.getExpGained(), res.getBonusExp(), res.getContinuousDays());
                } else {
                    // A rejected sign-in shows the server's own message text.
                    Toast.makeText(MainActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SigninResponse> call, Throwable t) {
                // Any transport or conversion failure shows the same generic network-error toast.
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With bonusExp 5, expGained 15 and continuousDays 3, the streak text reads
     * 连续签到3天！+15经验（含5奖励）, which presents expGained as already containing the bonus. A bonus of 0
     * or less selects the plain message.
     */
    private void showSigninSuccess(int expGained, int bonusExp, int continuousDays) {
        String msg;
        if (bonusExp > 0) {
            // 有连续签到奖励
            msg = String.format("连续签到%d天！+%d经验（含%d奖励）",
                    continuousDays, expGained, bonusExp);
        } else {
            // 普通签到
            msg = String.format("签到成功！+%d经验", expGained);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /** 在 Activity/Application 初始化时调用一次即可 */
    private void createNotificationChannel() {
        // Channels exist only from API 26 on, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id chat_msg must match the channel NotificationHelper posts to. Once a channel
            // exists, its sound and importance stay fixed even when it is created again on a later
            // onCreate, so changing them needs a new id.
            NotificationChannel channel = new NotificationChannel(
                    "chat_msg",
                    "聊天消息",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("新消息提醒");
            // 声音（默认通知音）
            channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }
    }
}
