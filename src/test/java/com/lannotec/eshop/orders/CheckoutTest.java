/*
 * Robolectric tests of checkout and payment for a freshly logged-in user. checkout() sets the
 * user's buy-now pick and opens the checkout screen; address seeds addresses straight into the Db;
 * lastOrder finds the user's newest order for checks on type, status, consignee and prepay id.
 * Each test changes the delivery address, delivery type or payment method, then presses buy. It
 * asserts the toast, the order row, the user's balance and the next screen started, including the
 * screens WeChat's answer opens. UserHelper.orderId and the Alipay state are static and carry over
 * between tests, so setUp clears them.
 */
package com.lannotec.eshop.orders;

import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.orders.Orders.later;
import static com.lannotec.eshop.orders.Orders.pickInDialog;
import static com.lannotec.eshop.orders.Orders.row;
import static com.lannotec.eshop.orders.Orders.text;
import static com.lannotec.eshop.orders.Orders.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AddressListActivity;
import com.lannotec.eshop.ui.activity.EditOrderActivity;
import com.lannotec.eshop.ui.activity.OrderDetailActivity;
import com.lannotec.eshop.ui.activity.PayActivity;
import com.lannotec.eshop.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

import standin.Db;

/** Checkout (J18) and paying the new order by balance, WeChat and Alipay (J19). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private Db.User user;

    @Before
    public void setUp() {
        TestSupport.server();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        // Clears Alipay state and UserHelper.orderId left by an earlier test, since the WeChat
        // test asserts orderId is set and later cleared.
        Orders.resetAlipay();
        UserHelper.orderId = null;
    }

    @Test
    public void checkoutPicksAddressAndDeliveryThenPaysByBalance() {
        // 赵六 is the default address, so checkout shows it first; 钱七 is picked later through the
        // list.
        address("赵六", 1);
        address("钱七", 0);
        EditOrderActivity checkout = checkout();
        assertEquals("99.00", text(checkout, R.id.tatol));
        assertEquals("规格：500g", text(checkout, R.id.integral_text));
        assertEquals("x1", text(checkout, R.id.goods_number));
        waitFor(() -> text(checkout, R.id.name_phone).startsWith("赵六"));
        assertEquals("配送至：广东省深圳市南山区", text(checkout, R.id.province_city));

        checkout.findViewById(R.id.location_layout).performClick();
        Intent request = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("IsSearch", false));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, request).setup().get();
        waitFor(() -> Orders.recycler(list, R.id.recycler).getAdapter().getItemCount() == 2);
        row(list, R.id.recycler, 1).performClick();
        shadowOf(checkout).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Unlike the address list, checkout shows the full mobile after four spaces.
        assertEquals("钱七    13512345678", text(checkout, R.id.name_phone));

        checkout.findViewById(R.id.shou_type).performClick();
        // Choice 1 of the delivery dialog is 寄售 and choice 2 of the payment dialog is 余额支付, as the
        // next assertions check.
        pickInDialog(1);
        assertEquals("寄售", text(checkout, R.id.sh_type_name));
        checkout.findViewById(R.id.pay_type).performClick();
        pickInDialog(2);
        assertEquals("余额支付", text(checkout, R.id.pay_type_name));
        later();
        checkout.findViewById(R.id.buy).performClick();
        waitFor(() -> "支付成功".equals(toast()));

        Map<String, Object> order = lastOrder();
        // A balance payment leaves the order with type 6, status 201 and the picked consignee, and
        // the user's balance ends at 901.00.
        assertEquals(6, order.get("orderType"));
        assertEquals("钱七", order.get("consignee"));
        assertEquals(201, order.get("orderStatus"));
        assertEquals(new BigDecimal("901.00"), user.balance);
        Intent detail = shadowOf(checkout).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("id"), detail.getStringExtra("orderId"));
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Status 201 shows as 待发货 on the detail screen.
        waitFor(() -> "待发货".equals(text(shown, R.id.orderStatusText)));
    }

    @Test
    public void weChatPayReachesWeChatAndItsAnswerOpensTheOrder() {
        TestSupport.installWeChat();
        address("赵六", 1);
        EditOrderActivity checkout = checkout();
        waitFor(() -> !text(checkout, R.id.name_phone).isEmpty());
        later();
        checkout.findViewById(R.id.buy).performClick();
        // A one-slot array lets the lambda store the request it found, since a lambda may only
        // capture effectively final locals.
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = Orders.weChatRequest()) != null);
        Map<String, Object> order = lastOrder();
        assertEquals(order.get("prepayId"), sent[0].getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(order.get("id"), UserHelper.orderId);
        // Status 0 means the order is still unpaid while the app waits for WeChat's answer.
        assertEquals(0, order.get("orderStatus"));

        // Code 0 shows success, and its button opens that order and clears UserHelper.orderId;
        // code -2 shows failure and its button opens PayActivity.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, Orders.weChatAnswer(0)).setup().get();
        assertEquals("支付成功", text(result, R.id.text));
        result.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("id"), next.getStringExtra("orderId"));
        assertNull(UserHelper.orderId);

        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, Orders.weChatAnswer(-2)).setup().get();
        assertEquals("支付失败", text(failed, R.id.text));
        failed.findViewById(R.id.btn).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAddressLowBalanceAndAlipayLeaveTheOrderUnpaid() {
        // No address has been seeded yet, so buy is refused before any order is created; before
        // counts orders only after that refusal.
        EditOrderActivity noAddress = checkout();
        later();
        noAddress.findViewById(R.id.buy).performClick();
        assertEquals("请先设置收货地址", toast());
        int before = TestSupport.server().db.orders.size();

        address("赵六", 1);
        // 50 is less than the 99.00 price: the order is still created with status 0 and the
        // balance stays at 50.00.
        user.balance = Db.money(50);
        EditOrderActivity poor = checkout();
        poor.findViewById(R.id.pay_type).performClick();
        pickInDialog(2);
        waitFor(() -> !text(poor, R.id.name_phone).isEmpty());
        poor.findViewById(R.id.buy).performClick();
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals(before + 1, TestSupport.server().db.orders.size());
        assertEquals(0, lastOrder().get("orderStatus"));
        assertEquals(new BigDecimal("50.00"), user.balance);

        // Choice 1 of the payment dialog selects Alipay; the busy toast leaves the new order at
        // status 0, yet the order's detail screen still opens.
        EditOrderActivity alipay = checkout();
        alipay.findViewById(R.id.pay_type).performClick();
        pickInDialog(1);
        waitFor(() -> !text(alipay, R.id.name_phone).isEmpty());
        alipay.findViewById(R.id.buy).performClick();
        waitFor(() -> "系统繁忙，请稍后再试".equals(toast()));
        assertEquals(0, lastOrder().get("orderStatus"));
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(alipay).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's "buy now" pick of one 坚果礼盒 500g, and the checkout screen the buy opens. */
    private EditOrderActivity checkout() {
        // Sets the buy-now pick of one unit of sku 50101 that checkout reads; goodsType 0 in the
        // intent selects this buy-now path.
        user.buy = Db.map("skuId", "50101", "goodsId", "501", "number", 1, "selectedText", "规格");
        EditOrderActivity checkout = Robolectric.buildActivity(EditOrderActivity.class,
                new Intent().putExtra("goodsType", 0)).setup().get();
        waitFor(() -> "坚果礼盒".equals(text(checkout, R.id.goods_name)));
        later();
        return checkout;
    }

    /**
     * Adds an address directly to the Db; isDefault is 1 for the default and 0 otherwise.
     */
    private void address(String name, int isDefault) {
        user.addresses.add(Db.map("id", TestSupport.server().db.newId(), "userId", user.id, "userName", name,
                "mobile", "13512345678", "provinceName", "广东省", "cityName", "深圳市", "countyName", "南山区",
                "detailInfo", "科技园1号", "isDefault", isDefault));
    }

    /**
     * Returns the last order in list order whose userId matches, or null when the user has none.
     */
    private Map<String, Object> lastOrder() {
        Map<String, Object> last = null;
        for (Map<String, Object> order : TestSupport.server().db.orders) {
            last = user.id.equals(order.get("userId")) ? order : last;
        }
        return last;
    }
}
