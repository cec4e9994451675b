/*
 * Runs the registration screen. The user fills in name, account, password twice, email and an
 * emailed code, and a register request carrying these plus a city looked up in the background is
 * sent. Requesting a code locks its button for a 60-second countdown, and a successful
 * registration closes the screen. Both network calls update the UI from their callbacks, and every
 * outcome of the register call restores the progress bar and the button.
 */
package com.galvavan.community;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Util.EmailCodeReq;
import com.galvavan.community.Util.EmailCodeResp;
import com.galvavan.community.Util.RegisterReq;
import com.galvavan.community.Util.RegisterResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    private TextInputEditText etName, etAccount, etPassword, etConfirmPassword, etEmail, etCode;
    private MaterialButton btnGetCode, btnRegister;
    private ProgressBar pb;
    private ApiService api;
    /**
     * Kept so onDestroy can cancel a running countdown; each code request replaces it.
     */
    private CountDownTimer timer;
    /**
     * Stays null until LocationHelper answers, so a register tap before that sends a null city.
     */
    private String city;
    private TokenManager tm;

    @Override public int layoutRes() { return R.layout.activity_register; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below rely on super.onCreate having already set the layout given
        // by layoutRes.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.iv_title)).setText("注册");

        // Fields are bound to ids as follows: account uses etPwd, password etPwd2, confirmation
        // etPwd3 and email etPhone.
        etName = findViewById(R.id.etUser);
        etAccount = findViewById(R.id.etPwd);
        etPassword = findViewById(R.id.etPwd2);
        etConfirmPassword = findViewById(R.id.etPwd3);
        etEmail = findViewById(R.id.etPhone);
        etCode    = findViewById(R.id.etCode);
        btnGetCode = findViewById(R.id.btnGetCode);
        btnRegister = findViewById(R.id.btnRegister);
        btnGetCode.setOnClickListener(v -> startCountDown());

        pb     = findViewById(R.id.reprogressBar);
        api = RetrofitClient.getInstance().create(ApiService.class);
        tm = new TokenManager(this);
        btnRegister.setOnClickListener(v -> doRegister());

        LocationHelper location = new LocationHelper(this);
        // The answer may arrive at any time; city is read only when the register request is built.
        location.getCityString(cityName -> {
            city = cityName;
            Log.d("City",city);
        });
    }

    private void doRegister() {
        // Every input is trimmed, the passwords included, so leading and trailing spaces never
        // reach the server.
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // confirmPassword needs no empty check of its own: it must equal password, which is checked here.
        if (name.isEmpty() || account.isEmpty() || password.isEmpty() || email.isEmpty() || code.isEmpty()) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!confirmPassword.equals(password)){
            Toast.makeText(this, "两次密码不一样", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar and the disabled button block a second submission until a callback
        // restores them.
        pb.setVisibility(View.VISIBLE);
        btnRegister.setEnabled(false);
        RegisterReq req = new RegisterReq(name, account, password, email, code, city);
        api.register(req).enqueue(new Callback<RegisterResp>() {
            @Override public void onResponse(Call<RegisterResp> call, Response<RegisterResp> response) {
                pb.setVisibility(View.GONE);
                btnRegister.setEnabled(true);
                // A non-2xx response or an empty body only restores the controls, without any
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    RegisterResp data = response.body();
                    // Code 0 means success and closes the screen, -1 shows the server's msg, and
                    // any other code shows a generic server-error toast.
                    if (data.code == 0) {
                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else if(data.code == -1){
                        Toast.makeText(RegisterActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(RegisterActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override public void onFailure(Call<RegisterResp> call, Throwable t) {
                pb.setVisibility(View.GONE);
                btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The code is requested for the address typed into etEmail. The 60 s timer starts at once,
     * independent of the request's outcome, so the button stays locked for the full minute even
     * when sending fails.
     */
    private void startCountDown(){
        // Disabled first, so repeated taps cannot start a second request or timer; only onFinish
        // enables it again.
        btnGetCode.setEnabled(false);
        EmailCodeReq req = new EmailCodeReq(etEmail.getText().toString().trim());
        api.getEmailCode(req).enqueue(new Callback<EmailCodeResp>() {
            @Override
            public void onResponse(Call<EmailCodeResp> call, Response<EmailCodeResp> response) {
                // Any body whose code is not 0 is reported as the email already being registered.
                if(response.isSuccessful() && response.body() != null){
                    EmailCodeResp data = response.body();
                    if(data.getCode() == 0){
                        Toast.makeText(RegisterActivity.this,"发送成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(RegisterActivity.this,"该邮箱已注册", Toast.LENGTH_SHORT).show();
                    }

                 } else{
                    Toast.makeText(RegisterActivity.this, "发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmailCodeResp> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
        // Ticks once a second. ms / 1000 truncates, so 59,400 ms remaining shows 59s.
        timer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long ms) {
                btnGetCode.setText((ms / 1000) + "s");
            }
            @Override public void onFinish() {
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        }.start();
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the button after the activity is
        // gone.
        if (timer != null) timer.cancel();
    }
}
