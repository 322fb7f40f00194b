package com.lannotec.eshop.Bean;

/**
 * Full profile of a user; nearly all values, including money and points, are strings.
 */
public class UserInfo {


    public String id;//:用户ID
    public String openId;//:微信OpenId
    public String unionId;//:微信unionId
    public String qqOpenId;//:qqOpenId
    public String mpOpenId;//:微信公众号openId
    public String userName;//:用户名称
    public String nickname;//:用户昵称
    public String trueName;//: 真实名字
    public String headImgUrl;//:头像
    public String invitationCode;//邀请码
    public String mobile;//:手机号
    public String gender;//:性别
    public String birthday;//:生日
    public String areaId;//:区县ID
    public String areaName;//区县
    public String provinceName;//省
    public String cityName;//市
    public String address;//:详细地址
    public String email;//:邮箱
    public String registerIp;//:注册时IP
    public String lastLoginIp;//:最近一次登录IP地址
    public String lastLoginTime;//:最近一次登录时间
    public String userLevelId;//:等级id
    public String userLevelName;
    public String integral;//:游戏币
    public String balance;//:用户余额
    public String frozenMoney;//:冻结金额
    public String totalConsumption;//:累计消费金额
    public String amount;//:金额
    public String accumulateIntegral;//:积分
    public String availableIntegral;// 可提现积分
    public String integralToBeReleased;// 待释放积分
    public String accumulateTokenvalue;//:积分
    public String remainAmount;//未完成的积分
    public String hashRate;//云店供货商算力
    public String directPushNum;//直推人数
    public String indirectPushNum;//间接推荐人数
    public String freezingTokenvalue;//:冻结积分
    public String tokenValue;//:可提现积分
    public String registerTime;//:注册时间
    public String isFreeze;//:是否冻结
    public String authTime;//:实名认证时间
    public String wechatNumber;//:微信号
    public String wechat;//:微信
    public String aliUserId;//:支付宝用户ID
    public String isAgency;//:是否授权code登录 0 否 1是
    public String isStore;//:是否授权开店  0 否 1是
    public String isCloudStore;
    public String isDistributor;
    public String subscribe;//: 关注公众号 2未关注 0已关注
    public String subscribeTime;//:关注公众号时间
    public String freezingIntegral;//:冻结积分
    public String freezingIntegrals;//:冻结积分
    /**
     * Boxed Integer, so it can be null when the field is absent; unboxing it without a check
     * throws.
     */
    public Integer isAuth;//:是否实名认证 0 非实名认证  1 通过实名认证
    /**
     * Boxed Integer, so it may be null.
     */
    public Integer age;//:年龄
    public String shoppingIntegrals;
    public String integralsToBeReleased;
    public String idCard;
    public String idCardImagePositive;
    public String idCardImageNegative;
}
