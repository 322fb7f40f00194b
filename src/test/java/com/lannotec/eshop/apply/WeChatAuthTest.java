package com.lannotec.eshop.apply;

import static com.lannotec.eshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

    private static final String WX_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private Application app;
    private Db.User user;
    private StoreApi store;

    @Before
    public void setUp() {
        store = TestSupport.server().store;
        app = RuntimeEnvironment.getApplication();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
        UserHelper.type = 0;
    }

    @Test
    public void storeScreenRequestsAuthAndTheCodeBindsTheOpenId() {
        installWeChat();
        StoreApplyForActivity activity = Robolectric.buildActivity(StoreApplyForActivity.class).setup().get();
        activity.findViewById(R.id.wx_btn).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(WxData.SCOPE, request.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals(1, UserHelper.type);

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
        waitFor(() -> "请选择代理类型".equals(ShadowToast.getTextOfLatestToast()));
        agency.findViewById(R.id.tv1).performClick();
        agency.findViewById(R.id.wx_btn).performClick();
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        installWeChat();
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
        TextView city = respond(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", city.getText().toString());
        assertNull(store.openIds.get("cityUserAgency:" + user.id));
    }

    /** WeChat's answer to the authorisation, sent the way WeChat sends it; the result screen's text. */
    private TextView respond(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WxData.STATE;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=" + WxData.WEIXIN_APP_ID;
        args.bundle = extras;
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        MMessageActV2.send(app, args);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get().findViewById(R.id.text);
    }

    private void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature(WX_SIGNATURE)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        shadowOf(app.getPackageManager()).installPackage(wx);
    }
}
