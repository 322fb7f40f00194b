/*
 * Tests the account screens against the in-process server. Each test builds real activities with
 * Robolectric, types into their fields, clicks, and then waits for a toast, a dialog or a started
 * intent. It then checks the server's Db for the effect: tokens, SMS codes, the auth flag and
 * stored hashes. setUp makes the face check pass and clears the cached user, so no test inherits
 * another's outcome. Tests that change a user take a fresh one from newUser, and the settings test
 * signs in the seeded 13800000000 account. The typing, toast-waiting and login helpers are shared
 * from LoginTest.
 */
package com.lannotec.eshop.account;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.account.LoginTest.logIn;
import static com.lannotec.eshop.account.LoginTest.toast;
import static com.lannotec.eshop.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.alipay.face.api.ZIMFacade;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AgreementActivity;
import com.lannotec.eshop.ui.activity.ForgotPasswordActivity;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.RealNameActivity;
import com.lannotec.eshop.ui.activity.SetActivity;
import com.lannotec.eshop.ui.activity.SetBusinessPasswordActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Db;

/** Password reset, real name, agreements, settings, session expiry and the trade password (J7-J11, J29). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Db db;

    @Before
    public void setUp() {
        // On first use this starts the server; after that it first waits 300 ms, so replies meant
        // for the previous test's screens arrive before this test begins.
        db = TestSupport.server().db;
        // A result of 1000 makes the face check succeed; tests set 2006 when they need it to fail.
        ZIMFacade.resultCode = 1000;
        // Cleared so that a user cached by an earlier test cannot satisfy this test's checks.
        UserHelper.userInfo = null;
    }

    @Test
    public void resetPassword() {
        Db.User user = TestSupport.newUser();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.phone_number, user.mobile);
        // Asking for a code makes the server store it in db.smsCodes under the phone number; the
        // code is read back from there below.
        forgot.findViewById(R.id.code).performClick();
        toast("验证码已发送");
        type(forgot, R.id.code_et, db.smsCodes.get(user.mobile));
        type(forgot, R.id.password, "654321");
        forgot.findViewById(R.id.complete_btn).performClick();
        toast("密码修改成功");
        assertTrue(forgot.isFinishing());

        // After the reset the old password must be refused.
        logIn(user.mobile, "123456");
        toast("密码错误");
        // logIn runs once here; the method reference then keeps polling isFinishing on that same
        // screen.
        waitFor(logIn(user.mobile, "654321")::isFinishing);
        assertSame(user, db.tokens.get(UserHelper.getToken()));
    }

    @Test
    public void realNameAfterLoginCode1004() {
        Db.User user = TestSupport.newUser();
        // With isAuth at 0, login leads to the real-name screen instead of finishing.
        user.isAuth = 0;
        LoginActivity login = logIn(user.mobile, "123456");
        // peek leaves the intent queued, so getNextStartedActivity below can take it and open the
        // real-name screen with its extras.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RealNameActivity page = Robolectric.buildActivity(RealNameActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(page, R.id.real_name, "赵六");
        // Four digits fail the ID format check, so no face check runs.
        type(page, R.id.id_card, "1234");
        page.findViewById(R.id.submitBtn).performClick();
        toast("请输入正确的身份证号");
        type(page, R.id.id_card, "110101199003071234");
        // 2006 fails the face check, and the user must stay unverified.
        ZIMFacade.resultCode = 2006;
        page.findViewById(R.id.submitBtn).performClick();
        toast("认证失败");
        assertEquals(Integer.valueOf(0), user.isAuth);

        ZIMFacade.resultCode = 1000;
        page.findViewById(R.id.submitBtn).performClick();
        toast("实名认证成功");
        assertTrue(page.isFinishing());
        assertEquals(Integer.valueOf(1), user.isAuth);
        assertEquals("赵六", user.trueName);
        assertEquals("110101199003071234", user.idCard);
        assertSame(user, db.tokens.get(UserHelper.getToken()));
    }

    @Test
    public void agreementsShowTheStandInTexts() {
        String[] titles = {"关于我们", "用户协议", "隐私政策"};
        // Each type value indexes both the titles array and db.treaties: 1 gives 用户协议, 2 gives
        // 隐私政策, 0 gives 关于我们.
        for (int type : new int[] {1, 2, 0}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("type", type);
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(titles[type], ((TextView) page.findViewById(R.id.title_name)).getText().toString());
            // The content view shows the treaty rendered from HTML, so the expected text is
            // rendered the same way before the two are compared.
            String text = HtmlCompat.fromHtml(db.treaties.get(type), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
            waitFor(() -> text.equals(((TextView) page.findViewById(R.id.content)).getText().toString()));
        }
    }

    @Test
    public void settingsShowTheUserAndSignOut() {
        waitFor(logIn("13800000000", "123456")::isFinishing);
        // This activity is opened before settings; signing out is expected to finish it as well.
        AgreementActivity below = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("张三", text(set, R.id.nick_name));
        // Only the middle four digits are masked.
        assertEquals("138****0000", text(set, R.id.phone_number));
        assertEquals("当前版本：v.3.0.9", text(set, R.id.versions));
        ImageView head = set.findViewById(R.id.head_icon);
        // & binds before |, so the value is opaque alpha, plus the name's hash cut to 7 bits per
        // channel, with 0x40 set in each channel. Every channel therefore lies in 0x40-0x7F. The
        // head image loaded from the server must show this colour at pixel (1,1).
        int served = 0xFF000000 | "head-10001.png".hashCode() & 0x7F7F7F | 0x404040;
        waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1) == served);

        set.findViewById(R.id.cancel_account_layout).performClick();
        // Cancelling the account only shows a notice that points to customer service; tv_com
        // closes it.
        Dialog notice = dialogWith(R.id.tv_com);
        assertEquals("注销账号", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.text)).getText().toString().contains("客服电话"));
        notice.findViewById(R.id.tv_com).performClick();
        assertFalse(notice.isShowing());

        set.findViewById(R.id.sign_out_btn).performClick();
        // Signing out leaves an empty token, not null, and drops the cached user.
        assertEquals("", UserHelper.getToken());
        assertFalse(UserHelper.isLogin());
        assertNull(UserHelper.userInfo);
        assertTrue(set.isFinishing());
        assertTrue(below.isFinishing());
    }

    @Test
    public void updateCheckAnsweredAfterLeavingShowsNoDialog() {
        SetActivity left = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The first screen asks for an update and then finishes before any reply can arrive.
        left.findViewById(R.id.check_for_updates_layout).performClick();
        left.finish();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.check_for_updates_layout).performClick();
        waitFor(() -> dialogWith(R.id.determine) != null);
        // The extra 500 ms lets the finished screen's late reply arrive. Exactly one dialog
        // afterwards means that reply showed nothing.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void expiredSessionOpensLogin() {
        Db.User user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        // Deleting the token on the server makes the next request come back as logged out.
        db.tokens.remove(UserHelper.getToken());
        SetBusinessPasswordActivity page = Robolectric.buildActivity(SetBusinessPasswordActivity.class).setup().get();
        page.findViewById(R.id.code).performClick();
        toast("登录已失效，请重新登录");
        // Login is started from the application, not from the page, and such a start needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void setTradePassword() {
        Db.User user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        SetBusinessPasswordActivity page = Robolectric.buildActivity(SetBusinessPasswordActivity.class).setup().get();
        TextView codeButton = page.findViewById(R.id.code);
        codeButton.performClick();
        toast("验证码发送成功");
        // This advances the looper clock by one second, so a countdown that starts at 60 reads
        // 59秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", codeButton.getText().toString());
        saveTradePassword(page, "135790", db.smsCodes.get(user.mobile));
        toast("交易密码提交成功");
        assertTrue(page.isFinishing());
        // The server keeps only the SHA-256 of the trade password.
        assertEquals(Db.sha256("135790"), user.tradePasswordSha256);
    }

    @Test
    public void tradePasswordNeedsSixDigitsAndTheRightCode() {
        Db.User user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        SetBusinessPasswordActivity page = Robolectric.buildActivity(SetBusinessPasswordActivity.class).setup().get();
        // An empty password fails the six-digit check before the code is looked at.
        saveTradePassword(page, "", "123456");
        toast("请输入6位数字交易密码");
        // No code was requested in this test, so 123456 matches nothing on the server.
        saveTradePassword(page, "135790", "123456");
        toast("验证码错误");
        assertFalse(page.isFinishing());
        assertNull(user.tradePasswordSha256);
    }

    /**
     * Clicking complete must open a dialog holding tv_com; otherwise dialogWith returns null and
     * this throws. The result toasts appear only after that button is clicked.
     */
    private static void saveTradePassword(Activity page, String password, String code) {
        type(page, R.id.password, password);
        type(page, R.id.code_et, code);
        page.findViewById(R.id.complete_btn).performClick();
        dialogWith(R.id.tv_com).findViewById(R.id.tv_com).performClick();
    }

    /**
     * Reads the view's current text as a plain String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
