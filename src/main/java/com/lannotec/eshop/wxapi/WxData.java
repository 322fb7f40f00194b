package com.lannotec.eshop.wxapi;

/**
 * WeChat credentials and login request parameters shared by the login and pay code.
 */
public class WxData {
    /*
     * TODO:替换成自己的AppID，AppSecret
     */
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";//填上自己申请到的 Appi Id
    /**
     * The secret that goes with WEIXIN_APP_ID; it must match the registered application.
     */
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";//appSecret

    //创建用于登陆操作的ID和随机数
    public static final String SCOPE = "snsapi_userinfo";//固定写法
    /**
     * Sent as the state of the login request.
     */
    public static final String STATE = "wechat_sdk_demo_test_neng";//随便写
}
