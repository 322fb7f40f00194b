package com.lannotec.eshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lannotec.eshop.Bean.UserInfo;
import com.lannotec.eshop.helper.UserHelper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import standin.Db;
import standin.Server;

/**
 * Starts the server stand-in once per test JVM and points the app at it, pumps the main looper
 * until a reply has arrived, and signs a seeded user in.
 */
public final class TestSupport {

    private static Server server;

    private TestSupport() {
    }

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the reply");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The latest shown dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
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
        UserHelper.commitUserInfo(db.issueToken(user), true);
        UserHelper.userInfo = Server.GSON.fromJson(Server.GSON.toJson(user), UserInfo.class);
        return user;
    }
}
