/*
 * Robolectric tests of the balance top-up screen. setUp logs in a new user, resets Alipay's static
 * guard and opens PayActivity, waiting until the minimum amount loaded from the server shows. One
 * test checks the amount rules and shows that WeChat and Alipay top-ups are recorded but leave the
 * balance at 1000.00. The other binds a bank card with an SMS code and tops up through the bank
 * gateway, which pays only while PlatformMoney.bankGatewayPays is set. Server state is read
 * straight from the database through sms() and lastTopUp().
 */
package com.lannotec.eshop.orders;

import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.orders.Orders.text;
import static com.lannotec.eshop.orders.Orders.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.PayActivity;
import com.lannotec.eshop.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import standin.Db;
import standin.PlatformMoney;

/** Topping up the balance (J33): WeChat, Alipay and the bank's gateway stay unpaid here unless a test sets the gateway to pay. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private Db.User user;
    private PayActivity pay;

    @Before
    public void setUp() {
        TestSupport.server();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        Orders.resetAlipay();
        pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The minimum must have loaded before the tests type amounts under it.
        waitFor(() -> "最低充值金额10.00元".equals(text(pay, R.id.min_count)));
    }

    @Test
    public void weChatAndAlipayTopUpsStayUnpaid() {
        // With WeChat installed, the WeChat top-up goes as far as a request to WeChat.
        TestSupport.installWeChat();
        pay.findViewById(R.id.submit).performClick();
        assertEquals("请输入充值金额", toast());
        // 5 is below the 10.00 minimum, while "." holds no amount and gets the same toast as an
        // empty field.
        type(R.id.number, "5");
        pay.findViewById(R.id.submit).performClick();
        assertEquals("最低充值金额为10.00元", toast());
        type(R.id.number, ".");
        pay.findViewById(R.id.submit).performClick();
        assertEquals("请输入充值金额", toast());

        UserHelper.orderId = "1"; // as a checkout whose WeChat payment did not go through leaves it
        // Despite the leftover order id, a top-up of 50 is recorded and sent to WeChat.
        type(R.id.number, "50");
        pay.findViewById(R.id.submit).performClick();
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = Orders.weChatRequest()) != null);
        // The prepay id is "wx" followed by the id of the top-up just recorded for this user.
        assertEquals("wx" + lastTopUp().get("id"), sent[0].getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("wx", lastTopUp().get("channel"));
        // WeChat's answer with errCode 0 opens the result screen, whose button leads back to
        // PayActivity.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, Orders.weChatAnswer(0)).setup().get();
        result.findViewById(R.id.btn).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // zfb switches the channel to Alipay; the recorded top-up stays unpaid and the balance
        // stays at the 1000.00 a new user has here.
        pay.findViewById(R.id.zfb).performClick();
        pay.findViewById(R.id.submit).performClick();
        waitFor(() -> "系统繁忙，请稍后再试".equals(toast()));
        assertEquals("alipay", lastTopUp().get("channel"));
        assertEquals(false, lastTopUp().get("paid"));
        assertEquals(new BigDecimal("1000.00"), user.balance);
    }

    @Test
    public void bindBankCardThenTopUpWithSmsCode() {
        // Quick pay with no bound card shows the add-card form.
        pay.findViewById(R.id.kuaijie).performClick();
        waitFor(() -> "未绑定银行卡".equals(toast()));
        assertTrue(pay.findViewById(R.id.add_bank_layout).isShown());
        // With every card field empty, the first missing one reported is the holder's name.
        pay.findViewById(R.id.code_btn).performClick();
        assertEquals("请输入持卡人姓名", toast());

        type(R.id.name, "王五");
        type(R.id.bank_name, "招商银行");
        type(R.id.bank_num, "6225880112345678");
        type(R.id.bank_phone, "13512345678");
        pay.findViewById(R.id.code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        // Only these four fields of the stored card are compared.
        assertEquals(Db.map("bankName", "招商银行", "bankNum", "6225880112345678", "mobile", "13512345678", "userName", "王五"),
                Db.map("bankName", user.bankCard.get("bankName"), "bankNum", user.bankCard.get("bankNum"),
                        "mobile", user.bankCard.get("mobile"), "userName", user.bankCard.get("userName")));
        // Types a code sure to differ from the one sent, so the wrong-code path is taken.
        type(R.id.code, "000000".equals(sms()) ? "111111" : "000000");
        pay.findViewById(R.id.add_bank).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        type(R.id.code, sms());
        pay.findViewById(R.id.add_bank).performClick();
        waitFor(() -> pay.findViewById(R.id.pay_bank_layout).isShown());
        assertEquals("尾号5678", text(pay, R.id.bank_end));
        assertEquals("招商银行", text(pay, R.id.bank_name_and_number));

        type(R.id.number_bank, "100");
        pay.findViewById(R.id.code_btn_bank).performClick();
        // Waits for both the toast and the stored code, since the code is read right after.
        waitFor(() -> "验证码已发送".equals(toast()) && sms() != null);
        type(R.id.bank_code, sms());
        pay.findViewById(R.id.submit_bank).performClick();
        // The gateway does not pay by default, so the screen stays open and the balance is
        // unchanged.
        waitFor(() -> "银行扣款未成功，充值未到账".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals(new BigDecimal("1000.00"), user.balance);
        // While the confirm call fails, the screen shows its server-error toast.
        TestSupport.server().failing.add("/user/notarizeTransaction");
        try {
            pay.findViewById(R.id.submit_bank).performClick();
            waitFor(() -> "服务器开小差了！！！".equals(toast()));
        } finally {
            TestSupport.server().failing.remove("/user/notarizeTransaction");
        }

        // The flag is static, so it is reset in finally for the tests that expect an unpaid
        // gateway.
        PlatformMoney.bankGatewayPays = true;
        try {
            // A new code is requested and typed for the paying attempt.
            pay.findViewById(R.id.code_btn_bank).performClick();
            waitFor(() -> "验证码已发送".equals(toast()) && sms() != null);
            type(R.id.bank_code, sms());
            pay.findViewById(R.id.submit_bank).performClick();
            waitFor(pay::isFinishing);
        } finally {
            PlatformMoney.bankGatewayPays = false;
        }
        assertEquals("充值成功", toast());
        // 1000.00 plus the 100 topped up gives 1100.00, after the screen has finished.
        assertEquals(new BigDecimal("1100.00"), user.balance);
    }

    private void type(int id, String text) {
        ((EditText) pay.findViewById(id)).setText(text);
    }

    /**
     * The last code sent to the user's mobile, or null before any was sent.
     */
    private String sms() {
        return TestSupport.server().db.smsCodes.get(user.mobile);
    }

    /**
     * Walks all top-ups and keeps the last one with this user's id, so a later record replaces an
     * earlier one; returns null if the user has none.
     */
    private Map<String, Object> lastTopUp() {
        List<Map<String, Object>> all = TestSupport.server().db.topUps;
        Map<String, Object> last = null;
        for (Map<String, Object> topUp : all) {
            last = user.id.equals(topUp.get("userId")) ? topUp : last;
        }
        return last;
    }
}
