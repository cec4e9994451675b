/*
 * Lets a user reset a password by email: they ask for a code for an address, then submit the
 * address, the code and a new password. Text watchers on the four fields recheck the inputs after
 * each edit. The send button is enabled only for a well-formed address outside the cooldown, and
 * the confirm button only when all four fields pass. Sending a code starts a 60-second cooldown
 * held in isCountingDown and countDownTimer, which the email watcher, the network failure handler
 * and onFinish read or reset. A click on confirm validates again, marks failing fields, and closes
 * the screen when the server replies with code 0.
 */
package com.galvavan.community.Profile.list.Set;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.ApiService;
import com.galvavan.community.Post.User;
import com.galvavan.community.R;
import com.galvavan.community.RetrofitClient;
import com.galvavan.community.UserHolder;
import com.galvavan.community.Util.ChangePasswordReq;
import com.galvavan.community.Util.ChangePasswordResp;
import com.galvavan.community.Util.PasswordCodeReq;
import com.galvavan.community.Util.PasswordCodeResp;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePosswordActivity extends BaseActivity {
    private TextInputLayout tilEmail, tilCode, tilNewPassword, tilConfirmPassword;
    private TextInputEditText etEmail, etCode, etNewPassword, etConfirmPassword;
    private MaterialButton btnGetCode, btnConfirm;
    private ApiService api;
    User user = UserHolder.getInstance().getUser();

    /**
     * Set by startCountDown; the send-code failure handler cancels it and calls onFinish directly,
     * and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from startCountDown until onFinish; while it is true, the email watcher keeps the send
     * button disabled even for a valid address.
     */
    private boolean isCountingDown = false;

    // 邮箱验证正则
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    );
    // 密码验证：6-20位，必须包含字母和数字
    private static final Pattern PASSWORD_PATTERN = Pattern.compile(
            "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$"
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.iv_title)).setText("修改密码");
        api= RetrofitClient.getInstance().create(ApiService.class);

        // Views must be bound before setupListeners, which attaches watchers and click handlers to
        // these fields.
        initViews();
        setupListeners();
    }
    @Override
    public int layoutRes() {
        return R.layout.activity_change_possword;
    }

    private void initViews() {
        tilEmail = findViewById(R.id.tilEmail);
        tilCode = findViewById(R.id.tilCode);
        tilNewPassword = findViewById(R.id.tilNewPassword);
        tilConfirmPassword = findViewById(R.id.tilConfirmPassword);
        etEmail = findViewById(R.id.etEmail);
        etCode = findViewById(R.id.etCode);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnGetCode = findViewById(R.id.btnGetCode);
        btnConfirm = findViewById(R.id.btnConfirm);
    }

    private void setupListeners() {
        // 邮箱输入监听
        etEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString().trim();
                boolean isValidEmail = EMAIL_PATTERN.matcher(email).matches();

                // 发送验证码按钮根据邮箱格式和冷却状态控制
                btnGetCode.setEnabled(isValidEmail && !isCountingDown);
                // Alpha mirrors the enabled state: 1 when usable, 0.6 when dimmed.
                btnGetCode.setAlpha((isValidEmail && !isCountingDown) ? 1f : 0.6f);

                // 清除错误（输入时实时验证）
                if (isValidEmail) {
                    // This watcher only ever clears the email error; setting it is left to the
                    // send click and validateInputs.
                    tilEmail.setError(null);
                }
                checkConfirmEnable();
            }
        });
        // 验证码输入监听
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tilCode.setError(null);
                checkConfirmEnable();
            }
        });
        // 新密码输入监听
        etNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The raw, untrimmed text is checked here. Example: "abc123" passes, "abcdef"
                // fails the digit lookahead, and "abc12!" fails because only letters and digits
                // are allowed.
                String password = s.toString();
                // 实时验证，非空且格式不符时显示错误
                if (password.length() > 0 && !PASSWORD_PATTERN.matcher(password).matches()) {
                    tilNewPassword.setError("密码需6-20位，同时包含字母和数字");
                } else {
                    // Empty input shows no error, so a cleared field is not flagged, although the
                    // confirm button still stays disabled.
                    tilNewPassword.setError(null);
                }
                checkConfirmEnable();
            }
        });

        // 确认密码输入监听
        etConfirmPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A mismatch is not shown while typing; checkConfirmEnable only keeps confirm
                // disabled until both fields match.
                tilConfirmPassword.setError(null);
                checkConfirmEnable();
            }
        });

        // 验证码获取按钮点击
        btnGetCode.setOnClickListener(v -> {
            // getText trims and returns "" for a null Editable, so an empty field fails the match
            // below.
            String email = getText(etEmail);
            if (!EMAIL_PATTERN.matcher(email).matches()) {
                tilEmail.setError("请输入正确的邮箱地址");
                return;
            }
            PasswordCodeReq req =new PasswordCodeReq(email);
            // The request runs asynchronously, and its callbacks are delivered after this click
            // handler returns, by which time startCountDown below has set countDownTimer, which
            // onFailure uses.
            api.getPasswordCode(req).enqueue(new Callback<PasswordCodeResp>() {
                @Override
                public void onResponse(Call<PasswordCodeResp> call, Response<PasswordCodeResp> response) {
                    // Only a body with code 0 gives feedback; any other reply shows nothing and
                    // leaves the cooldown running.
                    if(response.body() != null && response.body().getCode()==0){
                        Toast.makeText(ChangePosswordActivity.this,"验证码已发送至邮箱",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<PasswordCodeResp> call, Throwable t) {
                    Toast.makeText(ChangePosswordActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                    // No code was sent, so the cooldown ends at once.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            });
            // The cooldown starts as soon as the request is queued; only a network failure ends it
            // early.
            startCountDown();
        });

        // 确认修改按钮点击
        btnConfirm.setOnClickListener(v -> {
            // validateInputs checks every field and marks each one that fails, so all errors
            // appear at once.
            if (!validateInputs()) {
                return; // 验证不通过
            }
            // The confirm password is not sent; it is only compared locally.
            String email = getText(etEmail);
            String code = getText(etCode);
            String newPassword = getText(etNewPassword);
            ChangePasswordReq req = new ChangePasswordReq(email,code,newPassword);
            api.ChangePassword(req).enqueue(new Callback<ChangePasswordResp>() {
                @Override
                public void onResponse(Call<ChangePasswordResp> call, Response<ChangePasswordResp> response) {
                    // A null body, as Retrofit gives for a non-2xx status, counts as failure, the
                    // same as a non-zero code.
                    if(response.body() != null && response.body().getCode()==0){
                        Toast.makeText(ChangePosswordActivity.this,"密码修改完成",Toast.LENGTH_SHORT).show();
                        // The screen closes only on success; otherwise the form stays filled for a
                        // retry.
                        finish();
                    }else {
                        Toast.makeText(ChangePosswordActivity.this,"密码修改失败",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ChangePasswordResp> call, Throwable t) {
                    Toast.makeText(ChangePosswordActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    // 检查是否可以启用确认按钮
    private void checkConfirmEnable() {
        // Runs after every edit in any of the four fields, so the button always reflects the
        // current text of all of them.
        String email = getText(etEmail);
        String code = getText(etCode);
        String password = getText(etNewPassword);
        String confirm = getText(etConfirmPassword);

        boolean emailValid = EMAIL_PATTERN.matcher(email).matches();
        // Only the length is checked, not that the characters are digits, so "12ab56" counts.
        boolean codeValid = code.length() == 6;
        boolean passwordValid = PASSWORD_PATTERN.matcher(password).matches();
        // Compared after trimming, so "abc123" and "abc123 " match.
        boolean passwordMatch = password.equals(confirm);

        // Example: a valid email, code "123456", password "pass12" and confirm "pass13" give
        // passwordMatch false, so the button stays disabled at alpha 0.6.
        boolean allValid = emailValid && codeValid && passwordValid && passwordMatch;
        btnConfirm.setEnabled(allValid);
        btnConfirm.setAlpha(allValid ? 1f : 0.6f);
    }

    // 全量输入验证
    private boolean validateInputs() {
        String email = getText(etEmail);
        String code = getText(etCode);
        String password = getText(etNewPassword);
        String confirm = getText(etConfirmPassword);

        // Each check runs independently and can only set isValid to false, so every failing field
        // gets its error before the result is returned.
        boolean isValid = true;

        // 验证邮箱
        if (!EMAIL_PATTERN.matcher(email).matches()) {
            tilEmail.setError("邮箱格式不正确");
            isValid = false;
        }

        // 验证验证码
        if (code.length() != 6) {
            tilCode.setError("请输入6位验证码");
            isValid = false;
        }

        // 验证密码
        if (!PASSWORD_PATTERN.matcher(password).matches()) {
            tilNewPassword.setError("密码格式不符合要求");
            isValid = false;
        }

        // 验证密码一致性
        if (!password.equals(confirm)) {
            tilConfirmPassword.setError("两次输入的密码不一致");
            isValid = false;
        }

        return isValid;
    }

    // 开始60秒倒计时
    private void startCountDown() {
        // 锁定按钮
        isCountingDown = true;
        // Disabled at once, so a second tap cannot queue another request before the first tick.
        btnGetCode.setEnabled(false);
        btnGetCode.setAlpha(0.6f);

        // 60秒倒计时（间隔1秒）
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            // Integer division truncates: with 42 700 ms left, the button reads "42s".
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新按钮文字
                btnGetCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // 倒计时结束，恢复按钮状态
                isCountingDown = false;
                // The address may have changed during the cooldown, so the button is re-enabled
                // only if the current text is still valid.
                String email = getText(etEmail);
                boolean isValidEmail = EMAIL_PATTERN.matcher(email).matches();
                btnGetCode.setEnabled(isValidEmail);
                btnGetCode.setAlpha(isValidEmail ? 1f : 0.6f);
                btnGetCode.setText("获取验证码");
            }
        }.start();
    }

    // 获取输入框文本（空值安全）
    private String getText(TextInputEditText editText) {
        // Returns the trimmed text, or "" when the field has no Editable, so callers can apply the
        // patterns and length checks without null checks.
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时取消倒计时
        if (countDownTimer != null) {
            // Stops further ticks from updating a button on a destroyed screen; the null check
            // covers the case where no code was ever requested.
            countDownTimer.cancel();
        }
    }

    // 简化的TextWatcher（仅处理输入后的文本）
    private static abstract class SimpleTextWatcher implements TextWatcher {
        /**
         * The first two callbacks are empty; subclasses supply only afterTextChanged, which sees
         * the text after each edit.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public abstract void afterTextChanged(Editable s);
    }
}
