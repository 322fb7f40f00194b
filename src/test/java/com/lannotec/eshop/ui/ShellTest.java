/*
 * Robolectric tests that launch MainActivity against the test server from TestSupport and drive
 * the first-launch consent dialog, the update download, and the home lists with their refresh,
 * paging and failure handling. Dialogs are looked up with dialogWith by a view id they contain,
 * and asynchronous results are awaited by polling conditions with waitFor. The server's failing
 * and refusing sets persist across tests, so a test that adds to them must remove its entries
 * again.
 */
package com.lannotec.eshop.ui;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AgreementActivity;
import com.lannotec.eshop.ui.activity.MainActivity;
import com.lannotec.eshop.ui.home.HomeFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.Server;

/** The shell: first-launch consent (J1), the update check (J2) and the home tab (J12). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() {
        // Runs before each test so every test starts with the test server from TestSupport; later
        // tests call server() again to reach its db and its failing and refusing sets.
        TestSupport.server();
    }

    @Test
    public void firstLaunchAsksForConsentOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // dialogWith returns the dialog holding the given view id, or null when there is none, as
        // the check after the second launch relies on.
        Dialog privacy = dialogWith(R.id.agree);
        assertTrue(privacy.isShowing());

        // Pressing agree before the box is ticked must only raise the reminder toast and leave the
        // dialog open.
        privacy.findViewById(R.id.agree).performClick();
        waitFor(() -> "请勾选用户协议和隐私政策".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.user_agreement_layout).performClick();
        // The agreement row only records an intent under Robolectric, so the test builds
        // AgreementActivity from that intent itself and waits for its loaded text.
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        TextView content = page.findViewById(R.id.content);
        waitFor(() -> content.getText().toString().contains("用户协议"));

        // Ticking check_btn first is what lets the second agree close the dialog and make
        // UserHelper.isFrist() true.
        privacy.findViewById(R.id.check_btn).performClick();
        privacy.findViewById(R.id.agree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(UserHelper.isFrist());

        // Forgets the dialogs seen so far, so the lookup after the second launch can only find a
        // consent dialog from that launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(dialogWith(R.id.agree));
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialogWith(R.id.cal).findViewById(R.id.cal).performClick();
        assertTrue(main.isFinishing());
        // Cancelling finishes the activity and leaves UserHelper.isFrist() false.
        assertFalse(UserHelper.isFrist());
    }

    @Test
    public void updateDownloadsTheNewVersionAndRefusesAForeignPackage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears only after the version check replies, so the test waits for it
        // instead of expecting it right after setup.
        waitFor(() -> dialogWith(R.id.determine) != null);
        Dialog update = dialogWith(R.id.determine);
        TextView notes = update.findViewById(R.id.content);
        // The release notes are expected as numbered lines; two items give text of the form
        // "1：…\n2：…".
        assertTrue(notes.getText().toString().startsWith("1："));
        assertTrue(notes.getText().toString().contains("\n2："));

        // Marks external storage as mounted before confirming, since the download lands in the
        // app's external Documents dir that the wait below expects to be empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update.findViewById(R.id.determine).performClick();
        TextView progress = dialogWith(R.id.progress_text).findViewById(R.id.progress_text);
        File dir = main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // the served package isn't signed like this app: it is deleted, not offered to the installer
        waitFor(() -> progress.getText().toString().equals("正在更新 已完成:100%") && dir.list().length == 0);
        // No activity was started, so no installer was offered.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeShowsBannersChannelsAndPagesThroughHotGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        RecyclerView channels = main.findViewById(R.id.recycler);
        RecyclerView news = main.findViewById(R.id.goods_recycler);
        RecyclerView hot = main.findViewById(R.id.hot_goods_recycler);
        Db db = TestSupport.server().db;
        // The first hot-goods page holds 4 items; a load-more brings one more, giving 5, and a
        // further load-more finds nothing.
        waitFor(() -> banner.getAdapter() != null && channels.getAdapter().getItemCount() > 0
                && news.getAdapter().getItemCount() > 0 && hot.getAdapter().getItemCount() == 4);
        assertEquals(db.banners.size(), banner.getRealCount());
        assertEquals(db.channels.size(), channels.getAdapter().getItemCount());

        SmartRefreshLayout more = main.findViewById(R.id.refreshLayout);
        more.autoLoadMore();
        waitFor(() -> hot.getAdapter().getItemCount() == 5 && more.getState() == RefreshState.None);
        // A second load-more is still accepted, but the footer switches to the library's
        // nothing-more text and the count stays 5.
        assertTrue(more.autoLoadMore());
        TextView footer = more.getRefreshFooter().getView().findViewById(ClassicsFooter.ID_TEXT_TITLE);
        waitFor(() -> footer.getText().toString().equals(main.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)));
        assertEquals(5, hot.getAdapter().getItemCount());

        SmartRefreshLayout top = main.findViewById(R.id.refreshLayout_top);
        // A pull-to-refresh resets the hot list to the first page of 4, and the next load-more
        // fetches the second page again to reach 5, so paging restarts from the top.
        top.autoRefresh();
        waitFor(() -> top.getState() == RefreshState.None && hot.getAdapter().getItemCount() == 4);
        more.autoLoadMore();
        waitFor(() -> hot.getAdapter().getItemCount() == 5 && more.getState() == RefreshState.None);
    }

    @Test
    public void homeEndsRefreshAndLoadMoreOnFailuresAndShowsTheListsItsTapsRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = main.findViewById(R.id.goods_recycler);
        RecyclerView hot = main.findViewById(R.id.hot_goods_recycler);
        waitFor(() -> news.getAdapter().getItemCount() > 0 && hot.getAdapter().getItemCount() == 4);
        SmartRefreshLayout top = main.findViewById(R.id.refreshLayout_top);
        SmartRefreshLayout more = main.findViewById(R.id.refreshLayout);
        Server server = TestSupport.server();
        try {
            // A failing page request must still end the load-more with a toast and add no items.
            server.failing.add(GOODS);
            settle(more::autoLoadMore, more);
            server.failing.remove(GOODS);
            // the failed page is asked for again
            more.autoLoadMore();
            waitFor(() -> hot.getAdapter().getItemCount() == 5 && more.getState() == RefreshState.None);
            server.failing.add(GOODS);
            // After a failing refresh and then a refused one, both the news and hot lists are
            // expected to be empty.
            settle(top::autoRefresh, top);
            server.failing.remove(GOODS);
            server.refusing.add(GOODS);
            settle(top::autoRefresh, top);
        } finally {
            server.failing.remove(GOODS);
            server.refusing.remove(GOODS);
        }
        assertEquals(0, news.getAdapter().getItemCount());
        assertEquals(0, hot.getAdapter().getItemCount());
    }

    @Test
    public void homeRepliesAfterItsViewIsGoneAreDropped() {
        FragmentManager fragments = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();
        // A new HomeFragment is added and removed, and replies arriving after its view is gone are
        // expected to show no toast.
        assertEquals(0, TestSupport.toastsAfterRemoving(fragments, new HomeFragment()));
    }

    /**
     * Path of the goods list request, used as the key in the server's failing and refusing sets.
     */
    private static final String GOODS = "/app/goods/list";

    /** Starts a refresh or load-more and waits until a reply's toast came and the layout is back at rest. */
    private static void settle(Runnable start, SmartRefreshLayout layout) {
        // The count is taken before starting, so a toast shown earlier cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        start.run();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && layout.getState() == RefreshState.None);
    }

}
