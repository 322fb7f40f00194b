/*
 * Holds a static WeChat SDK handle for starting login and payment. initWx must run first: it
 * stores the context and creates and registers api. loginWx and payWx check that initWx ran and
 * that WeChat is installed, showing a toast and returning if not, and then send a SendAuth.Req or
 * a PayReq.
 */
package com.lannotec.eshop.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.unit.MyToast;

public class WxLogin {
    public static IWXAPI api;
    public static Context  mContext;


    /**
     * 初始化微信
     * */
    public static void initWx(Context ctx){
        // mContext doubles as the initialized flag that loginWx and payWx test.
        mContext=ctx;
        api= WXAPIFactory.createWXAPI(mContext, WxData.WEIXIN_APP_ID, true);
        // 将该app注册到微信
        api.registerApp(WxData.WEIXIN_APP_ID);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        // 将应用的appId注册到微信
        api.registerApp(WxData.WEIXIN_APP_ID);

    }
    /**
     * 发送登录请求
     * */
    public static void loginWx(){
        // initWx sets mContext and api together, so passing this check means api was assigned
        // before the next branch calls it.
        if(mContext==null){
            MyToast.show("你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法");
            return;
        }else if (!api.isWXAppInstalled()){
            MyToast.show("您还未安装微信客户端");
            return;
        }else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = WxData.SCOPE;
            req.state = WxData.STATE;
            api.sendReq(req);
        }
    }


    /**
     * 发送支付请求
     * */

    public static void payWx(WxPayBean info ){

        //调起微信支付
        if(mContext==null){
            MyToast.show("你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法");
            return;
        } else if (!api.isWXAppInstalled()){
            MyToast.show("您还未安装微信客户端");
            return;
        }else  {
            PayReq req = new PayReq();
            // Every field is copied unchanged from the server's WxPayBean; the sign was computed
            // over them, so none can be altered here.
            req.appId = info.appid; //请填入服务器返回的appId
            req.partnerId = info.partnerId; //请填入服务器返回的商户id
            req.prepayId = info.prepayId; //请填入服务器返回的预支付id
            req.packageValue = info.packageValue; //请填入服务器返回的packageValue （通常为Sign=WXPay）
            req.nonceStr = info.noncestr; //请填入服务器返回的nonceStr
            req.timeStamp = info.timestamp; //请填入服务器返回的timestamp
            req.sign = info.sign; //请填入服务器返回的sign
            api.sendReq(req);
        }

    }

}
