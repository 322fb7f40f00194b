/*
 * Receives WeChat SDK callbacks and completes a login with the returned authorization code.
 * onCreate and onNewIntent pass the intent to handleIntent, which calls onReq or onResp on this
 * activity; onReq just closes it. onResp shows an icon from errCode and, on success, sends the
 * code to one of three server calls picked by UserHelper.type. Each of those calls then overwrites
 * the icon and text with the server's verdict, and the close button is wired for every response.
 */
package com.lannotec.eshop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.databinding.ActivityWxEntryBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseReturnBean;

import rx.Observer;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI mWeixinAPI;
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private ActivityWxEntryBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding=ActivityWxEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mWeixinAPI = WXAPIFactory.createWXAPI(this, WxData.WEIXIN_APP_ID, true);
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent when this instance is
        // reused.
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
        //授权
        binding.icon.setImageResource(resp.errCode==0?R.mipmap.pay_secess_icon:R.mipmap.pay_error_icon);
        if (resp.errCode == 0){
            // Success responses are taken to be SendAuth.Resp, whose code is forwarded to the
            // server.
            String accessCode = ((SendAuth.Resp)resp).code;
            // Type 1 goes to StoreHttpEngine.getWeChatOpenId and 0 goes to
            // HttpEngine.getWeChatOpenId. Any other value, e.g. 2, goes to
            // StoreHttpEngine.WeChatOpenId with that type passed on.
            if(UserHelper.type==1)getStoreWeChatOpenId(accessCode);
            else if (UserHelper.type==0)getWeChatOpenId(accessCode);
            else WeChatOpenId(UserHelper.type,accessCode);
        }
        // Set for failures too, so the user can close the screen whatever the result.
        binding.btn.setOnClickListener(v -> {
            finish();
        });
    }

/**
 * Success here means bean.code 0; any other code shows the server's msg with the error icon.
 */
private void getWeChatOpenId(String code){
    HttpEngine.getWeChatOpenId(code, new Observer<BaseReturnBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Any error from the call shows a fixed failure text instead of a server message.
            binding.icon.setImageResource(R.mipmap.pay_error_icon);
            binding.text.setText("授权失败");
        }

        @Override
        public void onNext(BaseReturnBean bean) {
            binding.icon.setImageResource(bean.code==0?R.mipmap.pay_secess_icon:R.mipmap.pay_error_icon);
            binding.text.setText(bean.code==0?"授权成功":bean.msg);
        }
    });
}


/**
 * Unlike getWeChatOpenId, this StoreHttpEngine path counts bean.code 200 as success.
 */
private void getStoreWeChatOpenId(String code){
    StoreHttpEngine.getWeChatOpenId(code, new Observer<BaseReturnBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            binding.icon.setImageResource(R.mipmap.pay_error_icon);
            binding.text.setText("授权失败");
        }

        @Override
        public void onNext(BaseReturnBean bean) {
            binding.icon.setImageResource(bean.code==200?R.mipmap.pay_secess_icon:R.mipmap.pay_error_icon);
            binding.text.setText(bean.code==200?"授权成功":bean.msg);
        }
    });
}

private void WeChatOpenId(int type,String code){
    // Same 200 success rule as getStoreWeChatOpenId; the type is forwarded unchanged, so the
    // server sees the UserHelper.type value.
    StoreHttpEngine.WeChatOpenId(type,code, new Observer<BaseReturnBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            binding.icon.setImageResource(R.mipmap.pay_error_icon);
            binding.text.setText("授权失败");
        }

        @Override
        public void onNext(BaseReturnBean bean) {
            binding.icon.setImageResource(bean.code==200?R.mipmap.pay_secess_icon:R.mipmap.pay_error_icon);
            binding.text.setText(bean.code==200?"授权成功":bean.msg);
        }
    });
}
}
