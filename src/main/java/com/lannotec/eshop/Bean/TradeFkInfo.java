package com.lannotec.eshop.Bean;

/**
 * Payout account details for a user, either a bank card or zfbNum.
 */
public class TradeFkInfo {
    public String userId;
    public String bankName;//银行名称
    public String bankNum;//银行卡号
    public String nameTrue;//姓名
    public String bankNameTrue;//开户行 联动之前
    public String zfbNum;
    public String userMobile;//真实手机号（非登录的手机号）
    public String bankMobile;//银行卡绑定手机号

}
