/*
 * Tests for the My tab inside MainActivity. When logged out, its controls lead to login; when
 * logged in, it shows the profile figures and each menu row opens its own screen. openMyTab
 * switches the bottom navigation to the tab, idles the main looper so the navigation commits, and
 * takes MyFragment as the primary navigation fragment of the nav host. tap() zeroes the fragment's
 * lastClick before each click and returns the intent the click started, so every test depends on
 * openMyTab having run first.
 */
package com.lannotec.eshop.money;

import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.money.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AddAgencyDetalActivity;
import com.lannotec.eshop.ui.activity.AddressListActivity;
import com.lannotec.eshop.ui.activity.GuideforBeginnersActivity;
import com.lannotec.eshop.ui.activity.InvitationCodeActivity;
import com.lannotec.eshop.ui.activity.LoginActivity;
import com.lannotec.eshop.ui.activity.MainActivity;
import com.lannotec.eshop.ui.activity.MyOrderActivity;
import com.lannotec.eshop.ui.activity.PaymentMethodActivity;
import com.lannotec.eshop.ui.activity.RealNameActivity;
import com.lannotec.eshop.ui.activity.ShareOutBonusActivity;
import com.lannotec.eshop.ui.activity.StoreApplyForActivity;
import com.lannotec.eshop.ui.activity.StoreCloudActivity;
import com.lannotec.eshop.ui.activity.StoreCloudApplyForActivity;
import com.lannotec.eshop.ui.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** The My tab (J23): profile summary, the menu rows and the order grid. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * LABELS and SCREENS run in parallel: the menu row at index i must show LABELS[i] and open
     * SCREENS[i]. Both hold nine entries, matching the nine rows checked at 423.
     */
    private static final String[] LABELS = {"实名认证", "支付方式", "代理商申请", "实体店申请", "云店", "邀请码", "收货地址", "我的分红", "新手教程"};
    private static final Class<?>[] SCREENS = {RealNameActivity.class, PaymentMethodActivity.class,
            AddAgencyDetalActivity.class, StoreApplyForActivity.class, StoreCloudApplyForActivity.class,
            InvitationCodeActivity.class, AddressListActivity.class, ShareOutBonusActivity.class, GuideforBeginnersActivity.class};

    private MainActivity main;
    private MyFragment my;
    private View tab;

    @Before
    public void setUp() {
        TestSupport.server();
        // The cached user info is cleared so a test starts logged out unless it logs in itself.
        UserHelper.userInfo = null;
    }

    private void openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        // The tab switch only takes effect once the main looper has run the queued navigation.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        my = (MyFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        tab = my.getView();
    }

    private Intent tap(View view) {
        my.lastClick = 0;
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutControlsOpenLogin() {
        openMyTab();
        RecyclerView menu = tab.findViewById(R.id.recycler);
        assertEquals(9, menu.getAdapter().getItemCount());
        // When logged out, row 5 (邀请码), the avatar and the points area each lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(row(menu, 5)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(tab.findViewById(R.id.head_icon)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tap(tab.findViewById(R.id.rel_integral)).getComponent().getClassName());
        assertEquals(View.GONE, tab.findViewById(R.id.Agency).getVisibility());
    }

    @Test
    public void loggedInShowsProfileAndEachRowOpensItsScreen() {
        Db.User user = TestSupport.newUser();
        // With no nickname, the name line shows the mobile with its fourth to seventh digits
        // masked. For an 11-digit mobile that keeps the first three and last four digits around
        // four stars.
        user.nickname = null;
        // isAgency "2" together with areaName gives the area-agent label; the figures above it
        // come from a new user's balances.
        user.isAgency = "2";
        user.areaName = "南山区";
        TestSupport.login(user.mobile);
        openMyTab();
        String masked = user.mobile.substring(0, 3) + "****" + user.mobile.substring(7);
        waitFor(() -> text(R.id.user_name).equals(masked));
        assertEquals("2000.0", text(R.id.integral));
        assertEquals("5000.0", text(R.id.amount_of_consumption));
        assertEquals("1000.0", text(R.id.balance));
        assertEquals("南山区代理", text(R.id.Agency));

        RecyclerView menu = tab.findViewById(R.id.recycler);
        for (int i = 0; i < LABELS.length; i++) {
            View row = row(menu, i);
            assertEquals(LABELS[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            Intent next = tap(row);
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // Each row starts exactly one activity, so nothing is left in the queue after the pop.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        }
        // The order grid item at position 2 opens the orders screen with tagId 3.
        Intent orders = tap(row(tab.findViewById(R.id.order_recycler), 2));
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("tagId", 0));
    }

    @Test
    public void cloudStoreRowOpensTheStoreOfAnApprovedOwner() {
        Db.User li = TestSupport.login("13900000000");
        li.isAgency = "1"; // a city agent, as J46 leaves him
        try {
            openMyTab();
            waitFor(() -> text(R.id.user_name).equals("李四"));
            assertEquals("深圳市代理", text(R.id.Agency));
        } finally {
            // Resetting isAgency in finally keeps this shared fixture user unchanged for other
            // tests.
            li.isAgency = "0";
        }
        // The tap comes after the reset, and row 4 still opens the store screen itself. For a new
        // user that row opens the apply screen listed in SCREENS.
        Intent next = tap(row(tab.findViewById(R.id.recycler), 4));
        assertEquals(StoreCloudActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aProfileReplyAfterTheTabIsGoneIsDropped() {
        TestSupport.login(TestSupport.newUser().mobile);
        FragmentManager fragments = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();
        // A MyFragment is added and removed while its profile request is in flight, and no toast
        // may result from the late reply.
        assertEquals(0, TestSupport.toastsAfterRemoving(fragments, new MyFragment()));
    }
}
