/*
 * Robolectric tests that drive the wallet screens against TestSupport.server(): each test seeds
 * rows in its Db for a freshly created, logged-in user, builds a screen, and uses waitFor to wait
 * out asynchronous loads before asserting. The assertions cover views, toasts, started intents and
 * the Db records the screen wrote. Screens supplies row layout, pulls and text reads, while type
 * and toast here work on any root view and on the latest toast. Steps inside a test depend on each
 * other: a dialog is found only after the click that opens it, and a seeded record must exist
 * before the screen loads.
 */
package com.lannotec.eshop.money;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.money.Screens.loadMore;
import static com.lannotec.eshop.money.Screens.refused;
import static com.lannotec.eshop.money.Screens.row;
import static com.lannotec.eshop.money.Screens.rows;
import static com.lannotec.eshop.money.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.GuideforBeginnersActivity;
import com.lannotec.eshop.ui.activity.InvitationCodeActivity;
import com.lannotec.eshop.ui.activity.PaymentMethodActivity;
import com.lannotec.eshop.ui.activity.RemainAmountActivity;
import com.lannotec.eshop.ui.activity.ShareOutBonusActivity;
import com.lannotec.eshop.ui.activity.WithdrawalActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** Quota log (J30), invitation code (J31), tutorials (J32), payment methods (J34), dividends and withdrawal (J35). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Server Db, fetched again in each setUp; tests seed it before building a screen and read it
     * afterwards to check what the screen sent.
     */
    private Db db;
    private Db.User user;

    @Before
    public void setUp() throws Exception {
        db = TestSupport.server().db;
        // Writes Long.MIN_VALUE / 2 into a public static long field of an Alipay SDK class through
        // reflection, before any screen starts; setUp throws if that class or field cannot be
        // found.
        Class.forName("com.alipay.sdk.m.y.c").getField("b").setLong(null, Long.MIN_VALUE / 2);
        // The user is created first because login takes its mobile.
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
    }

    /**
     * Takes a root view rather than an activity so the same helper can fill fields inside a
     * dialog's decor view; setText skips key events.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Only the most recent toast is compared, so the expected text must still be the latest one
     * when waitFor polls.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quotaLogListsTheEntriesPaged() {
        // Seeds 12 entries with amounts from -10 (i = 0) to -21 (i = 11), two more than the first
        // page of 10 holds.
        for (int i = 0; i < 12; i++) {
            db.amountLogs.add(Db.map("id", db.newId(), "userId", user.id, "amount", Db.money(-10 - i), "type", "1",
                    "description", "购物消费" + i, "gmtUpdate", Db.now()));
        }
        RemainAmountActivity screen = Robolectric.buildActivity(RemainAmountActivity.class).setup().get();
        assertEquals("消费额度日志", text(screen, R.id.title_name));
        waitFor(() -> rows(screen, R.id.recycler) == 10);
        // Row 0 shows the entry added last: i = 11 gives Db.money(-21) and description 购物消费11.
        assertTrue(text(row(screen.findViewById(R.id.recycler), 0).findViewById(R.id.textView))
                .endsWith("变动额度：-21.00\n简单说明：购物消费11"));
        // A refused refresh and then a refused load-more run before the real load-more, so the
        // final count of 12 also shows that the refusals left the list usable.
        refused(screen, "/amountlog/list", false);
        refused(screen, "/amountlog/list", true);
        loadMore(screen);
        waitFor(() -> rows(screen, R.id.recycler) == 12);
    }

    @Test
    public void invitationShowsTheMaskedPhoneAndTheCode() {
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        // With a mobile of 13512345678 this expects 135****5678: the first three digits, four
        // stars, then everything from index 7.
        assertEquals(user.mobile.substring(0, 3) + "****" + user.mobile.substring(7), text(screen, R.id.mobile));
        ImageView code = screen.findViewById(R.id.QrCode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals(240, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Each click is read back with getNextStartedActivity, which consumes that intent, so row 1's
     * intent is the next one taken.
     */
    @Test
    public void tutorialsArePagedAndOpenInAnOutsideApp() {
        GuideforBeginnersActivity screen = Robolectric.buildActivity(GuideforBeginnersActivity.class).setup().get();
        waitFor(() -> rows(screen, R.id.recycler) == 10);
        View first = row(screen.findViewById(R.id.recycler), 0);
        assertEquals("新手注册与登录", text(first.findViewById(R.id.title)));
        first.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertTrue(open.getDataString().endsWith("/tutorial-1.txt"));
        row(screen.findViewById(R.id.recycler), 1).performClick();
        assertEquals("video/mp4", shadowOf(screen).getNextStartedActivity().getType());
        loadMore(screen);
        waitFor(() -> rows(screen, R.id.recycler) == 12);
    }

    @Test
    public void paymentMethodsBindAlipayAndSaveTheBankCard() {
        PaymentMethodActivity screen = Robolectric.buildActivity(PaymentMethodActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        screen.findViewById(R.id.add_alipay).performClick();
        toast("请输入真实姓名");
        type(root, R.id.alipay_name, "王五");
        type(root, R.id.alipay_num, "wangwu@alipay.example");
        type(root, R.id.alipay_phone, user.mobile);
        screen.findViewById(R.id.add_alipay).performClick();
        toast("系统繁忙，请稍后再试");
        String verifyId = null;
        // Keeps the key of the last entry whose userId matches; the request was stored even though
        // the screen showed a busy toast.
        for (Map.Entry<String, Map<String, Object>> v : db.aliPayVerifies.entrySet()) {
            verifyId = user.id.equals(v.getValue().get("userId")) ? v.getKey() : verifyId;
        }
        Map<String, Object> verify = db.aliPayVerifies.get(verifyId);
        assertEquals("wangwu@alipay.example", verify.get("account"));
        assertEquals("王五", verify.get("realName"));
        assertEquals(user.mobile, verify.get("third"));
        // Alipay's authorisation answered, as the screen's handler hands its auth code on
        screen.presenter.handlerAliPayInfo(verifyId, "auth-1");
        toast("支付宝绑定成功");
        waitFor(() -> text(screen, R.id.add_text).equals("已绑定支付宝"));

        type(root, R.id.bank_name, "招商银行");
        type(root, R.id.bank_num, "6225880000000000");
        type(root, R.id.bank_phone, user.mobile);
        screen.findViewById(R.id.add_bank).performClick();
        toast("银行卡保存成功");
        // A second instance of the screen reloads from the server, so these checks show the bank
        // card and the Alipay binding were saved rather than only typed.
        PaymentMethodActivity again = Robolectric.buildActivity(PaymentMethodActivity.class).setup().get();
        waitFor(() -> text(again, R.id.add_bank).equals("更换银行卡"));
        assertEquals("6225880000000000", text(again, R.id.bank_num));
        assertEquals("招商银行", text(again, R.id.bank_name));
        // No bank type was typed, so it comes back as an empty string.
        assertEquals("", text(again, R.id.bank_type));
        assertEquals("已绑定支付宝", text(again, R.id.add_text));
        assertEquals("王五", text(again, R.id.alipay_name));
    }

    @Test
    public void dividendsWithdrawAgainstTheAvailableAmountAndTakeAComplaint() {
        // Two shares of 30 and 20 give a total of 50; the seeded withdrawal of 10 leaves 40
        // available, which the first wait checks.
        for (String money : new String[]{"30", "20"}) {
            db.profitSharing.add(Db.map("id", db.newId(), "userId", user.id, "kind", "user", "createTime", Db.now(),
                    "goodsName", "坚果礼盒", "goodsSkuSellingPrice", Db.money(99), "number", 1,
                    "goodsSkuSharingMoney", Db.money(money), "url", "local:share.png"));
        }
        db.withdrawals.add(Db.map("id", db.newId(), "userId", user.id, "kind", "user", "createTime", Db.now(), "status", 1,
                "money", Db.money(10), "aliPayAccountNumber", "wangwu@alipay.example"));
        ShareOutBonusActivity screen = Robolectric.buildActivity(ShareOutBonusActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.taken).equals("可提现金额：40.0") && rows(screen, R.id.recycler) == 2);
        assertEquals("总分红金额：50.0", text(screen, R.id.total));
        // The share of 30 was added first yet appears at position 1.
        assertEquals("分红：30.0", text(row(screen.findViewById(R.id.recycler), 1).findViewById(R.id.sellNum)));
        // The click sits inside the polled condition, so the withdraw dialog is opened again on
        // each poll until the dialog found shows the seeded Alipay account.
        waitFor(() -> {
            screen.findViewById(R.id.profitSharing).performClick();
            return text(dialogWith(R.id.zfb).findViewById(R.id.zfb)).equals("wangwu@alipay.example");
        });
        Dialog withdraw = dialogWith(R.id.zfb);
        // 41 exceeds the 40 available and is refused; 15 then succeeds, leaving 40 - 15 = 25
        // available and 10 + 15 = 25 taken out.
        type(withdraw.getWindow().getDecorView(), R.id.et_number, "41");
        withdraw.findViewById(R.id.tv_com).performClick();
        toast("可提现金额不足");
        type(withdraw.getWindow().getDecorView(), R.id.et_number, "15");
        withdraw.findViewById(R.id.tv_com).performClick();
        waitFor(() -> text(screen, R.id.taken).equals("可提现金额：25.0"));
        assertEquals("已提现金额：25.0", text(screen, R.id.taken_out));
        // The newest withdrawal is the last element, because the seeded one was added earlier.
        Map<String, Object> record = db.withdrawals.get(db.withdrawals.size() - 1);
        assertEquals(user.id, record.get("userId"));
        assertEquals(Db.money(15), record.get("money"));

        screen.findViewById(R.id.Withdrawal_log).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The log is built from the intent the dividend screen started, so whatever extras it
        // carries reach the log screen.
        WithdrawalActivity log = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        // Two rows: the seeded withdrawal of 10 and the new one of 15.
        waitFor(() -> rows(log, R.id.recycler) == 2);
        refused(log, "/userWithdrawDepositLog", false);
        assertEquals("提现状态：未拨款", text(row(log.findViewById(R.id.recycler), 0).findViewById(R.id.status)));
        assertEquals(View.GONE, row(log.findViewById(R.id.recycler), 0).findViewById(R.id.deposit).getVisibility());
        row(log.findViewById(R.id.recycler), 1).findViewById(R.id.deposit).performClick();
        Dialog complaint = dialogWith(R.id.et_number);
        // The first submit has an empty text and must be refused before anything is sent.
        complaint.findViewById(R.id.tv_com).performClick();
        toast("请输入投诉内容");
        type(complaint.getWindow().getDecorView(), R.id.et_number, "未收到款项");
        complaint.findViewById(R.id.tv_com).performClick();
        waitFor(() -> text(row(log.findViewById(R.id.recycler), 1).findViewById(R.id.status)).equals("提现状态：已投诉"));
        // The complaint text reaches the Db on a withdrawal record under causeOfComplaint.
        assertNotNull(db.withdrawals.stream().filter(w -> "未收到款项".equals(w.get("causeOfComplaint"))).findFirst().orElse(null));
    }
}
