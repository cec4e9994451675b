/*
 * Drives sign-in paths end to end: each test seeds users and tokens in the stub Db, launches an
 * activity under Robolectric, taps and types through the AppTest helpers, then waits for the toast
 * or started Intent that step should yield. Tokens are written and read through a TokenManager on
 * the application, so what a test saves before launching SplashActivity decides whether the splash
 * goes to LoginActivity or MainActivity. Mail.last supplies the verification codes that
 * registration and password reset ask for.
 */
package com.galvavan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.Db;
import stub.Mail;

/** Start, register, log in and reset a forgotten password, against the backend stand-in. */
public class AccountTest extends AppTest {

    /**
     * A new TokenManager on the application on each call, so the test saves and reads tokens the
     * way the app's screens do.
     */
    private TokenManager tokens() {
        return new TokenManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Launches SplashActivity with no Intent and returns the class name of the first activity it
     * starts; waitForStart fails the test after its timeout if none starts.
     */
    private String startedFromSplash() {
        SplashActivity splash = launch(SplashActivity.class, null);
        return waitForStart(splash).getComponent().getClassName();
    }

    @Test
    public void startWithoutTokenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startedFromSplash());
    }

    @Test
    public void startWithValidTokenOpensMainWithUserExtras() {
        // The account and the e-mail come from two separate unique calls, so they differ: with the
        // counter at 1 they begin ann1x and ann2x.
        Db.User u = Db.createUser(unique("ann"), unique("ann") + "@mail.example", "pw123456", "Ann");
        Db.Tokens t = Db.issueTokens(u.id);
        tokens().saveTokens(t.access, t.refresh);

        SplashActivity splash = launch(SplashActivity.class, null);
        Intent main = waitForStart(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default -1 makes a missing id extra fail rather than match.
        assertEquals(u.id, main.getIntExtra("id", -1));
        assertEquals("Ann", main.getStringExtra("name"));
        assertEquals(u.email, main.getStringExtra("email"));
    }

    @Test
    public void startWithExpiredAccessRefreshesAndGoesOn() {
        Db.User u = Db.createUser(unique("bob"), unique("bob") + "@mail.example", "pw123456", "Bob");
        Db.Tokens t = Db.issueTokens(u.id);
        tokens().saveTokens(t.access, t.refresh);
        // Expiring after saving leaves a stored access token the backend rejects, so only the
        // refresh token can carry the splash on to MainActivity.
        Db.expireAccessTokens(u.id);

        SplashActivity splash = launch(SplashActivity.class, null);
        Intent main = waitForStart(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(u.id, main.getIntExtra("id", -1));
        // The splash must have stored a new access token, and that token must still belong to the
        // same user.
        assertNotEquals(t.access, tokens().getAccess());
        assertEquals(u.id, Db.userForAccess(tokens().getAccess()).id);
    }

    @Test
    public void startWithExpiredAccessAndNoRefreshOpensLogin() {
        Db.User u = Db.createUser(unique("cy"), unique("cy") + "@mail.example", "pw123456", "Cy");
        Db.Tokens t = Db.issueTokens(u.id);
        // No refresh token is stored, so an expired access token leaves nothing to renew the
        // session with.
        tokens().saveTokens(t.access, null);
        Db.expireAccessTokens(u.id);
        assertEquals(LoginActivity.class.getName(), startedFromSplash());
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tvReg);
        RegisterActivity reg = launch(waitForStart(login));

        String account = unique("dan");
        String email = account + "@mail.example";
        type(reg, R.id.etUser, "Dan");
        // Fields are filled by id as they stand: etPwd takes the account and etPhone the e-mail,
        // which the asserts below read back as account and email.
        type(reg, R.id.etPwd, account);
        type(reg, R.id.etPhone, email);
        click(reg, R.id.btnRegister);
        waitForToast("请填写完整");

        // The code is read from the last mail received for this address, so it can only be typed
        // after the send toast has shown.
        click(reg, R.id.btnGetCode);
        waitForToast("发送成功");
        type(reg, R.id.etCode, Mail.last(email).code);
        type(reg, R.id.etPwd2, "pw123456");
        type(reg, R.id.etPwd3, "pw654321");
        click(reg, R.id.btnRegister);
        waitForToast("两次密码不一样");

        type(reg, R.id.etPwd3, "pw123456");
        // Waits for a log under the City tag before registering, since the address assertion below
        // expects the lookup's result to be stored with the user.
        waitUntil("the city lookup", () -> !ShadowLog.getLogsForTag("City").isEmpty());
        click(reg, R.id.btnRegister);
        waitForToast("注册成功");
        Db.User created = Db.userByAccount(account);
        assertEquals("Dan", created.name);
        assertEquals(email, created.email);
        assertEquals("杭州市", created.address);

        LoginActivity again = launch(LoginActivity.class, null);
        type(again, R.id.etUser, account);
        type(again, R.id.etPwd, "pw123456");
        click(again, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }

    @Test
    public void logInStoresSessionAndOpensMain() {
        Db.User u = Db.createUser(unique("eve"), unique("eve") + "@mail.example", "pw123456", "Eve");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.btnLogin);
        waitForToast("请填写完整");

        type(login, R.id.etUser, u.account);
        type(login, R.id.etPwd, "wrong-password");
        click(login, R.id.btnLogin);
        waitForToast("账号或密码错误");

        type(login, R.id.etPwd, "pw123456");
        click(login, R.id.btnLogin);
        Intent main = waitForStart(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly 12 extras: adding or dropping one in the Intent that login sends breaks this
        // test.
        assertEquals(12, main.getExtras().size());
        assertEquals(u.id, main.getIntExtra("id", -1));
        assertEquals("Eve", main.getStringExtra("name"));
        assertEquals(u.id, tokens().getUid());
        assertEquals(u.id, Db.userForAccess(tokens().getAccess()).id);
        assertNotNull(tokens().getRefresh());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        Db.User u = Db.createUser(unique("fay"), unique("fay") + "@mail.example", "oldpass1", "Fay");
        LoginActivity login = launch(LoginActivity.class, null);
        // Tapping the cbRemember view is what starts ForgetPasswordActivity here.
        click(login, R.id.cbRemember);
        ForgetPasswordActivity fp = launch(waitForStart(login));

        type(fp, R.id.et_account, u.account);
        type(fp, R.id.et_email, u.email);
        click(fp, R.id.btn_get_code);
        waitForToast("验证码已发送至邮箱");
        waitUntil("step 2", () -> fp.findViewById(R.id.card_step_2).getVisibility() == View.VISIBLE);

        EditText code = fp.findViewById(R.id.et_code);
        code.setText("12345");
        click(fp, R.id.btn_verify_code);
        // Five digits are rejected on the field itself; String.valueOf turns a null error into
        // "null", so a missing error fails the assert instead of throwing.
        assertEquals("请输入6位验证码", String.valueOf(code.getError()));

        code.setText(Mail.last(u.email).code);
        click(fp, R.id.btn_verify_code);
        waitUntil("step 3", () -> fp.findViewById(R.id.card_step_3).getVisibility() == View.VISIBLE);

        type(fp, R.id.et_new_password, "newpass1");
        type(fp, R.id.et_confirm_password, "newpass1");
        click(fp, R.id.btn_reset_password);
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(fp).getComponent().getClassName());

        // The reset leaves no access token stored; only the login below with the new password
        // should reach MainActivity.
        assertNull(tokens().getAccess());
        LoginActivity again = launch(LoginActivity.class, null);
        type(again, R.id.etUser, u.account);
        type(again, R.id.etPwd, "newpass1");
        click(again, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }
}
