/*
 * Tests the offline store application for a signed-in fresh user. Pictures are picked by calling
 * the picture selector's result listener directly, in place of the gallery screen. Each upload is
 * awaited until its loader closes, and the server's refusing and failing sets make chosen uploads
 * fail. The region comes from the wheel dialog. The submit must store an application in StoreApi
 * whose picture URLs point at files in db.files with the picked bytes. Reopening with an
 * application pending shows the audit notice and locks the form.
 */
package com.lannotec.eshop.apply;

import static com.lannotec.eshop.TestSupport.dialogWith;
import static com.lannotec.eshop.TestSupport.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.StoreApplyForActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.StoreApi;

/** J42: applying for an offline store. */
@RunWith(RobolectricTestRunner.class)
public class StoreApplyForTest {

    private Db.User user;
    private StoreApi store;

    @Before
    public void setUp() throws Exception {
        // StoreApi keeps the Alipay checks and the applications, keyed by user id.
        store = TestSupport.server().store;
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        Class.forName("com.alipay.sdk.m.y.c").getField("b").setLong(null, Long.MIN_VALUE / 2);
        // The selector is reset so that its config, with its result listener, comes only from this
        // test's clicks.
        SelectorProviders.getInstance().reset();
    }

    @Test
    public void applyWithPicturesRegionAndAlipayCheck() throws Exception {
        StoreApplyForActivity activity = open();
        // Shows 2000.0, which equals the 2000 that newUser puts in availableIntegral.
        assertEquals("2000.0", text(activity, R.id.pass));
        // A user with no application sees no audit notice.
        assertNull(dialogWith(R.id.tv_com));

        pick(activity, R.id.add_img, "logo");
        // A refused upload shows the busy message, and a failed one shows 上传失败; both must close
        // the loader.
        lostUpload(activity, TestSupport.server().refusing, "服务繁忙，请稍后再试");
        lostUpload(activity, TestSupport.server().failing, "上传失败");
        pick(activity, R.id.add_img1, "licence");
        pick(activity, R.id.add_img2, "front");
        pick(activity, R.id.add_img3, "back");

        activity.findViewById(R.id.privacy).performClick();
        List<View> wheel = views(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((NumberPicker) wheel.stream().filter(v -> v instanceof NumberPicker).skip(2).findFirst().get()).setValue(1);
        wheel.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()))
                .findFirst().get().performClick();
        assertEquals("湖南省郴州市苏仙区", text(activity, R.id.privacy));

        type(activity, R.id.real_name, "王五");
        type(activity, R.id.id_card, "440305199001011234");
        type(activity, R.id.zfb_number, "wangwu@example.com");
        activity.findViewById(R.id.zfb_btn).performClick();
        waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> check = store.verifications.values().stream()
                .filter(v -> v.get("userId").equals(user.id)).findFirst().get();
        assertEquals("offlineStore", check.get("route"));
        assertEquals("wangwu@example.com", check.get("zfbAccount"));
        assertEquals("440305199001011234", check.get("idCard"));
        assertEquals("王五", check.get("realName"));
        // The check is sent without any authCode.
        assertNull(check.get("authCode"));

        type(activity, R.id.storeName, "五号便利店");
        type(activity, R.id.linkAddress, "苏仙区一号路");
        type(activity, R.id.linkMobile, "13700000001");
        activity.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "提交申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        Map<String, Object> audit = store.applications.get(user.id);
        assertEquals(0, audit.get("auditStatus"));
        assertEquals("五号便利店", audit.get("storeName"));
        // The three region fields hold the names, which joined must give the text the picker
        // showed.
        assertEquals("湖南省郴州市苏仙区", "" + audit.get("provinceCode") + audit.get("cityCode") + audit.get("areaCode"));
        assertEquals("wangwu@example.com", audit.get("aliPayAccount"));
        // Each picture's stored bytes are the content string written at pick time, so the string
        // shows which picture went where.
        assertEquals("logo", uploaded(audit.get("storeLogo")));
        assertEquals("licence", uploaded(audit.get("businessLicense")));
        assertEquals("front", uploaded(audit.get("legalPersonIdCardFront")));
        assertEquals("back", uploaded(audit.get("legalPersonIdCardOpposite")));
    }

    @Test
    public void emptyFieldsBadIdCardAndPendingApplication() {
        StoreApplyForActivity activity = open();
        // Submit checks name, then address, then phone, stopping at the first one missing.
        expectToast(activity, R.id.submit_btn, "请您输入店铺名称");
        type(activity, R.id.storeName, "六号便利店");
        expectToast(activity, R.id.submit_btn, "请您输入联系地址");
        type(activity, R.id.linkAddress, "岳麓区二号路");
        expectToast(activity, R.id.submit_btn, "请您输入联系电话");
        // The Alipay check asks for real name, then account, then ID number, and then checks the
        // ID format.
        expectToast(activity, R.id.zfb_btn, "请您输入真实姓名");
        type(activity, R.id.real_name, "王五");
        expectToast(activity, R.id.zfb_btn, "请您输入支付宝账号");
        type(activity, R.id.zfb_number, "wangwu@example.com");
        expectToast(activity, R.id.zfb_btn, "请您输入身份证号码");
        type(activity, R.id.id_card, "12345");
        expectToast(activity, R.id.zfb_btn, "身份证号码格式不正确");
        // No failed check has stored an application.
        assertNull(store.applications.get(user.id));

        type(activity, R.id.linkMobile, "13700000002");
        expectToast(activity, R.id.submit_btn, "提交申请成功");
        activity = open();
        // With an application pending, reopening shows a notice that it is under review.
        waitFor(() -> dialogWith(R.id.tv_com) != null);
        assertEquals("您的线下店铺正在审核！", ((TextView) dialogWith(R.id.tv_com).findViewById(R.id.text)).getText().toString());
        assertEquals("0.0", text(activity, R.id.pass));
        assertEquals("六号便利店", text(activity, R.id.storeName));
        // The pending application's values are shown read-only, and the submit and picture buttons
        // are hidden.
        assertFalse(activity.findViewById(R.id.storeName).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_img).getVisibility());
    }

    private StoreApplyForActivity open() {
        StoreApplyForActivity activity = Robolectric.buildActivity(StoreApplyForActivity.class).setup().get();
        // The points field starts as 0.00; any other text means the server's reply has been shown.
        waitFor(() -> !text(activity, R.id.pass).equals("0.00"));
        return activity;
    }

    /** Picks one picture through the gallery as the picker hands it on, and waits for its upload. */
    private void pick(StoreApplyForActivity activity, int button, String content) throws Exception {
        // The picker drops a click that comes too soon after the previous one. Moving its last
        // click time far into the past lets every pick through, and half of Long.MIN_VALUE keeps
        // the current time minus it inside the long range.
        Field guard = DoubleUtils.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        guard.setLong(null, Long.MIN_VALUE / 2);
        activity.findViewById(button).performClick();
        // The click must open the selector's gallery screen; the test checks the intent but does
        // not run that screen.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        File file = new File(activity.getCacheDir(), content + ".jpg");
        // Writes the name itself as the file bytes, so uploaded() can later tell the pictures
        // apart.
        Files.write(file.toPath(), content.getBytes(UTF_8));
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/jpeg");
        media.setRealPath(file.getPath());
        // Hands the picked file to the listener the click registered, as the gallery would on
        // confirm.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        // Waits for the upload loader, the dialog holding tv_text, to close; if no such dialog was
        // shown this throws.
        waitFor(() -> !dialogWith(R.id.tv_text).isShowing());
    }

    /** A pick whose upload these stand-in paths refuse or fail: the loader closes with a toast. */
    private void lostUpload(StoreApplyForActivity activity, Set<String> paths, String toast) throws Exception {
        // The path is removed in finally, so later picks upload normally even if this one fails.
        paths.add("/jifen/tradeUpload");
        try {
            pick(activity, R.id.add_img, "lost");
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            paths.remove("/jifen/tradeUpload");
        }
    }

    private String uploaded(Object url) {
        // Keeps what follows the last slash, so a URL ending /a/b.jpg gives b.jpg, the key under
        // which db.files holds the bytes.
        String name = String.valueOf(url).substring(String.valueOf(url).lastIndexOf('/') + 1);
        return new String(TestSupport.server().db.files.get(name), UTF_8);
    }

    private void expectToast(Activity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<View> views(View view) {
        // Lists the view and then, depth first, every view below it.
        List<View> all = new ArrayList<>(Collections.singletonList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text as a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
