/*
 * Robolectric tests for the mall screens: the category browser, goods search, goods details and
 * the pick sheet behind add to cart and buy now. Each test builds a real activity against the
 * server that TestSupport.server() runs and waits for its asynchronous replies with waitFor. It
 * then reads what the views show or the Db rows a tap changed. Screens hand off through intents,
 * which next() takes from the activity's shadow and checks by class. The row helper forces a
 * measure and layout so RecyclerView holders exist before text(), names() or a click reads them.
 */
package com.lannotec.eshop.mall;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.ui.activity.EditOrderActivity;
import com.lannotec.eshop.ui.activity.GoodClassificationActivity;
import com.lannotec.eshop.ui.activity.GoodsDetailsActivity;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.MainActivity;
import com.lannotec.eshop.ui.activity.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** Categories (J13), search (J14), goods details (J15), add to cart (J16) and buy now (J17). */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() {
        // Called before every test so the screens built below have the server to load from; the
        // returned handle is not kept here.
        TestSupport.server();
    }

    @Test
    public void categoryOpensSearchOfItsSubCategory() {
        // goodsType 1 is passed in so the test can check at the end that the search intent carries
        // it on.
        GoodClassificationActivity page = Robolectric.buildActivity(GoodClassificationActivity.class,
                new Intent().putExtra("goodsType", 1)).setup().get();
        RecyclerView left = page.findViewById(R.id.left_recycler);
        RecyclerView right = page.findViewById(R.id.recycler);
        // The lists fill only after the server replies, so the test waits on the right-hand count
        // instead of reading it straight away.
        waitFor(() -> right.getAdapter().getItemCount() == 2);
        assertEquals(4, left.getAdapter().getItemCount());
        assertEquals("休闲零食", text(right, 0, R.id.name));
        assertEquals("新鲜直达，安心食材", shown(page, R.id.description));

        assertEquals("算力专区", text(left, 3, R.id.name));
        // Clicks go to the row's root view, because that is where the click reaches the row in
        // this layout; the right list and the description line then switch to the fourth category.
        row(left, 3).findViewById(R.id.root).performClick();
        waitFor(() -> right.getAdapter().getItemCount() == 1);
        assertEquals("算力套餐", text(right, 0, R.id.name));
        assertEquals("购物赠送算力", shown(page, R.id.description));

        // The tapped sub-category becomes the search's categoryName and categoryId, and goodsType
        // is the 1 this page was opened with.
        row(right, 0).findViewById(R.id.root).performClick();
        Intent search = next(page, SearchActivity.class);
        assertEquals("算力套餐", search.getStringExtra("categoryName"));
        assertEquals("401", search.getStringExtra("categoryId"));
        assertEquals(1, search.getIntExtra("goodsType", 0));
    }

    @Test
    public void searchFiltersAndSortsGoods() {
        // Empty name and id with no goodsType extra lists all six goods.
        SearchActivity page = search("", "", 0);
        RecyclerView list = page.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("[不粘炒锅, 酱香白酒, 明前龙井, 五常大米, 坚果礼盒, 洗衣凝珠]", names(list));

        page.findViewById(R.id.price).performClick();
        // Only the first three names are checked after the price tap; the full order is asserted
        // once the sort direction is flipped to descending.
        waitFor(() -> names(list).startsWith("[洗衣凝珠, 五常大米, 坚果礼盒"));
        page.findViewById(R.id.sort).performClick();
        assertEquals("从高到低", shown(page, R.id.sort));
        waitFor(() -> names(list).equals("[酱香白酒, 明前龙井, 不粘炒锅, 坚果礼盒, 五常大米, 洗衣凝珠]"));
        // The hot, news and sales tabs each leave four of the six goods, each tab a different set
        // or order.
        page.findViewById(R.id.hot).performClick();
        waitFor(() -> names(list).equals("[明前龙井, 坚果礼盒, 五常大米, 洗衣凝珠]"));
        page.findViewById(R.id.news).performClick();
        waitFor(() -> names(list).equals("[酱香白酒, 不粘炒锅, 五常大米, 洗衣凝珠]"));
        page.findViewById(R.id.sales).performClick();
        waitFor(() -> names(list).equals("[洗衣凝珠, 五常大米, 酱香白酒, 不粘炒锅]"));

        EditText keyword = page.findViewById(R.id.search);
        // The field is made the activity's current focus, and then the Enter key-up is sent
        // straight to the field.
        shadowOf(page).setCurrentFocus(keyword);
        keyword.setText("大米");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> names(list).equals("[五常大米]"));
        // 502 is the good left after the keyword search, so its details screen receives "502" as
        // GoodId.
        assertEquals("69.00", text(list, 0, R.id.retailPrice));
        assertEquals(View.GONE, page.findViewById(R.id.no_data).getVisibility());
        row(list, 0).performClick();
        assertEquals("502", next(page, GoodsDetailsActivity.class).getStringExtra("GoodId"));

        // 明前龙井 is one of the six goods, yet it is not among the four the sales tab left, so the
        // empty result shows the keyword is applied together with that tab.
        keyword.setText("龙井");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void searchOfACategoryListsItsGoodsWhateverTheGoodsType() {
        // as a Home channel opens it: no goodsType
        SearchActivity page = search("算力专区", "4", 0);
        // No goodsType extra is given here, yet both goods of category 4 are listed.
        RecyclerView list = page.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("算力专区", shown(page, R.id.category));
        assertEquals("[算力套餐B, 算力套餐A]", names(list));
        assertEquals("赠送：1.5T算力,分润100.0元", text(list, 1, R.id.integral));

        // The category label opens the classification screen with goodsType 1 even though this
        // search was opened without one.
        page.findViewById(R.id.category).performClick();
        assertEquals(1, next(page, GoodClassificationActivity.class).getIntExtra("goodsType", 0));

        // as the search's 分类 hands it on: goodsType 1
        RecyclerView grain = search("粮油调味", "102", 1).findViewById(R.id.recycler);
        waitFor(() -> names(grain).equals("[五常大米]"));
    }

    @Test
    public void searchLoadsMorePagesAndRefreshes() {
        // Twenty-one copies of goods 506, ids "90" to "920", go under a category no other goods
        // use. With a first page of 20, the 21st copy needs a second page.
        Db db = TestSupport.server().db;
        List<Map<String, Object>> extra = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            Map<String, Object> goods = new LinkedHashMap<>(db.goodsById("506"));
            goods.put("id", "9" + i);
            goods.put("categoryId", "999");
            extra.add(goods);
        }
        // db.goods is only changed while holding db's monitor, here and in the finally block.
        synchronized (db) {
            db.goods.addAll(extra);
        }
        try {
            SearchActivity page = search("", "999", 0);
            RecyclerView list = page.findViewById(R.id.recycler);
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            // a refused page ends the load-more and leaves that page to ask for again
            TestSupport.refusedPull(refresh, "/search/seachList", () -> {
                refresh.autoLoadMore();
                settle();
            });
            // After the refused attempt, a second load-more asks for the same page again and
            // brings in the one remaining row.
            refresh.autoLoadMore();
            settle();
            waitFor(() -> list.getAdapter().getItemCount() == 21);
            settle();
            // A third load-more finds nothing more: the footer title changes to "No More Data" and
            // the count stays at 21.
            refresh.autoLoadMore();
            settle();
            TextView footer = refresh.getRefreshFooter().getView().findViewById(
                    com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
            assertEquals("No More Data", footer.getText().toString());
            assertEquals(21, list.getAdapter().getItemCount());
            // A refresh reloads from the first page, so the list drops back to 20 rows.
            refresh.autoRefresh();
            settle();
            waitFor(() -> list.getAdapter().getItemCount() == 20);
        } finally {
            // The copies are removed so later tests see the original goods list.
            synchronized (db) {
                db.goods.removeAll(extra);
            }
        }
    }

    /** Lets the pull animations run. */
    private static void settle() {
        // Moves the main looper clock forward two seconds, running everything posted within that
        // time, including the refresh layout's animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void goodsDetailsShowTheGoodsAndTheMenu() {
        GoodsDetailsActivity page = details("501");
        assertEquals("99.00", shown(page, R.id.retailPrice));
        assertEquals("赠送：99.0积分", shown(page, R.id.integral));
        assertEquals("坚果礼盒，品质保证，全国包邮", shown(page, R.id.goodsBrief));
        // The expected sales figure is read from the same Db record the server serves, so the test
        // does not depend on its value.
        assertEquals("销量：" + TestSupport.server().db.goodsById("501").get("sales"), shown(page, R.id.sales));
        assertEquals("起售数量：1", shown(page, R.id.minSell));
        assertEquals("规格", shown(page, R.id.skuName));
        assertEquals(2, ((Banner<?, ?>) page.findViewById(R.id.banner)).getRealCount());
        // The WebView gets the description through loadDataWithBaseURL, and the check expects the
        // description text followed by an img tag carrying a max-width style.
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<p>坚果礼盒</p><img style=\"max-width:100%;height:auto\""));
        RecyclerView answers = page.findViewById(R.id.recycler);
        waitFor(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals("问：多久发货？", text(answers, 0, R.id.question));
        assertEquals("答：付款后48小时内发货。", text(answers, 0, R.id.answer));

        // Item 1 of the menu dialog opens search with an empty category name, and item 0 opens
        // MainActivity. next() in between clears lastClick so the second tap is not affected by
        // the first.
        page.findViewById(R.id.img_menu).performClick();
        RecyclerView menu = dialogWith(R.id.recycler).findViewById(R.id.recycler);
        assertEquals("搜索", text(menu, 1, R.id.menu_title));
        row(menu, 1).performClick();
        assertEquals("", next(page, SearchActivity.class).getStringExtra("categoryName"));
        row(menu, 0).performClick();
        next(page, MainActivity.class);
    }

    @Test
    public void addToCartNeedsLoginThenFillsTheCart() {
        GoodsDetailsActivity page = details("501");
        // With nobody logged in, the cart button starts LoginActivity instead of opening the pick
        // sheet.
        page.findViewById(R.id.add_shopping_trolley).performClick();
        next(page, LoginActivity.class);

        Db.User user = TestSupport.login(TestSupport.newUser().mobile);
        TextView badge = page.findViewById(R.id.goods_count);
        assertEquals(View.GONE, badge.getVisibility());
        page.findViewById(R.id.add_shopping_trolley).performClick();
        // The sheet opens with the first SKU's price (99.00). Picking the 1000g SKU switches both
        // the price and the serial number.
        Dialog dialog = dialogWith(R.id.complete_btn);
        RecyclerView skus = dialog.findViewById(R.id.recyclerView);
        assertEquals("1000g", text(skus, 1, R.id.skuName));
        assertEquals("￥99.00", shown(dialog, R.id.price));
        row(skus, 1).findViewById(R.id.skuName).performClick();
        assertEquals("￥109.00", shown(dialog, R.id.price));
        assertEquals("编号：SN50102", shown(dialog, R.id.serial_number));
        // The count starts at 1, and two taps on plus make it 3: the badge then shows 3, and the
        // cart row stores number=3.
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.complete_btn).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // The cart row records the chosen SKU, the goods id, the count, the selectedText label and
        // the buyer's own id as referrerUserId.
        assertEquals("{skuId=50102, goodsId=501, number=3, selectedText=规格, referrerUserId=" + user.id + "}",
                user.cart.get(0).toString());

        // A second add with no changes completes with a count of 1. The badge goes from 3 to 4,
        // and the cart now holds two rows.
        page.findViewById(R.id.add_shopping_trolley).performClick();
        dialogWith(R.id.complete_btn).findViewById(R.id.complete_btn).performClick();
        waitFor(() -> "4".equals(badge.getText().toString()));
        assertEquals(2, user.cart.size());
        // Adding to the cart starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void buyNowRecordsThePickAndOpensCheckout() {
        Db.User user = TestSupport.login(TestSupport.newUser().mobile);
        GoodsDetailsActivity page = details("507");
        // Goods 507 shows a computing-power gift line in place of a points gift.
        assertEquals("赠送：1.5T算力", shown(page, R.id.integral));
        page.findViewById(R.id.buy).performClick();
        Dialog dialog = dialogWith(R.id.complete_btn);
        // One tap on plus from 1 gives the number=2 stored in user.buy.
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.complete_btn).performClick();
        // The checkout screen opens only after the server reply, so the test waits for an intent
        // to be queued before popping it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(1, next(page, EditOrderActivity.class).getIntExtra("goodsType", 0));
        assertEquals("{skuId=50701, goodsId=507, number=2, selectedText=套餐}", user.buy.toString());
        // A buy-now pick goes into user.buy only; the cart stays empty.
        assertTrue(user.cart.isEmpty());
    }

    @Test
    public void picksOutsideTheRulesAreRefused() {
        Db.User user = TestSupport.login(TestSupport.newUser().mobile);
        GoodsDetailsActivity page = details("502");
        page.findViewById(R.id.buy).performClick();
        Dialog dialog = dialogWith(R.id.complete_btn);
        // Minus at a count of 1 leaves 1, so the count does not go below 1.
        dialog.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", shown(dialog, R.id.edit_value));
        // A hundred taps on plus are made against the stock of 100 shown on the sheet. Completing
        // is then turned down with the stock toast, with no checkout started and no buy recorded.
        for (int i = 0; i < 100; i++) {
            dialog.findViewById(R.id.iv_add).performClick();
        }
        assertEquals("库存：100", shown(dialog, R.id.inventory));
        dialog.findViewById(R.id.complete_btn).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(user.buy);

        // Goods id 999 does not exist, so the screen shows the not-found toast instead of filling
        // in the goods.
        GoodsDetailsActivity gone = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("GoodId", "999")).setup().get();
        waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // no goods to pick from: the cart and buy taps do nothing
        gone.findViewById(R.id.add_shopping_trolley).performClick();
        gone.findViewById(R.id.buy).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    private static GoodsDetailsActivity details(String goodsId) {
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("GoodId", goodsId)).setup().get();
        // A non-empty name view marks that the goods reply has arrived and been shown.
        waitFor(() -> !shown(page, R.id.name).isEmpty());
        return page;
    }

    private static String shown(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static SearchActivity search(String categoryName, String categoryId, int goodsType) {
        Intent intent = new Intent().putExtra("categoryName", categoryName).putExtra("categoryId", categoryId);
        // When goodsType is 0 the extra is left out entirely, which is how the Home channel opens
        // the search.
        return Robolectric.buildActivity(SearchActivity.class, goodsType == 0 ? intent : intent.putExtra("goodsType", goodsType))
                .setup().get();
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each row is read through row(), which forces a layout first. The list is returned as a
        // String so the checks can compare "[a, b]" text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list, i, R.id.name));
        }
        return names.toString();
    }

    /** The row at this position, bound and laid out. */
    static View row(RecyclerView list, int position) {
        // The list is measured to an exact 1080 by 5000 and laid out so its holders get bound. A
        // position that does not fit in that height has no holder, so the lookup returns null and
        // .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The next activity this screen started, which must be of this class. */
    static Intent next(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // activity can be taken once; if none was started, the getComponent call throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // After every checked hand-off, lastClick on an MVP screen is set back to 0, as the other
        // tests do before repeated taps.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity<?, ?>) activity).lastClick = 0;
        }
        return intent;
    }
}
