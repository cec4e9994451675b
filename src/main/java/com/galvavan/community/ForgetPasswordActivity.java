/*
 * Runs a three-step password reset. Step one sends the account and email to request a code. Step
 * two checks a six-digit code and receives a temporary token. Step three sends that token with the
 * new password. Only one step card is visible at a time, and the indicator marks every step up to
 * the current one as active. The fields currentAccount, currentEmail and tempToken carry data
 * forward, so each step depends on the one before having succeeded. A single 60-second timer gates
 * the resend button and is stopped once the code is accepted or the activity is destroyed.
 */
package com.galvavan.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.galvavan.community.Util.ForgetPasswordReq;
import com.galvavan.community.Util.ForgetPasswordRsp;
import com.galvavan.community.Util.PasswordResetReq;
import com.galvavan.community.Util.PasswordResetResp;
import com.galvavan.community.Util.VerifyCodeReq;
import com.galvavan.community.Util.VerifyCodeResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {

    private ApiService apiService;
    /**
     * Account and email as they were at the last code request; the verify call sends these, not
     * whatever the first card's fields hold now.
     */
    private String currentAccount;
    private String currentEmail;
    /**
     * Token from a successful code check; the reset request sends it with the new password, so it
     * stays null until step two succeeds.
     */
    private String tempToken;
    /**
     * Current resend countdown, or null before the first code request succeeds.
     */
    private CountDownTimer countDownTimer;

    // UI元素
    private View stepIndicator1, stepIndicator2, stepIndicator3;
    private TextView tvStep1, tvStep2, tvStep3;
    private View line1, line2;
    private CardView cardStep1, cardStep2, cardStep3;

    private EditText etAccount, etEmail, etCode, etNewPassword, etConfirmPassword;
    private Button btnGetCode, btnVerifyCode, btnResendCode, btnResetPassword;
    private ProgressBar pbStep1, pbStep2, pbStep3;
    private TextView tvVerifyTip, tvPasswordTip;
    private ImageView ivPasswordStrength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        apiService = RetrofitClient.getInstance().create(ApiService.class);

        initViews();
        initListeners();
        // Starts on step 1, which hides the other two cards and marks only the first indicator
        // active.
        showStep(1);
    }

    private void initViews() {
        // 步骤指示器
        stepIndicator1 = findViewById(R.id.step_indicator_1);
        stepIndicator2 = findViewById(R.id.step_indicator_2);
        stepIndicator3 = findViewById(R.id.step_indicator_3);
        tvStep1 = findViewById(R.id.tv_step_1);
        tvStep2 = findViewById(R.id.tv_step_2);
        tvStep3 = findViewById(R.id.tv_step_3);
        line1 = findViewById(R.id.line_1);
        line2 = findViewById(R.id.line_2);

        // 卡片
        cardStep1 = findViewById(R.id.card_step_1);
        cardStep2 = findViewById(R.id.card_step_2);
        cardStep3 = findViewById(R.id.card_step_3);

        // 步骤1
        etAccount = findViewById(R.id.et_account);
        etEmail = findViewById(R.id.et_email);
        btnGetCode = findViewById(R.id.btn_get_code);
        pbStep1 = findViewById(R.id.pb_step_1);

        // 步骤2
        tvVerifyTip = findViewById(R.id.tv_verify_tip);
        etCode = findViewById(R.id.et_code);
        btnVerifyCode = findViewById(R.id.btn_verify_code);
        btnResendCode = findViewById(R.id.btn_resend_code);
        pbStep2 = findViewById(R.id.pb_step_2);

        // 步骤3
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        ivPasswordStrength = findViewById(R.id.iv_password_strength);
        tvPasswordTip = findViewById(R.id.tv_password_tip);
        btnResetPassword = findViewById(R.id.btn_reset_password);
        pbStep3 = findViewById(R.id.pb_step_3);
    }

    private void initListeners() {
        btnGetCode.setOnClickListener(v -> attemptGetCode());
        btnVerifyCode.setOnClickListener(v -> attemptVerifyCode());
        // Resend repeats the step-one request by reading the account and email fields on the now
        // hidden first card, and restarts the countdown on success.
        btnResendCode.setOnClickListener(v -> attemptGetCode());
        btnResetPassword.setOnClickListener(v -> attemptResetPassword());

        // Re-rates the new password on every edit, so the strength icon and tip track the input as
        // it is typed.
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPasswordStrength(s.toString());
            }
        });

        // Goes back to login and finishes this screen, dropping any progress through the steps.
        findViewById(R.id.tv_back_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    /**
     * The step must be 1, 2 or 3 for a card to show; any other value hides all three cards.
     */
    private void showStep(int step) {
        cardStep1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        cardStep2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        cardStep3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        updateStepIndicator(step);
    }

    /**
     * A marker or line is active once currentStep reaches it. For step 2, markers 1 and 2 and the
     * first line use the primary colour, while the second line and marker 3 stay grey.
     */
    private void updateStepIndicator(int currentStep) {
        // 步骤1
        stepIndicator1.setBackgroundResource(currentStep >= 1 ? R.drawable.bg_step_active : R.drawable.bg_step_inactive);
        tvStep1.setTextColor(getColor(currentStep >= 1 ? R.color.primary : R.color.gray));
        line1.setBackgroundColor(getColor(currentStep >= 2 ? R.color.primary : R.color.gray_light));

        // 步骤2
        stepIndicator2.setBackgroundResource(currentStep >= 2 ? R.drawable.bg_step_active : R.drawable.bg_step_inactive);
        tvStep2.setTextColor(getColor(currentStep >= 2 ? R.color.primary : R.color.gray));
        line2.setBackgroundColor(getColor(currentStep >= 3 ? R.color.primary : R.color.gray_light));

        // 步骤3
        stepIndicator3.setBackgroundResource(currentStep >= 3 ? R.drawable.bg_step_active : R.drawable.bg_step_inactive);
        tvStep3.setTextColor(getColor(currentStep >= 3 ? R.color.primary : R.color.gray));
    }

    private void attemptGetCode() {
        String account = etAccount.getText().toString().trim();
        String email = etEmail.getText().toString().trim();

        // Only the account is required here; the email is passed on as typed, even when it is
        // empty.
        if (account.isEmpty()) {
            etAccount.setError("请输入账号");
            etAccount.requestFocus();
            return;
        }

        // Disables the button before the request, so repeated taps can't send several requests at
        // once.
        setLoading(true, 1);
        // Saved before the response arrives, so even a failed request replaces the values kept
        // from an earlier one.
        currentAccount = account;
        currentEmail = email;

        ForgetPasswordReq req = new ForgetPasswordReq(account, email);
        apiService.sendResetCode(req).enqueue(new Callback<ForgetPasswordRsp>() {
            @Override
            public void onResponse(Call<ForgetPasswordRsp> call, Response<ForgetPasswordRsp> response) {
                setLoading(false, 1);
                if (response.isSuccessful() && response.body() != null) {
                    // A business code of 0 means success. Any other code shows the server's
                    // message and stays on step 1. A non-2xx reply or an empty body only clears
                    // the loading state.
                    if (response.body().getCode() == 0) {
                        Toast.makeText(ForgetPasswordActivity.this, "验证码已发送至邮箱", Toast.LENGTH_SHORT).show();
                        // Only the first character and the part from '@' on are shown; see
                        // maskEmail for the cases left unmasked.
                        tvVerifyTip.setText(String.format("验证码已发送至 %s，请注意查收", maskEmail(email)));
                        showStep(2);
                        startCountDown();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordRsp> call, Throwable t) {
                setLoading(false, 1);
                Toast.makeText(ForgetPasswordActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void attemptVerifyCode() {
        String code = etCode.getText().toString().trim();
        // The code must be exactly six characters after trimming; its content is not checked here.
        if (code.length() != 6) {
            etCode.setError("请输入6位验证码");
            etCode.requestFocus();
            return;
        }

        setLoading(true, 2);
        VerifyCodeReq req = new VerifyCodeReq(currentAccount, currentEmail, code);
        apiService.verifyResetCode(req).enqueue(new Callback<VerifyCodeResp>() {
            @Override
            public void onResponse(Call<VerifyCodeResp> call, Response<VerifyCodeResp> response) {
                setLoading(false, 2);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 0) {
                        // Stops the countdown because the step-two card, which holds the resend
                        // button, is hidden next.
                        if (countDownTimer != null) countDownTimer.cancel();
                        tempToken = response.body().getData().getTempToken();
                        showStep(3);
                    } else {
                        // Any non-zero code is reported on the field as a wrong or expired code,
                        // and the user stays on step 2.
                        etCode.setError("验证码错误或已过期");
                        etCode.requestFocus();
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeResp> call, Throwable t) {
                setLoading(false, 2);
                Toast.makeText(ForgetPasswordActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void attemptResetPassword() {
        // Passwords are not trimmed, so leading or trailing spaces count toward the length and
        // must also appear in the confirmation.
        String newPwd = etNewPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();

        // Length is the only hard rule; the strength rating is advisory and never blocks
        // submission.
        if (newPwd.length() < 6) {
            etNewPassword.setError("密码至少6位");
            etNewPassword.requestFocus();
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            etConfirmPassword.setError("两次密码输入不一致");
            etConfirmPassword.requestFocus();
            return;
        }

        setLoading(true, 3);
        PasswordResetReq req = new PasswordResetReq(tempToken, newPwd);
        apiService.resetPassword(req).enqueue(new Callback<PasswordResetResp>() {
            @Override
            public void onResponse(Call<PasswordResetResp> call, Response<PasswordResetResp> response) {
                setLoading(false, 3);
                // Only a 2xx reply with a body and code 0 counts as success. Every other reply
                // shows the same failure toast and leaves step 3 open for another try.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
                    showSuccessDialog();
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PasswordResetResp> call, Throwable t) {
                setLoading(false, 3);
                Toast.makeText(ForgetPasswordActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCountDown() {
        btnResendCode.setEnabled(false);
        // A timer from an earlier send stops here, so only one ticks.
        if (countDownTimer != null) countDownTimer.cancel();
        // Runs for 60 s and ticks each second. The label shows whole seconds because the division
        // truncates, so 59400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnResendCode.setText(String.format("重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables resend only after the full minute; a cancel before then skips this,
                // leaving the button disabled.
                btnResendCode.setEnabled(true);
                btnResendCode.setText("重新发送");
            }
        }.start();
    }

    private void checkPasswordStrength(String password) {
        int strength = calculatePasswordStrength(password);
        // Thresholds on the 0–6 score: 0–1 is weak, 2–3 is medium, and 4 or more is strong.
        if (strength < 2) {
            ivPasswordStrength.setImageResource(R.drawable.ic_pwd_weak);
            tvPasswordTip.setText("密码强度：弱");
            tvPasswordTip.setTextColor(getColor(R.color.red));
        } else if (strength < 4) {
            ivPasswordStrength.setImageResource(R.drawable.ic_pwd_medium);
            tvPasswordTip.setText("密码强度：中");
            tvPasswordTip.setTextColor(getColor(R.color.orange));
        } else {
            ivPasswordStrength.setImageResource(R.drawable.ic_pwd_strong);
            tvPasswordTip.setText("密码强度：强");
            tvPasswordTip.setTextColor(getColor(R.color.green));
        }
    }

    /**
     * Adds one point each for a length of at least 6, a length of at least 10, an uppercase
     * letter, a lowercase letter, a digit and one of the listed symbols. "abc123" scores 3
     * (medium) and "Abcdef123!" scores 6 (strong).
     */
    private int calculatePasswordStrength(String password) {
        int score = 0;
        if (password.length() >= 6) score++;
        if (password.length() >= 10) score++;
        if (password.matches(".*[A-Z].*")) score++;
        if (password.matches(".*[a-z].*")) score++;
        if (password.matches(".*[0-9].*")) score++;
        if (password.matches(".*[!@#$%^&*].*")) score++;
        return score;
    }

    private String maskEmail(String email) {
        int atIndex = email.indexOf('@');
        // With no '@' (index -1), or an '@' at position 0 or 1, the email is returned unmasked;
        // "ab@x" becomes "a****@x".
        if (atIndex <= 1) return email;
        return email.charAt(0) + "****" + email.substring(atIndex);
    }

    /**
     * While loading, the step's button text is cleared and its progress bar shows in its place; a
     * step outside 1–3 changes nothing.
     */
    private void setLoading(boolean loading, int step) {
        switch (step) {
            case 1:
                btnGetCode.setEnabled(!loading);
                pbStep1.setVisibility(loading ? View.VISIBLE : View.GONE);
                btnGetCode.setText(loading ? "" : "获取验证码");
                break;
            case 2:
                btnVerifyCode.setEnabled(!loading);
                pbStep2.setVisibility(loading ? View.VISIBLE : View.GONE);
                btnVerifyCode.setText(loading ? "" : "下一步");
                break;
            case 3:
                btnResetPassword.setEnabled(!loading);
                pbStep3.setVisibility(loading ? View.VISIBLE : View.GONE);
                btnResetPassword.setText(loading ? "" : "确认重置");
                break;
        }
    }

    /**
     * The dialog can't be cancelled, so the button is the only way out. It opens login with
     * FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing login in the task,
     * and then finishes this screen.
     */
    private void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("重置成功")
                .setMessage("密码已重置，请使用新密码登录")
                .setCancelable(false)
                .setPositiveButton("去登录", (d, which) -> {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop touching the button after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
