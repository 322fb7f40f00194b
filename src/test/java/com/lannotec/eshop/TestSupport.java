package com.lannotec.eshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannotec.eshop.Bean.UserInfo;
import com.lannotec.eshop.helper.UserHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.Server;

/**
 * Starts the server stand-in once per test JVM and points the app at it, pumps the main looper
 * until a reply has arrived, and signs a seeded user in.
 */
public final class TestSupport {

    /**
     * Certificate that the fake WeChat package carries as its signature; Signature takes it as a
     * hex string of the encoded bytes.
     */
    private static final String WX_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";


    /**
     * Shared by every test in the JVM; created on first use and never stopped here.
     */
    private static Server server;

    private TestSupport() {
    }

    /**
     * Synchronized so two callers cannot both see null and start two servers.
     */
    public static synchronized Server server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; the bound URL is read back from the
                // server below.
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only after the start, so the property always holds the URL of the port actually
            // bound.
            System.setProperty("eshop.server", server.url());
        } else {
            // lets replies still on their way to the previous test's screens arrive before this test
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
        }
        return server;
    }

    /** Runs the main looper, its clock following real time, until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advances the looper clock 20 ms and runs whatever falls due, so posted callbacks and
            // delayed timers fire while the server threads work in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the reply");
            }
            try {
                // A real sleep, so background threads get wall-clock time to answer between looper
                // steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The latest shown dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest, so a later dialog with the same id wins; dialogs already
        // dismissed stay in this list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * A new user of the stand-in (password 123456, real name verified, 1000 balance, 2000 points,
     * 5000 quota), for a test that changes a user's state.
     */
    public static Db.User newUser() {
        Db db = server().db;
        // The id is parsed as an int, so it must be all digits; the phone is 137 plus the id
        // padded to eight digits, e.g. id 42 gives 13700000042.
        String id = db.newId();
        Db.User user = db.user(id, "137" + String.format("%08d", Integer.parseInt(id)), "123456", "用户" + id,
                "王五", "440305199001011234");
        user.balance = Db.money(1000);
        user.availableIntegral = Db.money(2000);
        user.remainAmount = Db.money(5000);
        return user;
    }

    /** Signs in the stand-in's user with this phone number, as a successful login leaves the app. */
    public static Db.User login(String mobile) {
        Db db = server().db;
        Db.User user = db.userOfMobile(mobile);
        // The token is issued straight in the database, with no login request.
        UserHelper.commitUserInfo(db.issueToken(user), true);
        // The JSON round trip maps the server's user onto the app's UserInfo by field name; fields
        // without a match are dropped.
        UserHelper.userInfo = Server.GSON.fromJson(Server.GSON.toJson(user), UserInfo.class);
        return user;
    }

    /** Starts the pull while the server refuses this path; returns once its message shows and the pull has ended. */
    public static void refusedPull(SmartRefreshLayout layout, String path, Runnable pull) {
        // Removed again in finally, so a timed-out wait cannot leave the path refused for later
        // tests that share the server.
        server().refusing.add(path);
        try {
            // Cleared so an earlier toast with the same text cannot satisfy the wait.
            ShadowToast.reset();
            pull.run();
            // Waits for the layout to return to None as well, so the pull has ended and not only
            // shown its message.
            waitFor(() -> "服务繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast())
                    && layout.getState() == RefreshState.None);
        } finally {
            server().refusing.remove(path);
        }
    }

    /** Adds the fragment to these fragments and removes it at once; the toasts its late replies then show. */
    public static int toastsAfterRemoving(FragmentManager fragments, Fragment fragment) {
        // Counted before the add, so toasts from earlier steps are left out.
        int toasts = ShadowToast.shownToastCount();
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragments.beginTransaction().remove(fragment).commitNow();
        // Late replies get a fixed 1.5 s to show a toast; none in that window counts as zero.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        return ShadowToast.shownToastCount() - toasts;
    }

    /** Installs a fake WeChat, so that the app's PayReq is recorded as an Intent to it. */
    public static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature(WX_SIGNATURE)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }
}
