/*
 * Signs a user in with account and password, stores the returned tokens and profile through
 * TokenManager, records the user in the local contact table in the background, and opens the main
 * screen with the profile passed as extras. While the request runs, the login button is disabled
 * and a progress bar is shown; both are restored on every reply or failure. Two links open
 * registration and password recovery.
 */
package com.galvavan.community;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galvavan.community.Chat.AppDB;
import com.galvavan.community.Chat.ContactUser;
import com.galvavan.community.Util.LoginPwdReq;
import com.galvavan.community.Util.LoginPwdResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private MaterialButton btnLogin;
    private TextView goResiter, forgetPassword;
    private TextInputEditText etUser, etPwd;
    private ProgressBar pb;
    private ApiService api;
    private TokenManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btnLogin = findViewById(R.id.btnLogin);
        goResiter=findViewById(R.id.tvReg);
        // The view with id cbRemember serves as the forgotten-password link on this screen.
        forgetPassword=findViewById(R.id.cbRemember);
        etUser = findViewById(R.id.etUser);
        etPwd = findViewById(R.id.etPwd);
        api = RetrofitClient.getInstance().create(ApiService.class);
        tm = new TokenManager(this);

        goResiter.setOnClickListener(v -> {
            Intent intent = new Intent(this, RegisterActivity.class);
            // Registration and reset screens start on top of this one, so login stays in the back
            // stack beneath them.
            startActivity(intent);
        });
        forgetPassword.setOnClickListener(v->{
            Intent intent= new Intent(this,ForgetPasswordActivity.class);
            startActivity(intent);
        });
        pb = findViewById(R.id.progressBar);
        btnLogin.setOnClickListener(v -> doLogin());
    }

    private void doLogin() {
        String user = etUser.getText().toString().trim();
        // Both fields are trimmed, so a password with surrounding spaces is sent without them.
        String pwd  = etPwd.getText().toString().trim();
        if (user.isEmpty() || pwd.isEmpty()) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before enqueue, and the button is disabled, so a second request can't start while
        // one is in flight.
        pb.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(false);

        // 构建请求体
        LoginPwdReq req = new LoginPwdReq(user, pwd);
        api.loginPwd(req).enqueue(new Callback<LoginPwdResp>() {
            @Override
            public void onResponse(Call<LoginPwdResp> call, Response<LoginPwdResp> response) {
                // Restored before any branch runs, so every outcome below, including the early
                // returns, leaves the button usable again.
                pb.setVisibility(View.GONE);
                btnLogin.setEnabled(true);

                // Non-2xx replies and empty bodies both fall to the else branch, which shows the
                // HTTP status code.
                if (response.isSuccessful() && response.body() != null) {
                    LoginPwdResp data = response.body();

                    // 检查业务状态码
                    if (data.code != 0) {
                        // A 2xx reply can still carry a non-zero business code; its msg is shown
                        // when present, otherwise a generic failure text.
                        Toast.makeText(LoginActivity.this, data.msg != null ? data.msg : "登录失败，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 检查返回数据是否有效 (防止 code=0 但 user 为空的情况)
                    if (data.user == null || data.user.id == 0) {
                        // An id of 0 is handled like a missing user, so nothing is saved and the
                        // user stays on the login screen.
                        Toast.makeText(LoginActivity.this, "登录失败：用户信息异常", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 保存Token
                    tm.saveTokens(data.access_token, data.refresh_token);

                    // 保存用户信息
                    tm.saveUserInfo(
                            data.user.id,
                            data.user.name,
                            data.user.avatar,
                            data.user.age,
                            data.user.gender,
                            data.user.address,
                            data.user.email,
                            data.user.signature,
                            data.user.experience,
                            data.user.show_follow_list,
                            data.user.show_like,
                            data.user.show_collect
                    );

                    // By this point the tokens and profile are already saved, before gotoHome
                    // finishes this screen.
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                    // 异步写入本地用户表
                    AsyncTask.execute(() -> {
                        // Runs on AsyncTask's shared background executor so the database write
                        // stays off the UI thread; lastTime records this login in epoch
                        // milliseconds.
                        ContactUser me = new ContactUser();
                        me.id = data.user.id;
                        me.name = data.user.name;
                        me.avatar = data.user.avatar;
                        me.lastTime = System.currentTimeMillis();
                        AppDB.get(LoginActivity.this).userDao().insert(me);
                    });

                    // 跳转主页
                    gotoHome(data.user.id, data.user.name, data.user.avatar, data.user.age,data.user.experience,
                            data.user.gender,data.user.address,data.user.email,data.user.signature,data.user.show_follow_list,data.user.show_like,data.user.show_collect);

                } else {
                    // 网络请求成功，但服务器返回非 2xx 状态码 (如 401, 404, 500)
                    Toast.makeText(LoginActivity.this, "服务器异常 " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginPwdResp> call, Throwable t) {
                pb.setVisibility(View.GONE);
                btnLogin.setEnabled(true);
                Toast.makeText(LoginActivity.this, "网络错误: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The caller passes arguments in this parameter order, where experience comes before gender.
     * This differs from the order used for saveUserInfo.
     */
    private void gotoHome(int id , String name,String avatar, int age , int experience , String gender, String address ,String email ,
                          String signature,int showFollowList, int showLike, int showCollect) {
        // Each profile value goes under its own key, and the three visibility flags use snake_case
        // keys.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("age", age);
        intent.putExtra("experience", experience);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("email", email);
        intent.putExtra("signature", signature);
        intent.putExtra("show_follow_list", showFollowList);
        intent.putExtra("show_like", showLike);
        intent.putExtra("show_collect", showCollect);

        startActivity(intent);
        // Removes login from the back stack, so Back from the main screen does not return here.
        finish();
    }
}
