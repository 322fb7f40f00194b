/*
 * Robolectric tests of the order list, the order detail screen and the logistics screen, run
 * against a test server whose database the tests seed and read. Each test logs in a new user and
 * writes orders straight into the database with order(). It then opens a screen with an Intent and
 * polls with waitFor until the server's answer shows. Paying, cancelling and confirming are
 * checked both on screen and in the stored order map the server changes. The assertions pair
 * status 0 with unpaid, 300 with shipped, 101 with cancelled and 301 with completed.
 */
package com.lannotec.eshop.orders;

import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.orders.Orders.later;
import static com.lannotec.eshop.orders.Orders.pickInDialog;
import static com.lannotec.eshop.orders.Orders.row;
import static com.lannotec.eshop.orders.Orders.text;
import static com.lannotec.eshop.orders.Orders.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.LogisticsMessageActivity;
import com.lannotec.eshop.ui.activity.MyOrderActivity;
import com.lannotec.eshop.ui.activity.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.Db;

/** My orders (J20), order detail with paying, cancelling and confirming (J21), logistics (J22). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private Db.User user;

    @Before
    public void setUp() {
        TestSupport.server();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        // Alipay's SDK keeps its repeat guard in a static field, so it is reset for each test.
        Orders.resetAlipay();
    }

    @Test
    public void myOrdersByTabWithPaging() {
        // Twelve unpaid orders are two more than a first page of 10, so the first page shows 10
        // and loading more must bring the other 2.
        for (int i = 0; i < 12; i++) {
            order(0);
        }
        Map<String, Object> shipped = order(300);
        // With no goods, this order's row must show no goods list, which the null adapter check
        // below relies on.
        shipped.put("goods", null);
        // tagId 1 opens the unpaid list: it ends at 12 rows, so the shipped order is not in it.
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("tagId", 1)).setup().get();
        waitFor(() -> rows(list) == 10);
        assertEquals("待付款", text(row(list, R.id.order_recycler, 0), R.id.order_state));

        // a refused refresh or page ends the spinner, and the refused page is asked for again
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        TestSupport.refusedPull(refresh, "/order/list", refresh::autoRefresh);
        TestSupport.refusedPull(refresh, "/order/list", () -> loadMore(refresh));
        // After the refused page, this load-more must still fetch the second page, taking the
        // count from 10 to 12.
        loadMore(refresh);
        waitFor(() -> rows(list) == 12);

        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(3).select();
        waitFor(() -> rows(list) == 1);
        assertEquals("待收货", text(row(list, R.id.order_recycler, 0), R.id.order_state));
        assertEquals("订单号：" + shipped.get("id"), text(row(list, R.id.order_recycler, 0), R.id.order_id));
        // the recycled row shows none of the goods of the order it showed before
        assertNull(((RecyclerView) row(list, R.id.order_recycler, 0).findViewById(R.id.recycler)).getAdapter());
        row(list, R.id.order_recycler, 0).performClick();
        // Clicking the row starts the detail screen with the order's id as the orderId extra.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shipped.get("id"), detail.getStringExtra("orderId"));
    }

    @Test
    public void detailPaysCancelsConfirmsAndShowsLogistics() {
        Map<String, Object> unpaid = order(0);
        OrderDetailActivity pay = detail(unpaid, "待付款");
        assertEquals("继续付款", text(pay, R.id.btn));
        // A balance of 10 is below the 99.00 to pay, so paying from the balance (dialog row 2)
        // must end in the insufficient-balance toast.
        user.balance = Db.money(10);
        pay.findViewById(R.id.btn).performClick();
        pickInDialog(2);
        waitFor(() -> "余额不足".equals(toast()));
        user.balance = Db.money(1000);
        pay.findViewById(R.id.btn).performClick();
        // Row 1 is paired with the Alipay path in the failing-payments test; here it ends in the
        // system-busy toast and the order stays unpaid (0).
        pickInDialog(1);
        waitFor(() -> "系统繁忙，请稍后再试".equals(toast()));
        assertEquals(0, unpaid.get("orderStatus"));
        pay.findViewById(R.id.btn).performClick();
        pickInDialog(2);
        waitFor(() -> "待发货".equals(text(pay, R.id.orderStatusText)));
        assertEquals("付款成功", toast());
        // 1000 minus the 99.00 paid leaves 901.00, and the pay button is hidden once the status
        // reads awaiting shipment.
        assertEquals(new BigDecimal("901.00"), user.balance);
        assertFalse(pay.findViewById(R.id.btn).isShown());

        Map<String, Object> other = order(0);
        OrderDetailActivity cancel = detail(other, "待付款");
        assertEquals("取消订单", text(cancel, R.id.confirmOrder));
        cancel.findViewById(R.id.confirmOrder).performClick();
        waitFor(() -> "已取消".equals(text(cancel, R.id.orderStatusText)));
        assertEquals("取消成功", toast());
        // Cancelling sets the stored status to 101, and the screen reports RESULT_OK to its
        // caller.
        assertEquals(101, other.get("orderStatus"));
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());

        Map<String, Object> shipped = order(300);
        // The shipping number and company name reach the logistics screen through the Intent the
        // detail screen starts.
        shipped.put("shippingNo", "SF1234567890");
        shipped.put("shippingName", "顺丰速运");
        OrderDetailActivity receive = detail(shipped, "待收货");
        assertEquals("查看物流", text(receive, R.id.btn));
        receive.findViewById(R.id.btn).performClick();
        Intent track = shadowOf(receive).getNextStartedActivity();
        LogisticsMessageActivity logistics = Robolectric.buildActivity(LogisticsMessageActivity.class, track).setup().get();
        assertEquals("顺丰速运", text(logistics, R.id.name));
        // The tracking list holds four entries, and the last row holds the shipped-and-collected
        // entry.
        waitFor(() -> Orders.recycler(logistics, R.id.recycler).getAdapter().getItemCount() == 4);
        assertEquals("商家已发货，顺丰速运已揽收", text(row(logistics, R.id.recycler, 3), R.id.content));

        // Confirming receipt turns the shipped order (300) into a completed one (301).
        receive.findViewById(R.id.confirmOrder).performClick();
        waitFor(() -> "已完成".equals(text(receive, R.id.orderStatusText)));
        assertEquals(301, shipped.get("orderStatus"));
    }

    @Test
    public void failedPaymentsAndCancellingAreShown() {
        Map<String, Object> unpaid = order(0);
        OrderDetailActivity detail = detail(unpaid, "待付款");
        // The first three paths follow the pay dialog's row order 0, 1, 2, so index i both fails
        // path i and picks row i; the last path belongs to the cancel button.
        String[] paths = {"/pay/buyByWx", "/pay/aliPayBuyByYue", "/pay/buyByYue", "/order/cancelOrder"};
        for (int i = 0; i < paths.length; i++) {
            // The path fails until it is removed in finally, so an assertion failing inside leaves
            // no failing path behind for later steps.
            TestSupport.server().failing.add(paths[i]);
            try {
                // Clearing the toasts keeps the previous round's identical failure toast from
                // ending this wait early.
                ShadowToast.reset();
                if (i < 3) {
                    detail.findViewById(R.id.btn).performClick();
                    pickInDialog(i);
                } else {
                    detail.findViewById(R.id.confirmOrder).performClick();
                }
                waitFor(() -> "服务器开小差了！！".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                TestSupport.server().failing.remove(paths[i]);
            }
            // Lets 1.5 s pass so the next tap falls outside the screens' one-second repeat-tap
            // guard.
            later();
        }
        // None of the failed calls changed the stored status.
        assertEquals(0, unpaid.get("orderStatus"));
    }

    /**
     * Starts loading more, then advances the main looper two seconds in 100 ms steps so that work
     * posted with delays during the load runs.
     */
    private static void loadMore(SmartRefreshLayout refresh) {
        refresh.autoLoadMore();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private int rows(MyOrderActivity list) {
        return Orders.recycler(list, R.id.order_recycler).getAdapter().getItemCount();
    }

    /**
     * Opens the detail screen for an order and waits for the given status text. It then checks the
     * fields order() always sets: the masked phone, the goods name and the 99.00 paid. later()
     * moves the clock so the test's first tap is not taken as a repeat.
     */
    private OrderDetailActivity detail(Map<String, Object> order, String status) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", (String) order.get("id"))).setup().get();
        waitFor(() -> status.equals(text(detail, R.id.orderStatusText)));
        assertEquals("赵六    135****5678", text(detail, R.id.name_phone));
        assertEquals("坚果礼盒", text(detail, R.id.goods_name));
        assertEquals("¥ 99.00", text(detail, R.id.realPay));
        later();
        return detail;
    }

    /** A new order of the user for one 坚果礼盒 500g, in the given state. */
    private Map<String, Object> order(int status) {
        Db db = TestSupport.server().db;
        // One line of goods 501, SKU 50101, quantity 1, held in a growable ArrayList rather than
        // the fixed-size Arrays.asList view, plus a delivery address map.
        Map<String, Object> order = db.newOrder(user, new ArrayList<>(Arrays.asList(db.orderLine("501", "50101", 1, "规格"))),
                Db.map("userName", "赵六", "mobile", "13512345678", "provinceName", "广东省", "cityName", "深圳市",
                        "countyName", "南山区", "detailInfo", "科技园1号"), 1);
        // The status is set after creation, so any state can be made without going through the
        // screens.
        Db.setStatus(order, status);
        return order;
    }
}
