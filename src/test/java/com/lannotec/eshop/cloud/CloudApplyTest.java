/*
 * Covers the cloud-merchant application screen. open() starts it with isCloudStore and isStore
 * extras, and a choice dialog then picks the online route (a 100-token fee) or the offline route
 * (a form). The offline test fills the form in the order the screen needs: region wheels, parent
 * store, text fields, logo upload including refused and failed attempts, an Alipay bind attempt,
 * then submit. It then reopens the screen in its in-review state. Results are checked in the
 * server's Db maps and in the user record. The text, toast and row helpers are shared with
 * CloudStoreTest.
 */
package com.lannotec.eshop.cloud;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.StoreCloudApplyForActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.Db;

/** J43: applying to become a cloud merchant, online in one step or offline with the form. */
@RunWith(RobolectricTestRunner.class)
public class CloudApplyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Static state lives for the whole JVM, so before each test two static long fields are set
        // to Long.MIN_VALUE / 2 and the selector providers are reset.
        Class.forName("com.alipay.sdk.m.y.c").getField("b").setLong(null, Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        SelectorProviders.getInstance().reset();
    }

    @Test
    public void offlineApplicationIsRecordedAndShownWhenReopened() throws Exception {
        Db db = TestSupport.server().db;
        Db.User user = applicant(300);
        // open(0, 0) shows the choice dialog; tv_cancel takes the offline route here, while tv_com
        // takes the online route in the other test.
        StoreCloudApplyForActivity apply = open(0, 0);
        Dialog choice = dialogWith(R.id.tv_cancel);
        assertEquals("是否申请成为线上云商", text(choice, R.id.title));
        choice.findViewById(R.id.tv_cancel).performClick();
        // Picking offline both creates the cloud-store record on the server and shows 100.0 in
        // pass; both happen asynchronously, so the test waits for both.
        waitFor(() -> "100.0".equals(text(apply, R.id.pass)) && db.cloudStores.containsKey(user.id));

        apply.findViewById(R.id.privacy).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Collects the wheel dialog's views in tree order; views() does not descend into a
        // NumberPicker, so its inner children are left out.
        List<View> views = views(wheel.getWindow().getDecorView(), new ArrayList<>());
        String[] region = {"广东省", "深圳市", "南山区"};
        // picker counts the NumberPickers in tree order, so the first wheel gets the province, the
        // second the city and the third the district.
        int picker = 0;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                NumberPicker wheelOf = (NumberPicker) view;
                int at = Arrays.asList(wheelOf.getDisplayedValues()).indexOf(region[picker++]);
                // Calls setValueInternal reflectively with notify set to true, so change listeners
                // run and each later wheel is reloaded for the earlier choice before its values
                // are searched.
                ReflectionHelpers.callInstanceMethod(wheelOf, "setValueInternal",
                        ClassParameter.from(int.class, at), ClassParameter.from(boolean.class, true));
            }
        }
        // Clicks every text view labelled 确定 to confirm the region.
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        // The three chosen names are joined into one string on the screen.
        assertEquals("广东省深圳市南山区", text(apply, R.id.privacy));

        apply.findViewById(R.id.fStoreName).performClick();
        waitFor(() -> dialogWith(R.id.listView) != null);
        RecyclerView stores = dialogWith(R.id.listView).findViewById(R.id.listView);
        // Four parent stores are offered; row 0 is the one later stored as supperStoreId "101".
        assertEquals(4, stores.getAdapter().getItemCount());
        row(stores, 0).performClick();
        assertEquals("优选便利店(科技园店)", text(apply, R.id.fStoreName));

        type(apply, R.id.storeName, "王五云店");
        type(apply, R.id.linkAddress, "科技园南区1栋");
        type(apply, R.id.linkMobile, user.mobile);
        type(apply, R.id.real_name, "王五");
        type(apply, R.id.id_card, "440305199001011234");
        type(apply, R.id.zfb_number, "wangwu@alipay.example");

        File logo = File.createTempFile("logo", ".jpg");
        // A tiny file that only begins and ends with the JPEG start and end markers, enough to
        // upload as image/jpeg.
        Files.write(logo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        apply.findViewById(R.id.add_img).performClick();
        LocalMedia media = LocalMedia.generateLocalMedia(logo.toURI().toString(), "image/jpeg");
        media.setRealPath(logo.getPath());
        // The picker UI is bypassed, and its result callback is invoked directly with the temp
        // file as the picked media.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        // The loading dialog that holds tv_text closes once the upload ends.
        waitFor(() -> !dialogWith(R.id.tv_text).isShowing());
        // After the successful upload, two more picks hit a refused and then a failing upload
        // path; each must still close the loader and toast.
        lostUpload(media, TestSupport.server().refusing, "服务繁忙，请稍后再试");
        lostUpload(media, TestSupport.server().failing, "上传失败");

        // With the form filled, the Alipay bind button ends in the busy toast here; submission
        // below does not depend on it.
        apply.findViewById(R.id.zfb_btn).performClick();
        waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        apply.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "已提交授权".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        Map<String, Object> store = db.cloudStores.get(user.id);
        assertEquals(0, store.get("auditStatus"));
        assertEquals("王五云店", store.get("storeName"));
        // The district picked on the wheels is stored as areaCode 440305.
        assertEquals("440305", store.get("areaCode"));
        assertEquals("101", store.get("supperStoreId"));
        // Only the last path segment of storeLogo is compared, and it must name a stored file.
        assertTrue(db.files.containsKey(((String) store.get("storeLogo")).replaceAll(".*/", "")));
        assertEquals("2", user.isCloudStore);
        // The tokens fall from 300 to 200, the 100 fee shown in pass.
        assertEquals(Db.money(200), user.tokenValue);

        // open(2, 0) reopens the screen with the stored fields, an in-review dialog, a locked form
        // and a hidden submit button.
        StoreCloudApplyForActivity again = open(2, 0);
        waitFor(() -> "王五云店".equals(text(again, R.id.storeName)));
        assertEquals("您的云商正在审核！", text(dialogWith(R.id.tv_com), R.id.text));
        assertEquals("优选便利店(科技园店)", text(again, R.id.fStoreName));
        assertFalse(again.findViewById(R.id.storeName).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void onlineApplicationTakesTheFeeOnce() {
        // 50 tokens are below the 100 fee, so the online choice is refused and the user stays at
        // "0".
        Db.User poor = applicant(50);
        StoreCloudApplyForActivity refused = open(0, 0);
        dialogWith(R.id.tv_com).findViewById(R.id.tv_com).performClick();
        waitFor(() -> "通证不足，需要100.00通证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertEquals("0", poor.isCloudStore);

        Db.User user = applicant(300);
        StoreCloudApplyForActivity apply = open(0, 0);
        dialogWith(R.id.tv_com).findViewById(R.id.tv_com).performClick();
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        assertEquals("1", user.isCloudStore);
        assertEquals(Db.money(200), user.tokenValue);

        // An existing online merchant, opened with (1, 1), is offered the offline upgrade and sees
        // 0.0 in pass instead of 100.0.
        StoreCloudApplyForActivity upgrade = open(1, 1);
        Dialog offer = dialogWith(R.id.tv_com);
        assertEquals("您已经是线上云商，是否申请线下云商", text(offer, R.id.text));
        waitFor(() -> "0.0".equals(text(upgrade, R.id.pass)));
        upgrade.findViewById(R.id.zfb_btn).performClick();
        // The check against an empty form runs at once, so toast() drains the looper instead of
        // polling.
        assertEquals("请您输入真实姓名", toast());
    }

    /**
     * A new, logged-in user holding the given number of tokens.
     */
    private static Db.User applicant(int tokens) {
        Db.User user = TestSupport.newUser();
        user.tokenValue = Db.money(tokens);
        TestSupport.login(user.mobile);
        return user;
    }

    /** Picks the logo again while these stand-in paths refuse or fail its upload: the loader closes with a toast. */
    private static void lostUpload(LocalMedia media, Set<String> paths, String toast) {
        // The path stays in the given set only for this attempt; the finally block removes it even
        // when waitFor throws, so later uploads go through.
        paths.add("/jifen/tradeUpload");
        try {
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
            waitFor(() -> !dialogWith(R.id.tv_text).isShowing() && toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            paths.remove("/jifen/tradeUpload");
        }
    }

    private static StoreCloudApplyForActivity open(int isCloudStore, int isStore) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreCloudApplyForActivity.class)
                .putExtra("isCloudStore", isCloudStore).putExtra("isStore", isStore);
        return Robolectric.buildActivity(StoreCloudApplyForActivity.class, intent).setup().get();
    }

    /**
     * Accepts a Dialog, a View or an Activity; any other holder fails with a ClassCastException.
     */
    static String text(Object holder, int id) {
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id)
                : holder instanceof View ? ((View) holder).findViewById(id) : ((android.app.Activity) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first and parent first, appending to into and returning it; a NumberPicker is added
     * but its children are not.
     */
    private static List<View> views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Drains posted main-thread work before reading, for toasts raised without a network round
     * trip.
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Measures and lays out the list at an exact 1080 by 4000 size so view holders are bound. A
     * position outside what fits gets no holder, and itemView then throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
