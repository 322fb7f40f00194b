package com.lannotec.eshop.Bean;

/**
 * Sign-in state for the current user.
 */
public class SignInfoBean {

    public String remainAmount;//未完成总积分
    /**
     * Compare as an int: 0 means not signed today and 1 means signed.
     */
    public int sign;//是否签到 0没签 1已签
    public int day;//连续签到天数
    public double integral;//签到可以获取积分

}
