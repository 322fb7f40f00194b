/*
 * Plain holder of seven string payment fields, including a prepay id and a sign.
 */
package com.lannotec.eshop.Bean;

public class WxPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

}
