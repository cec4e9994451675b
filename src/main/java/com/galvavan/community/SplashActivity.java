/*
 * Decides where a launch goes based on the stored tokens. With no access token it opens
 * LoginActivity. Otherwise it verifies the token and, if that is rejected, trades the refresh
 * token for a new pair; once either step succeeds it fetches the profile and opens MainActivity
 * with it as extras. Each step starts the next from its Retrofit callback, and every path ends in
 * gotoHome or gotoLogin, both of which finish the splash so Back does not return to it.
 */
package com.galvavan.community;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.galvavan.community.Util.RefreshReq;
import com.galvavan.community.Util.RefreshResp;
import com.galvavan.community.Util.UserInfoResp;
import com.galvavan.community.Util.VerifyResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页：完成 token 校验、刷新、用户信息拉取与跳转。
 */
public class SplashActivity extends AppCompatActivity {

    private TokenManager tm;
    private ApiService api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("Splash", "this == null ? " + (this == null));

        Log.d("Splash", "context == null ? " + (getApplicationContext() == null));

        tm = new TokenManager(this);                    // 需要 Context
        api = RetrofitClient.getInstance().create(ApiService.class);
        String access = tm.getAccess();          // 拿到 token
        // getAccess is null when no token was saved or the store was cleared, and only that case
        // goes straight to login.
        if (access == null) {
            gotoLogin();                 // 没登录
            return;
        }
        verify("Bearer " + access);      // 携带 token
    }

    private void verify(String auth) {
        // auth already carries the Bearer prefix and is passed unchanged to fetchUserInfoAndGo
        // when the token is valid.
        api.verifyToken(auth).enqueue(new Callback<VerifyResp>() {
            @Override
            public void onResponse(Call<VerifyResp> call, Response<VerifyResp> response) {
                // A non-2xx reply, an empty body or valid set to false all lead to a refresh,
                // while a transport failure skips the refresh and goes to login.
                if (response.isSuccessful() && response.body() != null && response.body().valid) {
                    fetchUserInfoAndGo(auth);     // 有效 → 拉取用户信息后进入首页
                } else {
                    refresh();                   // 过期 → 刷新
                }
            }
            @Override
            public void onFailure(Call<VerifyResp> call, Throwable t) {
                gotoLogin();                     // 网络异常 → 登录
            }
        });
    }

    private void refresh() {
        String refresh = tm.getRefresh();
        if (refresh == null) { gotoLogin(); return; }

        api.refreshToken(new RefreshReq(refresh)).enqueue(new Callback<RefreshResp>() {
            @Override
            public void onResponse(Call<RefreshResp> call, Response<RefreshResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RefreshResp rr = response.body();
                    // Both stored tokens are overwritten before the profile request, so the next
                    // launch verifies the new access token.
                    tm.saveTokens(rr.access, rr.refresh);
                    fetchUserInfoAndGo("Bearer " + rr.access);   // ⚠️ 拉取用户信息
                } else {
                    gotoLogin();
                }
            }
            @Override
            public void onFailure(Call<RefreshResp> call, Throwable t) {
                gotoLogin();
            }
        });
    }

    // ======== 拉取用户信息，校验/刷新成功后触发 ========
    private void fetchUserInfoAndGo(String auth) {
        api.getUserInfo(auth).enqueue(new Callback<UserInfoResp>() {
            @Override public void onResponse(Call<UserInfoResp> call,
                                             Response<UserInfoResp> response) {
                // A failed profile fetch still opens MainActivity, only without extras, so
                // MainActivity uses its defaults such as id -1.
                UserInfoResp userInfo = null;
                if (response.isSuccessful() && response.body() != null) {
                    userInfo = response.body();
                    // Only the three visibility flags are cached in TokenManager here; the other
                    // profile fields travel only as extras.
                    savePrivacyFromUserInfo(userInfo);
                }
                gotoHome(userInfo);
            }
            @Override public void onFailure(Call<UserInfoResp> call, Throwable t) {
                gotoHome(null);
            }
        });
    }

    private void savePrivacyFromUserInfo(UserInfoResp userInfo) {
        if (userInfo != null && userInfo.data != null) {
            tm.savePrivacySettings(
                    userInfo.data.show_follow_list, // 获取字段
                    userInfo.data.show_like,
                    userInfo.data.show_collect
            );
        }
    }

    // ======== 跳转 ========
    private void gotoHome(UserInfoResp userInfo) {
        Intent it = new Intent(this, MainActivity.class);
        // The extra keys match the ones MainActivity reads; with no data, no extras are added at
        // all.
        if (userInfo != null && userInfo.data != null) {
            it.putExtra("id", userInfo.data.id);
            it.putExtra("age",userInfo.data.age);
            it.putExtra("name",userInfo.data.name);
            it.putExtra("avatar",userInfo.data.avatar);
            it.putExtra("gender", userInfo.data.gender);
            it.putExtra("address", userInfo.data.address);
            it.putExtra("email", userInfo.data.email);
            it.putExtra("signature", userInfo.data.signature);
            it.putExtra("experience", userInfo.data.experience);
            it.putExtra("show_follow_list", userInfo.data.show_follow_list);
            it.putExtra("show_like", userInfo.data.show_like);
            it.putExtra("show_collect", userInfo.data.show_collect);
        }
        startActivity(it);
        finish();
    }

    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
