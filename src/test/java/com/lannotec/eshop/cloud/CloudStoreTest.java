/*
 * Tests a running cloud store and its money. cloudUser() seeds an approved store with two
 * dividends worth 30 and 20 and one paid-out withdrawal of 10, then logs the user in, so every
 * screen starts from known amounts (50 earned, 10 taken, 40 available). StoreCloudActivity's menu
 * rows are used by position: 0 stocks goods, 1 binds a physical store, 2 opens dividends and 3
 * cancels the cloud store behind the trade password. The dividend and withdrawal-log screens are
 * checked for the arithmetic of their amounts, complaint status changes and paging after refused
 * requests.
 */
package com.lannotec.eshop.cloud;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.cloud.CloudApplyTest.row;
import static com.lannotec.eshop.cloud.CloudApplyTest.text;
import static com.lannotec.eshop.cloud.CloudApplyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.StoreCloudActivity;
import com.lannotec.eshop.ui.activity.StoreCloudShareOutBonusActivity;
import com.lannotec.eshop.ui.activity.StoreCloudWithdrawalActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Db;

/** J44 managing the cloud store, J45 its dividends, withdrawals and complaints. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest {

    private Db db;

    @Before
    public void setUp() {
        // Each test shares the server's Db and seeds its own user through cloudUser().
        db = TestSupport.server().db;
    }

    @Test
    public void cloudStoreStocksGoodsBindsAStoreAndOpensDividends() {
        Db.User user = cloudUser();
        StoreCloudActivity cloud = Robolectric.buildActivity(StoreCloudActivity.class).setup().get();
        // A new store has no goods, so the empty view shows once loading ends.
        waitFor(() -> cloud.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        RecyclerView menu = cloud.findViewById(R.id.recyclerView);

        row(menu, 0).performClick();
        Dialog add = dialogWith(R.id.submit);
        RecyclerView offered = add.findViewById(R.id.recycler);
        waitFor(() -> offered.getAdapter().getItemCount() > 0);
        View first = row(offered, 0);
        // The search view in a row is what ticks that goods item; the number field then holds the
        // quantity to stock.
        first.findViewById(R.id.search).performClick();
        ((EditText) first.findViewById(R.id.number)).setText("5");
        add.findViewById(R.id.submit).performClick();
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView mine = cloud.findViewById(R.id.recycler);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // The stocked goods must be the one ticked in the dialog, with stock 5, and the dialog
        // must be closed.
        assertEquals(text(first, R.id.goods_name), text(row(mine, 0), R.id.goods_name));
        assertEquals("库存：5", text(row(mine, 0), R.id.tv_number));
        assertFalse(add.isShowing());

        row(menu, 1).performClick();
        waitFor(() -> dialogWith(R.id.listView) != null);
        Dialog stores = dialogWith(R.id.listView);
        assertEquals("选择实体店", text(stores, R.id.title));
        // Row 1 of the store list is 鲜果时光(海岸城店), stored as supperStoreId "102".
        row(stores.findViewById(R.id.listView), 1).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定实体店：鲜果时光(海岸城店)", text(cloud, R.id.fStoreName));
        assertEquals("102", db.cloudStores.get(user.id).get("supperStoreId"));
        // A fresh screen shows the same binding, so it was saved on the server and not only on
        // screen.
        StoreCloudActivity reopened = Robolectric.buildActivity(StoreCloudActivity.class).setup().get();
        waitFor(() -> "已绑定实体店：鲜果时光(海岸城店)".equals(text(reopened, R.id.fStoreName)));

        row(menu, 2).performClick();
        Intent next = shadowOf(cloud).getNextStartedActivity();
        assertEquals(StoreCloudShareOutBonusActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stockingNeedsTickedGoodsAndCancellingTheTradePassword() {
        Db.User user = cloudUser();
        StoreCloudActivity cloud = Robolectric.buildActivity(StoreCloudActivity.class).setup().get();
        RecyclerView menu = cloud.findViewById(R.id.recyclerView);
        row(menu, 0).performClick();
        Dialog add = dialogWith(R.id.submit);
        RecyclerView offered = add.findViewById(R.id.recycler);
        waitFor(() -> offered.getAdapter().getItemCount() > 0);
        // Submitting with nothing ticked, and then with a tick but no quantity, each toast at
        // once; toast() drains the looper for them.
        add.findViewById(R.id.submit).performClick();
        assertEquals("请选择商品", toast());
        row(offered, 0).findViewById(R.id.search).performClick();
        add.findViewById(R.id.submit).performClick();
        assertEquals("请输入上架数量", toast());
        add.findViewById(R.id.btn_back).performClick();

        row(menu, 3).performClick();
        Dialog password = dialogWith(R.id.et_password);
        // An empty password is refused before any request is sent.
        password.findViewById(R.id.tv_com).performClick();
        assertEquals("请输入交易密码", toast());
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.tv_com).performClick();
        // cloudUser stores the SHA-256 of 666666, so 123456 is refused and the store stays
        // approved at "3".
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", user.isCloudStore);
        assertFalse(cloud.isFinishing());

        ((EditText) password.findViewById(R.id.et_password)).setText("666666");
        password.findViewById(R.id.tv_com).performClick();
        waitFor(() -> "已取消云商".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cloud).getResultCode());
        assertEquals("0", user.isCloudStore);
        assertNull(db.cloudStores.get(user.id));
        // the trade password goes in the request body, and no request body is logged
        assertFalse(ShadowLog.getLogsForTag("LogInterceptor").stream().anyMatch(log -> log.msg.contains("666666")));
    }

    @Test
    public void dividendsAreWithdrawnAndAPaidWithdrawalComplainedOf() {
        Db.User user = cloudUser();
        StoreCloudShareOutBonusActivity bonus = Robolectric.buildActivity(StoreCloudShareOutBonusActivity.class).setup().get();
        RecyclerView shares = bonus.findViewById(R.id.recycler);
        // Also waits for aliPayAccountNumber, because the withdraw dialog shows that account; 40.0
        // available is 50 earned minus the 10 taken.
        waitFor(() -> "可提现金额：40.0".equals(text(bonus, R.id.taken)) && shares.getAdapter().getItemCount() == 2
                && ReflectionHelpers.getField(bonus, "aliPayAccountNumber") != null);
        assertEquals("总分红金额：50.0", text(bonus, R.id.total));
        assertEquals("已提现金额：10.0", text(bonus, R.id.taken_out));
        assertEquals("坚果礼盒", text(row(shares, 0), R.id.goods_name));

        bonus.findViewById(R.id.profitSharing).performClick();
        Dialog withdraw = dialogWith(R.id.zfb);
        assertEquals("wangwu@alipay.example", text(withdraw, R.id.zfb));
        ((EditText) withdraw.findViewById(R.id.et_number)).setText("15");
        withdraw.findViewById(R.id.tv_com).performClick();
        // Withdrawing 15 leaves 25.0 available.
        waitFor(() -> "可提现金额：25.0".equals(text(bonus, R.id.taken)));
        assertEquals("提交成功", toast());
        List<Map<String, Object>> records = db.withdrawals;
        // The new withdrawal is the last record, from this user, for 15, with status 0.
        Map<String, Object> made = records.get(records.size() - 1);
        assertEquals(user.id, made.get("userId"));
        assertEquals(Db.money(15), made.get("money"));
        assertEquals(0, made.get("status"));

        bonus.findViewById(R.id.Withdrawal_log).performClick();
        Intent next = shadowOf(bonus).getNextStartedActivity();
        StoreCloudWithdrawalActivity log = Robolectric.buildActivity(StoreCloudWithdrawalActivity.class, next).setup().get();
        RecyclerView rows = log.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is the new unpaid withdrawal, which has no complaint button; row 1 is the seeded
        // paid one (status 1), which does.
        assertEquals("提现状态：未拨款", text(row(rows, 0), R.id.status));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.deposit).getVisibility());
        row(rows, 1).findViewById(R.id.deposit).performClick();
        Dialog complaint = dialogWith(R.id.et_number);
        ((EditText) complaint.findViewById(R.id.et_number)).setText("未收到款项");
        complaint.findViewById(R.id.tv_com).performClick();
        waitFor(() -> "提现状态：已投诉".equals(text(row(rows, 1), R.id.status)));
        // The complaint moves the paid record to status 2 and stores its reason.
        Map<String, Object> paid = records.get(records.size() - 2);
        assertEquals(2, paid.get("status"));
        assertEquals("未收到款项", paid.get("causeOfComplaint"));
    }

    @Test
    public void withdrawalIsBoundByTheAvailableAmountAndAComplaintNeedsAReason() {
        Db.User user = cloudUser();
        StoreCloudShareOutBonusActivity bonus = Robolectric.buildActivity(StoreCloudShareOutBonusActivity.class).setup().get();
        waitFor(() -> "可提现金额：40.0".equals(text(bonus, R.id.taken))
                && ReflectionHelpers.getField(bonus, "aliPayAccountNumber") != null);
        bonus.findViewById(R.id.profitSharing).performClick();
        Dialog withdraw = dialogWith(R.id.zfb);
        ((EditText) withdraw.findViewById(R.id.et_number)).setText("40.01");
        withdraw.findViewById(R.id.tv_com).performClick();
        waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(withdraw.isShowing());
        assertEquals(1, db.withdrawals.stream().filter(record -> user.id.equals(record.get("userId"))).count());

        StoreCloudWithdrawalActivity log = Robolectric.buildActivity(StoreCloudWithdrawalActivity.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.deposit).performClick();
        // A complaint with an empty reason is refused, and the status stays paid.
        dialogWith(R.id.et_number).findViewById(R.id.tv_com).performClick();
        waitFor(() -> "请填写投诉原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提现状态：已拨款", text(row(rows, 0), R.id.status));
    }

    @Test
    public void refusedPagesOfDividendsAndWithdrawalsStopTheSpinnerAndLoadLater() {
        cloudUser();
        // Copies each list's last record ten times, giving 12 dividends (2 + 10) and 11
        // withdrawals (1 + 10), more than the first 10-row page.
        for (List<Map<String, Object>> records : Arrays.asList(db.profitSharing, db.withdrawals)) {
            for (int i = 0; i < 10; i++) {
                records.add(new LinkedHashMap<>(records.get(records.size() - 1)));
            }
        }
        refusedPagesLoadLater(Robolectric.buildActivity(StoreCloudShareOutBonusActivity.class).setup().get(),
                "/profitSharing/getProfitSharing", 12);
        refusedPagesLoadLater(Robolectric.buildActivity(StoreCloudWithdrawalActivity.class).setup().get(),
                "/profitSharing/getWithdrawal", 11);
    }

    /** A refused refresh and load-more each stop the indicator; the refused page loads on the next pull. */
    private static void refusedPagesLoadLater(Activity screen, String path, int all) {
        // The first page holds 10 rows. A refused refresh and a refused load-more must each stop
        // the indicator, and the next load-more then fetches the remaining rows, up to all.
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        RecyclerView rows = screen.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        TestSupport.refusedPull(layout, path, layout::autoRefresh);
        TestSupport.refusedPull(layout, path, layout::autoLoadMore);
        layout.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == all);
    }

    /** A new user whose approved cloud store has two dividends (50 in all) and one paid-out withdrawal of 10. */
    private Db.User cloudUser() {
        // isCloudStore "3" together with auditStatus 1 marks an approved store. The trade password
        // is set as a SHA-256 hash through reflection, and the dividends and withdrawal are seeded
        // before login.
        Db.User user = TestSupport.newUser();
        user.isStore = "1";
        user.isCloudStore = "3";
        ReflectionHelpers.setField(user, "tradePasswordSha256", Db.sha256("666666"));
        db.cloudStores.put(user.id, Db.map("id", db.newId(), "userId", user.id, "storeName", "王五云店",
                "aliPayAccount", "wangwu@alipay.example", "provinceCode", "440000", "cityCode", "440300",
                "areaCode", "440305", "auditStatus", 1));
        for (String[] share : new String[][]{{"五常大米", "30"}, {"坚果礼盒", "20"}}) {
            db.profitSharing.add(Db.map("id", db.newId(), "userId", user.id, "kind", "cloud", "createTime", Db.now(),
                    "goodsName", share[0], "goodsSkuSharingMoney", Db.money(share[1]), "goodsSkuSellingPrice", Db.money(99),
                    "number", 1, "url", "local:share.png"));
        }
        db.withdrawals.add(Db.map("id", db.newId(), "userId", user.id, "kind", "cloud", "createTime", Db.now(),
                "status", 1, "type", "0", "money", Db.money(10), "aliPayAccountNumber", "wangwu@alipay.example"));
        TestSupport.login(user.mobile);
        return user;
    }
}
