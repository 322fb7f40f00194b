/*
 * Tests the login and registration screens against the in-process server, checking what the app
 * caches and which token the server issues. A password or SMS-code login finishes the screen once
 * the server returns a session. A device the user has not used before must pass the face check
 * first, with ZIMFacade.resultCode deciding whether that check passes. Registration hands the new
 * phone number back to login, and an unverified user gets only a pending token. The static helpers
 * logIn, type and toast are also used by AccountTest.
 */
package com.lannotec.eshop.account;

import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacade;
import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.RealNameActivity;
import com.lannotec.eshop.ui.activity.RegisterActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** Logging in by password, by SMS code and with a face check on a new device (J3-J5), and registering (J6). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Db db;

    @Before
    public void setUp() {
        // The server's Db holds the seeded users, the issued and pending tokens, and the last SMS
        // code sent to each phone.
        db = TestSupport.server().db;
        // The face check passes by default; the device test sets it to fail when needed.
        ZIMFacade.resultCode = 1000;
        UserHelper.userInfo = null;
    }

    @Test
    public void passwordLogin() {
        // 13800000000 is a seeded account whose password is 123456, so 654321 is refused.
        LoginActivity login = logIn("13800000000", "654321");
        toast("密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.password, "123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        // On success the screen finishes with RESULT_OK and the app caches the user.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000000", UserHelper.userInfo.mobile);
        assertSame(db.userOfMobile("13800000000"), db.tokens.get(UserHelper.getToken()));
    }

    @Test
    public void loginScreenChecksItsFieldsAndSendsNothing() {
        // Issued and pending tokens are counted together, so any login that reached the server
        // would change the sum.
        int tokens = db.tokens.size() + db.pendingTokens.size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_btn);
        button.performClick();
        // Each click stops at the first failing check, in this order: phone missing, phone not 11
        // digits, password missing, agreement not ticked.
        toast("请输入手机号码");
        type(login, R.id.phone_number, "1380000000");
        button.performClick();
        toast("手机号码不正确");
        type(login, R.id.phone_number, "13800000000");
        button.performClick();
        toast("请输入密码");
        type(login, R.id.password, "123456");
        button.performClick();
        toast("请勾选用户协议和隐私政策");
        // Waits 500 ms of real time, so a request that had been sent would have time to reach the
        // server before the count is compared.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(tokens, db.tokens.size() + db.pendingTokens.size());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLogin() {
        Db.User user = TestSupport.newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TabLayout tabs = login.findViewById(R.id.tab_layout);
        // The tab bar is not shown at once, so the test waits for it before switching to the
        // second tab, the SMS-code form.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_code).getVisibility());

        type(login, R.id.phone, user.mobile);
        TextView codeButton = login.findViewById(R.id.code_btn);
        codeButton.performClick();
        toast("验证码已发送");
        String code = db.smsCodes.get(user.mobile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into a 60-second countdown the button reads 59秒 and stays disabled.
        assertEquals("59秒", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());

        // Picks a value that is sure to differ from the code sent: if the code is 000000, 111111
        // is typed.
        type(login, R.id.code, code.equals("000000") ? "111111" : "000000");
        // Ticks the agreement, without which the login click sends nothing.
        login.findViewById(R.id.check_btn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        toast("验证码错误");
        type(login, R.id.code, code);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals(user.mobile, UserHelper.userInfo.mobile);
        assertSame(user, db.tokens.get(UserHelper.getToken()));
    }

    @Test
    public void newDeviceLogsInAfterTheFaceCheck() {
        Db.User user = TestSupport.newUser();
        // Sets ANDROID_ID, which the app reports as the device; the first login from phone-a
        // succeeds with no face check.
        setDevice("phone-a");
        waitFor(logIn(user.mobile, "123456")::isFinishing);

        setDevice("phone-b");
        // phone-b is new for this user, so login needs the face check, and 2006 makes that check
        // fail.
        ZIMFacade.resultCode = 2006;
        LoginActivity login = logIn(user.mobile, "123456");
        toast("认证失败");
        assertFalse(login.isFinishing());
        // A failed face check issues no token.
        assertNull(db.tokens.get(UserHelper.getToken()));

        ZIMFacade.resultCode = 1000;
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertSame(user, db.tokens.get(UserHelper.getToken()));

        // After one passed check phone-b is known, so login finishes even though the face check
        // would fail.
        ZIMFacade.resultCode = 2006;
        waitFor(logIn(user.mobile, "123456")::isFinishing);
    }

    @Test
    public void registerThenLogIn() {
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // The register screen is opened for a result, and its intent is kept so the result can be
        // sent back.
        Intent asked = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked).setup().get();
        type(register, R.id.phone_number, phone);
        register.findViewById(R.id.code_btn).performClick();
        toast("验证码已发送");
        fillRegister(register, phone, db.smsCodes.get(phone));
        toast("注册成功");
        waitFor(register::isFinishing);

        // Delivers the register screen's result to login the way onActivityResult would, which
        // fills in the new phone number.
        shadowOf(login).receiveResult(asked, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals(phone, ((EditText) login.findViewById(R.id.phone_number)).getText().toString());
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.check_btn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // A new user has no real-name check yet, so login moves on to RealNameActivity.
        assertEquals(RealNameActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Until real-name verification, the token sits in pendingTokens, not tokens.
        assertSame(db.userOfMobile(phone), db.pendingTokens.get(UserHelper.getToken()));
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 13800000000 is already a seeded user, so the phone check fails before the code is looked
        // at.
        fillRegister(register, "13800000000", "123456");
        toast("该手机号已注册");
        String phone = freshPhone();
        type(register, R.id.phone_number, phone);
        register.findViewById(R.id.register_btn).performClick();
        // No code was sent to the fresh phone, so 123456 is refused and no user is created.
        toast("验证码错误");
        assertFalse(register.isFinishing());
        assertNull(db.userOfMobile(phone));
    }

    private String freshPhone() {
        // Builds 136 plus the new id padded to eight digits; id 42 gives 13600000042. The id must
        // parse as an int.
        return "136" + String.format("%08d", Integer.parseInt(db.newId()));
    }

    private static void fillRegister(RegisterActivity register, String phone, String code) {
        type(register, R.id.nick_name, "新用户");
        type(register, R.id.phone_number, phone);
        type(register, R.id.code, code);
        type(register, R.id.password, "abc123");
        type(register, R.id.re_password, "abc123");
        register.findViewById(R.id.check_btn).performClick();
        register.findViewById(R.id.register_btn).performClick();
    }

    private static void setDevice(String id) {
        // Robolectric keeps this secure setting, so the app reads the chosen id as its device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** A new login screen with the phone and password typed, the agreement ticked and login clicked. */
    static LoginActivity logIn(String mobile, String password) {
        // A fresh screen each time, so no state from an earlier attempt is left in its fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_number, mobile);
        type(login, R.id.password, password);
        login.findViewById(R.id.check_btn).performClick();
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits only until the latest toast has this text. An earlier toast with the same text
     * therefore satisfies it at once.
     */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
