/*
 * Drives WeChat authorisation under Robolectric, from the request a screen sends to the answer
 * WeChat returns. A screen's button starts the WeChat package with an auth request. respond() then
 * sends a SendAuth answer through the SDK's message channel and builds WXEntryActivity from the
 * resulting intent; that activity's text view reports the outcome. The static UserHelper.type
 * chooses which record the returned code binds an openId to, and the tests check it in user.openId
 * or in the server's openIds map, keyed "<route>:<userId>". Because that field is static and
 * outlives a test, setUp resets it before each one.
 */
package com.lannotec.eshop.apply;

import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.AddAgencyDetalActivity;
import com.lannotec.eshop.ui.activity.StoreApplyForActivity;
import com.lannotec.eshop.wxapi.WXEntryActivity;
import com.lannotec.eshop.wxapi.WxData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Db;
import standin.StoreApi;

/** J47: WeChat authorisation, its answer bound on the route UserHelper.type names. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAuthTest {


    /**
     * Rebuilt in setUp for every test; store is the server side whose openIds map records each
     * binding.
     */
    private Application app;
    private Db.User user;
    private StoreApi store;

    @Before
    public void setUp() {
        store = TestSupport.server().store;
        app = RuntimeEnvironment.getApplication();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        // The static route carries over from earlier tests, so it is set back to 0; the first
        // respond() in routesByTypeAndRefusals relies on 0 to bind the code to user.openId itself.
        UserHelper.type = 0;
    }

    @Test
    public void storeScreenRequestsAuthAndTheCodeBindsTheOpenId() {
        // WeChat has to look installed, or the click only toasts that the client is missing, as
        // the agency half of the second test shows.
        TestSupport.installWeChat();
        StoreApplyForActivity activity = Robolectric.buildActivity(StoreApplyForActivity.class).setup().get();
        activity.findViewById(R.id.wx_btn).performClick();
        // The started intent targets the WeChat package, and the scope is read from the SDK's own
        // extra key rather than through an SDK helper.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(WxData.SCOPE, request.getStringExtra("_wxapi_sendauth_req_scope"));
        // Pressing the button on the store screen sets the route to 1, and the code is then bound
        // under the "offlineStore" key.
        assertEquals(1, UserHelper.type);

        // The exchange of the code finishes asynchronously, so the test polls the text until it
        // reads 授权成功.
        TextView result = respond(BaseResp.ErrCode.ERR_OK, "code-store");
        waitFor(() -> "授权成功".equals(result.getText().toString()));
        assertNotNull(store.openIds.get("offlineStore:" + user.id));
    }

    @Test
    public void routesByTypeAndRefusals() {
        TextView cloud = respond(BaseResp.ErrCode.ERR_OK, "code-cloud");
        waitFor(() -> "授权成功".equals(cloud.getText().toString()));
        assertNotNull(user.openId);

        AddAgencyDetalActivity agency = Robolectric.buildActivity(AddAgencyDetalActivity.class).setup().get();
        agency.findViewById(R.id.wx_btn).performClick();
        // With no agency type chosen, the button only toasts; tv1 then selects the type that sets
        // route 2, and tv2 the one that sets route 3.
        waitFor(() -> "请选择代理类型".equals(ShadowToast.getTextOfLatestToast()));
        agency.findViewById(R.id.tv1).performClick();
        agency.findViewById(R.id.wx_btn).performClick();
        // WeChat is not yet installed in this test, so the second press stops at the
        // missing-client toast and starts nothing.
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.installWeChat();
        agency.findViewById(R.id.wx_btn).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(2, UserHelper.type);
        TextView area = respond(BaseResp.ErrCode.ERR_OK, "code-area");
        waitFor(() -> "授权成功".equals(area.getText().toString()));
        assertNotNull(store.openIds.get("areaUserAgency:" + user.id));

        agency.findViewById(R.id.tv2).performClick();
        agency.findViewById(R.id.wx_btn).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, UserHelper.type);
        // A cancelled answer carries no code. The text stays empty and no "cityUserAgency" binding
        // is made.
        TextView city = respond(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // There is nothing positive to poll for here, so the main looper is drained once before
        // checking that nothing happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", city.getText().toString());
        assertNull(store.openIds.get("cityUserAgency:" + user.id));
    }

    /** WeChat's answer to the authorisation, sent the way WeChat sends it; the result screen's text. */
    private TextView respond(int errCode, String code) {
        // Sets the fields as WeChat fills them, with state equal to WxData.STATE, and serialises
        // them into a bundle with the SDK's token marker.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WxData.STATE;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Addressed to the app's .wxapi.WXEntryActivity with WeChat's sendresp URI for this app
        // id, so the answer arrives as a real started intent.
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=" + WxData.WEIXIN_APP_ID;
        args.bundle = extras;
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        MMessageActV2.send(app, args);
        // Under Robolectric the send only records the intent. Building the activity from it runs
        // its create path, and the returned view is the one callers poll.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get().findViewById(R.id.text);
    }
}
