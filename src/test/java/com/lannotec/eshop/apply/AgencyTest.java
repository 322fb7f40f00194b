/*
 * Tests the agent application screen for a signed-in fresh user. The screen offers two types: tv1
 * and tv2. The test picks a type, fills or leaves out the Alipay fields, and submits. It then
 * reads StoreApi's recorded verifications and agencies, plus the user's isAgency, to check what
 * the server stored. Reopening the screen must select the stored type again, and a second
 * application is refused.
 */
package com.lannotec.eshop.apply;

import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.AddAgencyDetalActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.StoreApi;

/** J46: becoming an area or city agent. */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

    private Db.User user;
    private StoreApi store;

    @Before
    public void setUp() throws Exception {
        // StoreApi records the Alipay checks and the agency stored for each user id.
        store = TestSupport.server().store;
        // Each test gets its own user, because both tests store an agency and a user may hold only
        // one.
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        Class.forName("com.alipay.sdk.m.y.c").getField("b").setLong(null, Long.MIN_VALUE / 2);
    }

    @Test
    public void cityAgentChecksAlipayAndConfirms() {
        AddAgencyDetalActivity activity = Robolectric.buildActivity(AddAgencyDetalActivity.class).setup().get();
        activity.findViewById(R.id.tv2).performClick();
        type(activity, R.id.real_name, "王五");
        type(activity, R.id.id_card, "440305199001011234");
        type(activity, R.id.zfb_number, "wangwu@example.com");
        // The Alipay check comes back as busy, yet the server has still recorded the request with
        // the typed fields, and the status stays 未授权.
        expectToast(activity, R.id.zfb_btn, "系统繁忙，请稍后再试");
        Map<String, String> check = store.verifications.values().stream()
                .filter(v -> v.get("userId").equals(user.id)).findFirst().get();
        assertEquals("cityUserAgency", check.get("route"));
        assertEquals("wangwu@example.com", check.get("zfbAccount"));
        assertEquals("440305199001011234", check.get("idCard"));
        assertEquals("王五", check.get("realName"));
        assertEquals("未授权", ((TextView) activity.findViewById(R.id.zfb_tv)).getText().toString());

        expectToast(activity, R.id.submit_btn, "提交成功");
        assertTrue(activity.isFinishing());
        // Type tv2 is stored as "1", and the user's isAgency becomes "1".
        assertEquals("1", store.agencies.get(user.id));
        assertEquals("1", user.isAgency);

        AddAgencyDetalActivity again = Robolectric.buildActivity(AddAgencyDetalActivity.class).setup().get();
        // Waits until the reopened screen has loaded the stored type and marked tv2 as chosen.
        waitFor(() -> chosen(again, R.id.tv2));
        assertFalse(chosen(again, R.id.tv1));
    }

    @Test
    public void typeAndFieldsRequiredAndOneAgencyPerUser() {
        AddAgencyDetalActivity activity = Robolectric.buildActivity(AddAgencyDetalActivity.class).setup().get();
        expectToast(activity, R.id.zfb_btn, "请选择代理类型");
        // The same toast text is expected next, so it is cleared first; otherwise the old toast
        // would match at once.
        ShadowToast.reset();
        expectToast(activity, R.id.submit_btn, "请选择代理类型");
        activity.findViewById(R.id.tv1).performClick();
        // Once a type is chosen, the Alipay check first asks for the real name.
        expectToast(activity, R.id.zfb_btn, "请您输入真实姓名");
        assertNull(store.agencies.get(user.id));

        // Type tv1 is submitted with none of the Alipay fields filled, and it is still accepted.
        expectToast(activity, R.id.submit_btn, "提交成功");
        assertEquals("0", store.agencies.get(user.id));
        // Type tv1 is stored as "0", yet it sets isAgency to "2".
        assertEquals("2", user.isAgency);
        AddAgencyDetalActivity again = Robolectric.buildActivity(AddAgencyDetalActivity.class).setup().get();
        waitFor(() -> chosen(again, R.id.tv1));
        again.findViewById(R.id.tv2).performClick();
        // With one agency already stored, picking the other type is refused, and the stored value
        // stays "0".
        expectToast(again, R.id.submit_btn, "您已是区域代理");
        assertEquals("0", store.agencies.get(user.id));
    }

    private static boolean chosen(Activity activity, int id) {
        // A type counts as chosen when its background was created from the fillet_16_orange
        // drawable.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.fillet_16_orange;
    }

    private static void expectToast(Activity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        // Matches only the latest toast, as LoginTest.toast does.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
