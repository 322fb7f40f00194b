/*
 * Shows the outcome of a WeChat payment and routes the user afterwards. The SDK delivers the
 * result through handleIntent to onResp, which sets the icon and text from errCode. The button
 * then opens the order detail for UserHelper.orderId if one is set, or PayActivity otherwise, and
 * closes this screen.
 */
package com.lannotec.eshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannotec.eshop.R;
import com.lannotec.eshop.databinding.ActivityWxEntryBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.ui.activity.OrderDetailActivity;
import com.lannotec.eshop.ui.activity.PayActivity;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI mWeixinAPI;
    private ActivityWxEntryBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivityWxEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mWeixinAPI = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID, true);
        mWeixinAPI.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq req) {
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        Log.e("-----", "errStr: "+resp.errStr);
        Log.e("-----", "openId: "+resp.openId);
        Log.e("-----", "transaction: "+resp.transaction);
        Log.e("-----", "errCode: "+resp.errCode);
        Log.e("-----", "getType: "+resp.getType());
        Log.e("-----", "checkArgs: "+resp.checkArgs());
        // errCode 0 is success; every other value, including a cancelled payment, shows the
        // failure icon and text.
        binding.icon.setImageResource(resp.errCode==0?R.mipmap.pay_secess_icon:R.mipmap.pay_error_icon);
        binding.text.setText(resp.errCode==0?"支付成功":"支付失败");
        binding.btn.setOnClickListener(v -> {
            if(UserHelper.orderId!=null){
                startActivity(new Intent(this, OrderDetailActivity.class)
                        .putExtra("orderId",UserHelper.orderId));
                // Cleared after use, so a later payment without its own orderId falls back to
                // PayActivity instead of reopening this order.
                UserHelper.orderId=null;
            }else startActivity(new Intent(this, PayActivity.class));
            // Runs after either branch, so this screen does not stay under the activity it opened.
            finish();
        });
    }
}
