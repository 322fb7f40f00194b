/*
 * Tests for the points screens: the balances page, the paged points log with its kind tabs and
 * date range, release plans and point transfers guarded by a trade password. Each test works on
 * the server's Db kept in setUp, seeding users, log entries or release plans straight into it. It
 * then checks both the screen and the Db values after the server applies an action. Shared helpers
 * drive the dialogs in order: confirm() waits for the confirmation dialog, password() submits the
 * trade password, and setTradePassword goes from that dialog's cancel through the SMS-code screen.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.IntegralActivity;
import com.lannotec.eshop.ui.activity.IntegralLookLogActivity;
import com.lannotec.eshop.ui.activity.IntegrationReleaseActivity;
import com.lannotec.eshop.ui.activity.IntegrationTransferActivity;
import com.lannotec.eshop.ui.activity.SetBusinessPasswordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** Points (J25), the points log (J26), releases (J27) and transfers (J28). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private Db db;

    @Before
    public void setUp() {
        db = TestSupport.server().db;
    }

    private Db.User signedIn() {
        Db.User user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        return user;
    }

    @Test
    public void pointsShowBalancesAndOpenTheirScreens() {
        Db.User user = TestSupport.newUser();
        // The pending amount is set before login so the logged-in user info already carries it.
        user.integralsToBeReleased = Db.money(300);
        TestSupport.login(user.mobile);
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        assertEquals("2000.0", text(screen, R.id.available_integral_count));
        assertEquals("300.0", text(screen, R.id.integral_tobe_release));
        int[] links = {R.id.look_log_rel, R.id.integral_release, R.id.integral_transfer_layout};
        Class<?>[] opened = {IntegralLookLogActivity.class, IntegrationReleaseActivity.class, IntegrationTransferActivity.class};
        for (int i = 0; i < links.length; i++) {
            // lastClick is zeroed before each tap, so three taps in a row on one screen each start
            // their activity.
            screen.lastClick = 0;
            screen.findViewById(links[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logListsMovementsByKindAndDatePaged() {
        Db.User user = signedIn();
        // Twenty-one type-3 entries fill a first page of 20 and leave one for the next page.
        for (int i = 0; i < 21; i++) {
            db.integralLog(user, 3, Db.money(10), Db.money(i * 10), "转入" + i, null);
        }
        db.integralLog(user, 1, Db.money(50), Db.money(0), "购物赠送待释放积分", null);
        // This entry is added directly with a fixed creation time in January 2023, so only the
        // date range set below picks it out.
        db.integralLogs.add(Db.map("id", db.newId(), "userId", user.id, "type", "3", "expenditure", Db.money(5),
                "balanceBeforeConsumption", Db.money(0), "balanceAfterConsumption", Db.money(5),
                "gmtCreate", "2023-01-15 10:00:00", "remarks", "旧记录"));
        IntegralLookLogActivity screen = Robolectric.buildActivity(IntegralLookLogActivity.class).setup().get();
        waitFor(() -> rows(screen, R.id.pass_look_log_recycler) == 20);
        // Two refused page loads come before the load-more that brings the list from 20 to 21
        // rows.
        refused(screen, "/getIntegralDetailLogPage", false);
        refused(screen, "/getIntegralDetailLogPage", true);
        loadMore(screen);
        waitFor(() -> rows(screen, R.id.pass_look_log_recycler) == 21);

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The third tab shows only the single type-1 entry, whose text includes its after-balance
        // of 50.0.
        waitFor(() -> rows(screen, R.id.pass_look_log_recycler) == 1);
        assertTrue(text(row(screen.findViewById(R.id.pass_look_log_recycler), 0).findViewById(R.id.textView))
                .contains("操作后积分：50.0\n简单说明：购物赠送待释放积分"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // DatePicker months are zero-based, so month 0 is January. Setting Jan 1 to Jan 31, 2023
        // leaves just the January entry.
        pickDate(screen, R.id.start_time_layout, 2023, 0, 1);
        pickDate(screen, R.id.end_time_layout, 2023, 0, 31);
        assertEquals("2023-01-31", text(screen, R.id.end_time));
        waitFor(() -> rows(screen, R.id.pass_look_log_recycler) == 1);
        assertTrue(text(row(screen.findViewById(R.id.pass_look_log_recycler), 0).findViewById(R.id.textView)).contains("旧记录"));

        // a refresh whose user reply is refused keeps the signed-in user and the header
        TestSupport.server().refusing.add("/auth/getLoginUserInfo");
        try {
            ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
            waitFor(() -> "服务繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.server().refusing.remove("/auth/getLoginUserInfo");
        }
        assertEquals(user.mobile, UserHelper.userInfo.mobile);
        assertEquals("2000.0", text(screen, R.id.available_integral_count));
    }

    private static void pickDate(IntegralLookLogActivity screen, int layout, int year, int month, int day) {
        screen.findViewById(layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback and the reload it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A release plan of 100 points awaiting its type, for this order. */
    private Map<String, Object> plan(Db.User user, String orderId) {
        // The plan starts with no release type and status 0, and it counts 100 shopping points.
        Map<String, Object> plan = Db.map("id", db.newId(), "orderId", orderId, "userId", user.id,
                "integrationReleaseTypeId", null, "status", 0, "refreshDays", 0, "refundRatio", "0", "refund", Db.money(0),
                "toRefund", Db.money(0), "lastRefund", Db.money(0), "sumShoppingIntegrals", Db.money(100),
                "gmtCreate", Db.now(), "gmtUpdate", Db.now());
        db.releases.add(plan);
        return plan;
    }

    @Test
    public void releaseRowsTakeATapBeforeTheTypesAndARefusedList() {
        Db.User user = signedIn();
        plan(user, "E" + user.id);
        // The release types query fails for this whole test, so tapping release opens no types
        // sheet; dialogWith returns null.
        TestSupport.server().failing.add("/integrationreleasetypeinfo/queryAll");
        try {
            IntegrationReleaseActivity screen = Robolectric.buildActivity(IntegrationReleaseActivity.class).setup().get();
            waitFor(() -> rows(screen, R.id.integral_release_recycler) == 1);
            row(screen.findViewById(R.id.integral_release_recycler), 0).findViewById(R.id.release_btn).performClick();
            assertNull(dialogWith(R.id.release_submit));
            refused(screen, "/integrationRelease/list", false);
        } finally {
            TestSupport.server().failing.remove("/integrationreleasetypeinfo/queryAll");
        }
    }

    @Test
    public void releasingAPlanMovesItsPoints() {
        Db.User user = TestSupport.newUser();
        // Two plans of 100 each make the 200 pending. Row 0 turns out to be the plan created last,
        // the E order.
        user.integralsToBeReleased = Db.money(200);
        Map<String, Object> second = plan(user, "F" + user.id);
        Map<String, Object> plan = plan(user, "E" + user.id);
        TestSupport.login(user.mobile);
        IntegrationReleaseActivity screen = Robolectric.buildActivity(IntegrationReleaseActivity.class).setup().get();
        waitFor(() -> rows(screen, R.id.integral_release_recycler) == 2);
        View item = row(screen.findViewById(R.id.integral_release_recycler), 0);
        assertEquals("未处理", text(item.findViewById(R.id.integral_is_finish)));

        item.findViewById(R.id.release_btn).performClick();
        Dialog types = dialogWith(R.id.release_submit);
        assertEquals("锁仓释放30天，释放100%", text(types.findViewById(R.id.tv1)));
        // Submitting before a type is picked only shows the pick-a-type toast. Tapping the type
        // layout then selects it, and submitting again shows the confirmation dialog.
        types.findViewById(R.id.release_submit).performClick();
        waitFor(() -> "请选择积分释放类型".equals(ShadowToast.getTextOfLatestToast()));
        types.findViewById(R.id.release_layout).performClick();
        types.findViewById(R.id.release_submit).performClick();
        Dialog confirm = confirm();
        assertEquals("是否确定选择该积分释放方式？", text(confirm.findViewById(R.id.text)));
        confirm.findViewById(R.id.tv_com).performClick();

        // Once the plan's status reaches 2, available points go from 2000 to 2080 and the pending
        // amount from 200 to 100.
        waitFor(() -> plan.get("status").equals(2));
        assertEquals(Db.money(2080), user.availableIntegral);
        assertEquals(Db.money(100), user.integralsToBeReleased);
        waitFor(() -> rows(screen, R.id.integral_release_recycler) == 2 && text(row(screen.findViewById(
                R.id.integral_release_recycler), 0).findViewById(R.id.integral_is_finish)).equals("已完成"));

        // the second plan's sheet starts with no type picked
        row(screen.findViewById(R.id.integral_release_recycler), 1).findViewById(R.id.release_btn).performClick();
        // The toast is reset so the pick-a-type toast from the first plan cannot satisfy the wait
        // below.
        ShadowToast.reset();
        dialogWith(R.id.release_submit).findViewById(R.id.release_submit).performClick();
        waitFor(() -> "请选择积分释放类型".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, second.get("status"));
    }

    /** The confirmation dialog, once shown. */
    static Dialog confirm() {
        // The latest dialog counts only when it is showing and has a title view, which tells the
        // confirmation dialog apart from the sheet or password dialog opened just before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the transfer screen's password dialog, types the password and confirms. */
    private static Dialog password(IntegrationTransferActivity screen, String password) {
        screen.findViewById(R.id.pass_transfer_submit).performClick();
        Dialog dialog = dialogWith(R.id.et_password);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_com).performClick();
        return dialog;
    }

    /** From the password dialog's cancel, sets the trade password 123456 with the SMS code. */
    private void setTradePassword(IntegrationTransferActivity screen, Db.User user) {
        screen.lastClick = 0;
        screen.findViewById(R.id.pass_transfer_submit).performClick();
        // Cancelling the password dialog starts SetBusinessPasswordActivity.
        dialogWith(R.id.et_password).findViewById(R.id.tv_cancel).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetBusinessPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetBusinessPasswordActivity set = Robolectric.buildActivity(SetBusinessPasswordActivity.class, next).setup().get();
        // Any old code is removed first, so the wait ends only when the tap has produced a new
        // code for this mobile.
        db.smsCodes.remove(user.mobile);
        set.findViewById(R.id.code).performClick();
        waitFor(() -> db.smsCodes.containsKey(user.mobile));
        ((EditText) set.findViewById(R.id.password)).setText("123456");
        ((EditText) set.findViewById(R.id.code_et)).setText(db.smsCodes.get(user.mobile));
        set.findViewById(R.id.complete_btn).performClick();
        confirm().findViewById(R.id.tv_com).performClick();
        waitFor(set::isFinishing);
    }

    private static IntegrationTransferActivity transferScreen(String to, String amount) {
        IntegrationTransferActivity screen = Robolectric.buildActivity(IntegrationTransferActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.pass_transfer_user)).setText(to);
        EditText number = screen.findViewById(R.id.pass_transfer_number);
        // The amount is set again on each poll until the fee line no longer ends in 0.0. Only then
        // are the fee and balances read.
        waitFor(() -> {
            number.setText(amount);
            return !text(screen, R.id.service_charge).endsWith("：0.0");
        });
        return screen;
    }

    @Test
    public void transferMovesPointsAfterTheTradePassword() {
        Db.User friend = TestSupport.newUser();
        Db.User user = TestSupport.newUser();
        user.freezingIntegral = Db.money(40);
        TestSupport.login(user.mobile);
        IntegrationTransferActivity screen = transferScreen(friend.mobile, "35.5");
        assertEquals("40.0", text(screen, R.id.frozen_pass_count));
        // From 2000 available, sending 35.5 with its 1.78 fee leaves 2000 − 35.5 − 1.78 = 1962.72,
        // and the friend goes from 2000 to 2035.5.
        assertEquals("服务费：1.78", text(screen, R.id.service_charge));
        setTradePassword(screen, user);

        password(screen, "123456");
        Dialog confirm = confirm();
        assertEquals("您确认将积分转赠35.5积分给好友？", text(confirm.findViewById(R.id.text)));
        confirm.findViewById(R.id.tv_com).performClick();
        waitFor(() -> text(screen, R.id.available_pass_count).equals("1962.72"));
        assertEquals("转增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Db.money(1962.72), user.availableIntegral);
        assertEquals(Db.money(2035.5), friend.availableIntegral);
    }

    @Test
    public void transferRefusesWithoutOrWithAWrongPasswordAndBeyondThePoints() {
        Db.User friend = TestSupport.newUser();
        Db.User user = signedIn();
        IntegrationTransferActivity screen = transferScreen(friend.mobile, "1950");
        password(screen, "123456");
        // Before any trade password is set, submitting the password dialog is refused with the
        // set-password toast.
        waitFor(() -> "请先设置交易密码".equals(ShadowToast.getTextOfLatestToast()));
        setTradePassword(screen, user);

        Dialog dialog = password(screen, "654321");
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password shows its toast and leaves the dialog open.
        assertTrue(dialog.isShowing());

        password(screen, "123456");
        confirm().findViewById(R.id.tv_com).performClick();
        // Sending 1950 out of 2000 is refused, and both balances stay at 2000.
        waitFor(() -> "可用积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Db.money(2000), user.availableIntegral);
        assertEquals(Db.money(2000), friend.availableIntegral);

        // With the submit endpoint failing, the reply shows the server-error toast; the finally
        // block removes the endpoint again so other tests are unaffected.
        TestSupport.server().failing.add("/jifen/jifenZsubmit");
        try {
            screen.lastClick = 0;
            password(screen, "123456");
            confirm().findViewById(R.id.tv_com).performClick();
            waitFor(() -> "服务器开小差了！！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.server().failing.remove("/jifen/jifenZsubmit");
        }
    }
}
