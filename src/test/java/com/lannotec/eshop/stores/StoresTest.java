/*
 * Robolectric tests of the offline store features: the Nearby tab, a store's page, goods details,
 * the store cart, store orders, and charging an order off by its scanned code. setUp clears the
 * location property and the UserHelper statics so one test's location fix, order id or user does
 * not carry into the next. Screens are opened through MainActivity or by Intent. call() makes
 * StoreHttpEngine requests directly and blocks for the reply, which builds carts and orders
 * without the screens and reads back what the server stored. Order states are checked in the
 * server database by id, where 0 is unpaid, 101 cancelled and 301 charged off.
 */
package com.lannotec.eshop.stores;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.ui.activity.CaptureActivity;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.MainActivity;
import com.lannotec.eshop.ui.activity.StoreActivity;
import com.lannotec.eshop.ui.activity.StoreCartActivity;
import com.lannotec.eshop.ui.activity.StoreGoodsDetailsActivity;
import com.lannotec.eshop.ui.activity.StoreOrderDetailActivity;
import com.lannotec.eshop.ui.nearby.NearbyFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;
import standin.Db;

/** Offline stores: nearby (J36), store page (J37), goods details (J38), cart (J39), order (J40), charge-off (J41). */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // The tests choose the location fix through this property, either a comma-separated fix or
        // an unusable value.
        System.clearProperty("eshop.location");
        UserHelper.location = null;
        UserHelper.orderId = null;
        UserHelper.userInfo = null;
    }

    @Test
    public void nearbyStoresFollowTheFixTabsAndSearch() {
        // A fixed position whose last part, the district, shows as the location text.
        System.setProperty("eshop.location", "22.5412,113.9361,广东省,深圳市,南山区");
        View nearby = nearbyTab();
        RecyclerView list = nearby.findViewById(R.id.right_recycler);
        // Tab 0 lists two stores for this fix.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("南山区", text(nearby, R.id.location));
        assertEquals("优选便利店(科技园店)", text(row(list, 0), R.id.name));
        assertEquals("距离0米", text(row(list, 0), R.id.distance));
        assertEquals("鲜果时光(海岸城店)", text(row(list, 1), R.id.name));

        TabLayout tabs = nearby.findViewById(R.id.tab_layout);
        // Tab 1 lists one other store.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("湘味小厨(深大店)", text(row(list, 0), R.id.name));
        TextView search = nearby.findViewById(R.id.search);
        search.setText("鲜果");
        // The search is sent as an Enter key-up on the field, with the field set as the activity's
        // current focus.
        shadowOf((Activity) nearby.getContext()).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The term applies to tab 1, whose one store does not match, so the list empties and the
        // no-data view shows.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.no_data).getVisibility());
        tabs.getTabAt(0).select();
        // Back on tab 0 with the term still applied, one store matches; the navigation check below
        // shows it is the searched one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        ShadowActivity shadow = shadowOf((Activity) nearby.getContext());
        row(list, 0).findViewById(R.id.navigation_layout).performClick();
        // Without the map app installed, tapping navigation shows a toast and opens the app's
        // market page.
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadow.getNextStartedActivity().getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once the package is known to the package manager, the same tap starts a navigation URI
        // naming the store and ending with its coordinates.
        shadowOf(nearby.getContext().getPackageManager()).installPackage(amap);
        row(list, 0).findViewById(R.id.navigation_layout).performClick();
        String navi = shadow.getNextStartedActivity().getDataString();
        assertTrue(navi, navi.startsWith("androidamap://navi?sourceApplication=" + Uri.encode("鲜果时光(海岸城店)"))
                && navi.endsWith("&lat=22.5178&lon=113.9380&dev=0"));

        // A row tap opens StoreActivity with the store passed as a Serializable extra; id 102 is
        // the matched store's.
        row(list, 0).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("102", ((StoreBean) store.getSerializableExtra("store")).id);
    }

    @Test
    public void aFailedFixLoadsNoStores() {
        // A value that is not a usable fix makes locating fail with a toast, so no stores load and
        // no location is kept.
        System.setProperty("eshop.location", "nowhere");
        View nearby = nearbyTab();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("定位失败"));
        assertEquals(0, ((RecyclerView) nearby.findViewById(R.id.right_recycler)).getAdapter().getItemCount());
        assertNull(UserHelper.location);
    }

    @Test
    public void nearbyRepliesAndFixesAfterTheViewIsGoneAreDropped() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        // A fragment removed right away must show no toast; the count after that is the baseline
        // for the end of the test.
        assertEquals(0, TestSupport.toastsAfterRemoving(fragments, new NearbyFragment()));
        int toasts = ShadowToast.shownToastCount();

        // the view goes between the categories' reply and the first fix
        NearbyFragment kept = new NearbyFragment();
        fragments.beginTransaction().add(android.R.id.content, kept).commitNow();
        TabLayout tabs = kept.requireView().findViewById(R.id.tab_layout);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time and sleeps while the looper is idle so background
        // replies can post. It stops as soon as tabs exist, right after the categories' reply, and
        // gives up after 20 seconds.
        for (long stop = System.currentTimeMillis() + 20000; tabs.getTabCount() == 0 && System.currentTimeMillis() < stop; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        // Detaching ends the fragment's view while the fragment stays added; idle then runs
        // whatever was still queued for it.
        fragments.beginTransaction().detach(kept).commitNow();
        looper.idle();

        // the view goes while a store list is on its way
        NearbyFragment late = new NearbyFragment();
        fragments.beginTransaction().add(android.R.id.content, late).commitNow();
        View nearby = late.requireView();
        waitFor(() -> ((RecyclerView) nearby.findViewById(R.id.right_recycler)).getAdapter().getItemCount() == 2);
        ((TabLayout) nearby.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 asks for its stores, and removing the fragment at once leaves that reply
        // on its way.
        fragments.beginTransaction().remove(late).commitNow();
        // 1.5 seconds of real time lets the reply come back before the toast count is compared.
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void storePageSteppersKeepTheStoreCart() {
        // A new user, so the store cart starts empty and the count shows 0.
        signIn();
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, storePage()).setup().get();
        RecyclerView goods = page.findViewById(R.id.recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "0".equals(text(page, R.id.goods_count)));
        assertEquals("店铺地址：广东省深圳市南山区科技南十二路18号", text(page, R.id.address));
        assertEquals("零食", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).getText());
        assertEquals("矿泉水 550ml", text(row(goods, 0), R.id.goods_name));

        // Each stepper tap changes the cart on the server and the page's total follows: 1, then 2,
        // then back to 1.
        row(goods, 0).findViewById(R.id.add).performClick();
        waitFor(() -> "1".equals(text(page, R.id.goods_count)));
        row(goods, 0).findViewById(R.id.add).performClick();
        waitFor(() -> "2".equals(text(page, R.id.goods_count)));
        assertEquals("2", text(row(goods, 0), R.id.number));
        row(goods, 0).findViewById(R.id.minus).performClick();
        waitFor(() -> "1".equals(text(page, R.id.goods_count)));

        // A second page for the same store reads the cart back from the server: one item, shown on
        // row 0.
        StoreActivity again = Robolectric.buildActivity(StoreActivity.class, storePage()).setup().get();
        RecyclerView saved = again.findViewById(R.id.recycler);
        waitFor(() -> saved.getAdapter().getItemCount() == 2 && "1".equals(text(again, R.id.goods_count)));
        assertEquals("1", text(row(saved, 0), R.id.number));
        row(saved, 0).performClick();
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals(StoreGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 0 is goods 2001, and the trolley button passes store 101 to the cart screen.
        assertEquals("2001", details.getStringExtra("goodId"));
        again.findViewById(R.id.shopping_trolley).performClick();
        assertEquals("101", shadowOf(again).getNextStartedActivity().getStringExtra("storeId"));
    }

    @Test
    public void cartRepliesUpdateTheGoodsTheirClicksChanged() {
        signIn();
        // Two cart lines, 1 of goods 2001 and 2 of goods 2002, give the page a total of 3.
        addToCart("2001", "3001", 1);
        addToCart("2002", "3003", 2);
        // The goods of category 1012 are fetched now, to be handed to the page later as if they
        // came from another tab.
        BaseRepository<BasePagesBean<GoodsDetailsInfo>> snacks = call(o -> StoreHttpEngine.goodsList("101", "1012", 1, 1000, o));
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class, storePage()).setup().get();
        RecyclerView goods = page.findViewById(R.id.recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "3".equals(text(page, R.id.goods_count)));
        // plus on one item, minus on another, both before either reply
        row(goods, 0).findViewById(R.id.add).performClick();
        row(goods, 1).findViewById(R.id.minus).performClick();
        // Each reply must land on the goods its click changed: row 0 goes from 1 to 2 and row 1
        // from 2 to 1.
        waitFor(() -> "2".equals(text(row(goods, 0), R.id.number)) && "1".equals(text(row(goods, 1), R.id.number)));
        // a change that fails on the way lets its goods go: the next reply updates its own
        TestSupport.server().failing.add("/storecart/update");
        try {
            row(goods, 1).findViewById(R.id.minus).performClick();
            waitFor(() -> "服务器开小差了！！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.server().failing.remove("/storecart/update");
        }
        // With the failed change dropped, this reply updates only row 0, to 3, and row 1 keeps 1.
        row(goods, 0).findViewById(R.id.add).performClick();
        waitFor(() -> "3".equals(text(row(goods, 0), R.id.number)) && "1".equals(text(row(goods, 1), R.id.number)));
        // plus, then another tab's goods arrive before the reply
        row(goods, 0).findViewById(R.id.add).performClick();
        // The snack list replaces the page's goods before the plus reply arrives.
        page.goodsList(snacks);
        // The total grows from 4 to 5, so the reply was counted, yet it put no count on the snack
        // now at row 0.
        waitFor(() -> "5".equals(text(page, R.id.goods_count)));
        assertEquals("薯片 70g", text(row(goods, 0), R.id.goods_name));
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.number).getVisibility());
    }

    @Test
    public void goodsDetailsAddToTheStoreCart() {
        Intent intent = new Intent().putExtra("goodId", "2001").putExtra("storeId", "101");
        StoreGoodsDetailsActivity out = Robolectric.buildActivity(StoreGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> "矿泉水 550ml".equals(text(out, R.id.name)));
        // While signed out, adding to the cart opens LoginActivity instead.
        out.findViewById(R.id.add_shopping_trolley).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // While the detail call is refused, the screen shows a busy toast and the add button then
        // opens no SKU dialog.
        TestSupport.server().refusing.add("/goods/detail");
        try {
            StoreGoodsDetailsActivity refused = Robolectric.buildActivity(StoreGoodsDetailsActivity.class, intent).setup().get();
            waitFor(() -> "服务繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            refused.findViewById(R.id.add_shopping_trolley).performClick();
            assertNull(dialogWith(R.id.complete_btn));
        } finally {
            TestSupport.server().refusing.remove("/goods/detail");
        }
        StoreGoodsDetailsActivity page = Robolectric.buildActivity(StoreGoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> "矿泉水 550ml".equals(text(page, R.id.name)));
        assertEquals("2.50", text(page, R.id.retailPrice));
        assertEquals("规格", text(page, R.id.skuName));
        page.findViewById(R.id.add_shopping_trolley).performClick();
        Dialog sku = dialogWith(R.id.complete_btn);
        // SKU row 1 shows a stock of 30. One plus tap and completing add it, the page finishes
        // with RESULT_OK, and the cart read back lists the goods under that SKU's name with a
        // count of 2.
        row(sku.findViewById(R.id.recyclerView), 1).findViewById(R.id.skuName).performClick();
        assertEquals("库存：30", ((TextView) sku.findViewById(R.id.inventory)).getText().toString());
        sku.findViewById(R.id.iv_add).performClick();
        sku.findViewById(R.id.complete_btn).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        StoreCartListInfo cart = call((Observer<BaseRepository<StoreCartListInfo>> o) -> StoreHttpEngine.StoreCartList("101", o)).data;
        assertEquals("矿泉水 550ml（整箱24瓶）", cart.list.get(0).name);
        assertEquals("2", cart.list.get(0).number);
    }

    @Test
    public void storeCartChangesDeletesAndOrders() {
        // Two lines of one item each.
        signIn();
        addToCart("2001", "3001", 1);
        addToCart("2002", "3003", 1);
        StoreCartActivity cart = Robolectric.buildActivity(StoreCartActivity.class,
                new Intent().putExtra("storeId", "101")).setup().get();
        RecyclerView lines = cart.findViewById(R.id.recycler);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // Buying with nothing selected only shows a toast.
        cart.findViewById(R.id.buy).performClick();
        waitFor(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping row 1 selects it for the delete button, and the cart drops to one line.
        row(lines, 1).performClick();
        cart.findViewById(R.id.detele).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        row(lines, 0).performClick();
        // Selecting the remaining line totals 2.00, one item's price; its plus tap makes 2 items
        // and 4.00.
        assertEquals("合计：￥2.00", text(cart, R.id.tatol_price));
        row(lines, 0).findViewById(R.id.add).performClick();
        waitFor(() -> "合计：￥4.00".equals(text(cart, R.id.tatol_price)));
        assertEquals("2", text(row(lines, 0), R.id.number));

        // Buying the selected line empties the cart and opens the new order, stored with type 5,
        // unpaid, at 4.00.
        cart.findViewById(R.id.buy).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_data).getVisibility());
        Intent opened = shadowOf(cart).getNextStartedActivity();
        assertEquals(StoreOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        Map<String, Object> order = order(opened.getStringExtra("orderId"));
        assertEquals(5, order.get("orderType"));
        assertEquals(0, order.get("orderStatus"));
        assertEquals("4.00", order.get("actualPrice").toString());
    }

    @Test
    public void storeOrderShowsItsCodeCancelsAndStaysUnpaid() {
        // newOrder signs in a new user and orders two bottles at 4.00 in total.
        String orderId = newOrder();
        StoreOrderDetailActivity page = orderPage(orderId);
        RecyclerView goods = page.findViewById(R.id.recycler);
        // The wait ends once the write-off QR picture has been set.
        waitFor(() -> ((ImageView) page.findViewById(R.id.QrCode)).getDrawable() != null);
        assertEquals("店铺地址：广东省深圳市南山区科技南十二路18号", text(page, R.id.address));
        assertEquals("¥ 4.00", text(page, R.id.total));
        assertEquals("待付款", text(page, R.id.orderStatusText));
        assertEquals("矿泉水 550ml", text(row(goods, 0), R.id.goods_name));
        // Tapping a goods row on the order page starts no screen.
        row(goods, 0).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        // No control of the screen starts a payment: the stand-in's reply is handed to the screen's wxPay.
        page.wxPay(call(o -> StoreHttpEngine.wxPay(orderId, o)));
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Though WeChat is missing, UserHelper.orderId holds this order's id, and the order stays
        // unpaid.
        assertEquals(orderId, UserHelper.orderId);
        assertEquals(0, order(orderId).get("orderStatus"));

        assertEquals("取消订单", text(page, R.id.btn));
        // Cancelling hides the button and the code area and stores status 101.
        page.findViewById(R.id.btn).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已取消".equals(text(page, R.id.orderStatusText)));
        assertEquals(View.GONE, page.findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.code_layout).getVisibility());
        assertEquals(101, order(orderId).get("orderStatus"));
    }

    @Test
    public void scannedWriteOffCodeChargesTheOrderOff() throws Exception {
        String orderId = newOrder();
        // The code the order page shows, read from its QR picture as a scanner would.
        String code = scan(call((Observer<BaseRepository<String>> o) -> StoreHttpEngine.generateWriteOffCode(orderId, o)).data);
        // The scan button appears only once the navigation_my tab has loaded, hence the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        waitFor(() -> main.findViewById(R.id.scan) != null);
        main.findViewById(R.id.scan).performClick();
        // The scan is started for a result, and its request Intent is kept so that results can be
        // delivered to it later.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        assertEquals("请将摄像头对准",
                ((DecoratedBarcodeView) capture.findViewById(R.id.dbv_custom)).getStatusView().getText().toString());

        // The first use of the code charges the order off (status 301), and the same code again is
        // refused as already used.
        scanned(main, scan, code, "完成核销");
        assertEquals(301, order(orderId).get("orderStatus"));
        scanned(main, scan, code, "该核销码已使用");
        scanned(main, scan, "000000000000", "核销码无效");
    }

    /**
     * Clears toasts so an earlier step's toast cannot satisfy the wait, then hands MainActivity
     * the scanner's OK result with the code under Intents.Scan.RESULT.
     */
    private static void scanned(MainActivity main, ShadowActivity.IntentForResult scan, String code, String toast) {
        ShadowToast.reset();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Takes a data URI, decodes the base64 after its comma into an image, turns its RGB pixels
     * into luminance and reads the QR text. A string without a comma or without a readable image
     * throws.
     */
    private static String scan(String dataUri) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(dataUri.split(",")[1])));
        int w = image.getWidth();
        int h = image.getHeight();
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The Nearby tab's view in MainActivity. */
    private static View nearbyTab() {
        // Selecting navigation_sign_in shows the NearbyFragment inside the nav host; the wait
        // lasts until it is the host's primary navigation fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_sign_in);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NearbyFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static StoreOrderDetailActivity orderPage(String orderId) {
        return Robolectric.buildActivity(StoreOrderDetailActivity.class, new Intent().putExtra("orderId", orderId))
                .setup().get();
    }

    /**
     * Store 101 as the page receives it; province, city, area and link address are joined into the
     * address line the tests check.
     */
    private static Intent storePage() {
        StoreBean store = new StoreBean();
        store.id = "101";
        store.storeName = "优选便利店(科技园店)";
        store.provinceCode = "广东省";
        store.cityCode = "深圳市";
        store.areaCode = "南山区";
        store.linkAddress = "科技南十二路18号";
        store.linkMobile = "0755-86001101";
        return new Intent().putExtra("store", store);
    }

    /**
     * Each call logs in a new user, so carts start empty.
     */
    private static void signIn() {
        TestSupport.login(TestSupport.newUser().mobile);
    }

    /**
     * Saves a cart line for store 101 straight through the engine; the test requires the reply
     * code 200.
     */
    private static void addToCart(String goodsId, String skuId, int number) {
        BaseReturnBean reply = call((Observer<BaseReturnBean> o) -> StoreHttpEngine.saveStoreCart(goodsId, skuId, number, "101", o));
        assertEquals(200, reply.code);
    }

    /** A new user's unpaid store order of two bottles of water (4.00). */
    private static String newOrder() {
        // Orders the first cart line, which holds only the water the new user just added.
        signIn();
        addToCart("2001", "3001", 2);
        StoreCartListInfo cart = call((Observer<BaseRepository<StoreCartListInfo>> o) -> StoreHttpEngine.StoreCartList("101", o)).data;
        return call((Observer<BaseRepository<String>> o) -> StoreHttpEngine.cartBatchOrders(
                Collections.singletonList(cart.list.get(0).id), "101", o)).data;
    }

    /**
     * Finds a stored order map by its id in the server database.
     */
    private static Map<String, Object> order(String orderId) {
        return Db.find(TestSupport.server().db.orders, "id", orderId);
    }

    /**
     * Turns a callback request into a blocking call: onNext keeps the reply and waitFor polls
     * until it is set. An error becomes an AssertionError, and a null reply never ends the wait on
     * its own.
     */
    private static <T> T call(Consumer<Observer<T>> request) {
        AtomicReference<T> reply = new AtomicReference<>();
        request.accept(new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(T t) {
                reply.set(t);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so its view holders are bound. A position beyond
     * what fits has no holder, and reading itemView then throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view must be a TextView; any other type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
