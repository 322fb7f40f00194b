package com.lannotec.eshop.base.https;

import com.google.gson.Gson;
import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.BankInfo;
import com.lannotec.eshop.Bean.BannerListBean;
import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.Bean.ChannelListBean;
import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.DataBean;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.HashrateServiceBean;
import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.Bean.IntegralReleaseListRecord;
import com.lannotec.eshop.Bean.IntegrationReleaseTypeList;
import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.OrderListBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.QueryBankCardBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.TeachinginfoBean;
import com.lannotec.eshop.Bean.VersionInfoBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.repository.AddCartRepository;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CheckoutCartRepository;
import com.lannotec.eshop.repository.GoodsDetailsRepository;
import com.lannotec.eshop.repository.LoginRepository;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.repository.LogisticsMessageList;
import com.lannotec.eshop.repository.SignInfoRepository;
import com.lannotec.eshop.repository.SubmitOrderRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpEngine {

    /**
     * Created once when the class loads and shared by every static call below. All requests
     * therefore use the same client setup from RetrofitServiceManager.
     */
    private static MovieService movieService = RetrofitServiceManager.getInstance().create(MovieService.class);

    /**
     * 新的升级
     * @param appid
     * @param versionType
     * @param subscriber
     */
    public static void getVersionInfo(String appid, int versionType, Observer<BaseRepository<List<VersionInfoBean>>> subscriber) {
        // This is a pass-through call. The Observable is made cold by Retrofit, so the request
        // starts only when setSubscribe subscribes.
        setSubscribe(movieService.getVersionInfo(appid, versionType), subscriber);
    }

    /**
     * 升级
     *
     * @param subscriber
     */
    public static void getVersion(int type, int versionType, Observer<DataBean> subscriber) {
        setSubscribe(movieService.getVersion(type, versionType), subscriber);
    }

    /**
     * 手机登录
     *
     * @param subscriber
     */
    public static void loginByMobile(String mobile, String password, String smsCode, String deviceSn, Observer<LoginRepository> subscriber) {
        // Keys are sent exactly as written. The order in the HashMap does not matter, because the
        // server reads the JSON object by name.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("deviceSn", deviceSn);
        map.put("smsCode", smsCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.loginByMobile(body), subscriber);
    }

    /**
     * 验证是否开启短信登录
     *
     * @param subscriber
     */
    public static void isSmsLogin(Observer<BaseRepository<Boolean>> subscriber) {
        setSubscribe(movieService.isSmsLogin(), subscriber);
    }

    /**
     * 发送短信登录验证码
     *
     * @param mobile
     * @param subscriber
     */
    public static void sendSmsLoginCode(String mobile, Observer<BaseReturnBean> subscriber) {
        setSubscribe(movieService.sendSmsLoginCode(mobile), subscriber);
    }

    /**
     * banner列表
     *
     * @param subscriber
     */
    public static void bannerList(Observer<BaseRepository<List<BannerListBean>>> subscriber) {
        setSubscribe(movieService.bannerList(), subscriber);
    }

    /**
     * mall channel列表
     *
     * @param subscriber
     */
    public static void channelList(Observer<BaseRepository<List<ChannelListBean>>> subscriber) {
        setSubscribe(movieService.channelList(), subscriber);
    }

    /**
     * 分页商品
     *
     * @param subscriber
     */
    public static void goodsList(String channel, int current, Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> subscriber) {
        setSubscribe(movieService.goodsList(channel, current), subscriber);
    }


    /**
     * 发送短信验证码
     */
    public static void smsCode(String phone, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.smsCode(body), subscriber);
    }

    /**
     * 注册
     *
     * @param nickname
     * @param mobile
     * @param password
     * @param rePassword
     * @param code
     * @param subscriber
     */
    public static void register(String nickname, String mobile, String password, String rePassword, String code, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("rePassword", rePassword);
        map.put("code", code);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.register(body), subscriber);
    }


    /**
     * 忘记密码短信验证码
     */
    public static void getForgotPasswordSmsCode(String phone, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.getForgotPasswordSmsCode(body), subscriber);
    }

    /**
     * 忘记密码 重新设置密码
     */
    public static void setForgotPassword(String mobile, String mobileCode, String password, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("mobileCode", mobileCode);
        map.put("password", password);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.setForgotPassword(body), subscriber);
    }

    /**
     * 更换设备号
     */
    public static void initFaceVerifyDeviceSn(String metaInfoStr, Observer<BaseRepository<String>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("metaInfoStr", metaInfoStr);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.initFaceVerifyDeviceSn(body), subscriber);
    }

    /**
     * 人脸验证更换设备
     */
    public static void changeDeviceSnDescribeFaceVerify(String certifyId, String deviceSn, Observer<LoginRepository> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("certifyId", certifyId);
        map.put("deviceSn", deviceSn);
        // mallType is always "mall" from this client. describeFaceVerify sends the same fixed
        // value.
        map.put("mallType", "mall");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.changeDeviceSnDescribeFaceVerify(body), subscriber);
    }

    /**
     * 签到
     */
    public static void sign(Observer<BaseReturnBean> subscriber) {
        setSubscribe(movieService.sign(), subscriber);
    }

    /**
     * 获取 月签到
     *
     * @param year1
     * @param month1
     */
    public static void getMonthSignInfo(int year1, int month1, Observer<BaseRepository<SignInfoRepository>> subscriber) {

        // year1 and month1 are forwarded without any range check, so any validation is left to the
        // server.
        setSubscribe(movieService.getMonthSignInfo(year1, month1), subscriber);
    }

    /**
     * 获取订单列表
     *
     * @param current
     * @param orderStatus
     */
    public static void orderList(int current, int orderStatus, Observer<BaseRepository<BasePagesBean<OrderListBean>>> subscriber) {

        // The page size is fixed at 10 here. current is passed through as is, so the caller owns
        // the page counting.
        setSubscribe(movieService.orderList(current, orderStatus, 10), subscriber);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param skuId
     */
    public static void detail(String goodsId, String skuId, String type, Observer<BaseRepository<GoodsDetailsRepository>> subscriber) {

        setSubscribe(movieService.detail(goodsId, skuId, type), subscriber);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param skuId
     */
    public static void otherDetail(String goodsId, String skuId, Observer<BaseRepository<GoodsDetailsRepository>> subscriber) {

        setSubscribe(movieService.otherDetail(goodsId, skuId), subscriber);
    }

    /**
     * 获取登录用户信息
     *
     * @param subscriber
     */
    public static void getLoginUserInfo(Observer<LoginUserInfo> subscriber) {
        setSubscribe(movieService.getLoginUserInfo(), subscriber);
    }

    /**
     * 加入购物车
     *
     * @param skuId
     * @param goodsId
     * @param referrerUserId
     * @param number
     * @param selectedText
     */
    public static void addCart(String skuId, String goodsId, String referrerUserId, int number, int upNumber, String selectedText, Observer<AddCartRepository> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("goodsId", goodsId);
        map.put("referrerUserId", referrerUserId);
        // number and upNumber are put as ints, so they go out as JSON numbers, while the ids stay
        // JSON strings.
        map.put("number", number);
        map.put("upNumber", upNumber);
        map.put("selectedText", selectedText);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.addCart(body), subscriber);
    }

    /**
     * 立即购买
     *
     * @param skuId
     * @param goodsId
     * @param number
     * @param selectedText
     */
    public static void buy(String skuId, String goodsId, int number, int upNumber, String selectedText, Observer<AddCartRepository> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // This is the same body as addCart but without referrerUserId. The result is still an
        // AddCartRepository.
        map.put("skuId", skuId);
        map.put("goodsId", goodsId);
        map.put("number", number);
        map.put("upNumber", upNumber);
        map.put("selectedText", selectedText);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.buy(body), subscriber);
    }

    /**
     * 提交订单
     *
     * @param submitOrderRepository
     */
    public static void submitOrder(SubmitOrderRepository submitOrderRepository, Observer<BaseRepository<OrderInfo>> subscriber) {
        // Gson writes the whole SubmitOrderRepository, and by default it leaves out fields that
        // are null. Renaming a field in that class therefore changes the JSON key the server
        // receives.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(submitOrderRepository));
        setSubscribe(movieService.submitOrder(body), subscriber);
    }

    /**
     * 余额支付
     *
     * @param orderId
     * @param subscriber
     */
    public static void buyByYue(int fromType, String orderId, int orderType, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("fromType", fromType);
        map.put("orderId", orderId);
        map.put("orderType", orderType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.buyByYue(body), subscriber);
    }

    /**
     * 阿里余额支付
     *
     * @param subscriber
     */
    public static void aliPayBuyByYue(int fromType, String orderId, int orderType, Observer<BaseRepository<String>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The caller's fromType goes out under the key "type", not "fromType" as in buyByYue. Keep
        // the key names per endpoint when editing. platformType is always sent as 0 from this
        // method.
        map.put("type", fromType);
        map.put("orderId", orderId);
        map.put("platformType", 0);
        map.put("orderType", orderType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.aliPayBuyByYue(body), subscriber);
    }

    /**
     * 微信余额支付
     *
     * @param subscriber
     */
    public static void buyByWx(int fromType, String orderId, int orderType, Observer<BaseRepository<WxPayBean>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Same body shape as aliPayBuyByYue: fromType is sent as "type" and platformType is fixed
        // at 0. Only the endpoint and the result type (WxPayBean) differ.
        map.put("type", fromType);
        map.put("orderId", orderId);
        map.put("platformType", 0);
        map.put("orderType", orderType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.buyByWx(body), subscriber);
    }

    /**
     * 订单详情
     *
     * @param orderId
     * @param subscriber
     */
    public static void orderDetail(String orderId, Observer<OrderDetail> subscriber) {

        setSubscribe(movieService.orderDetail(orderId), subscriber);
    }

    /**
     * 购物车结算
     *
     * @param subscriber
     */
    public static void checkoutCart(String ids, Observer<CheckoutCartRepository> subscriber) {

        // Only ids comes from the caller. The other three service arguments are always passed the
        // same fixed values from here.
        setSubscribe(movieService.checkoutCart(ids, "", "", ""), subscriber);
    }

    /**
     * 获取地址列表
     *
     * @param subscriber
     */
    public static void addressList(Observer<BaseRepository<List<AddressInfo>>> subscriber) {
        setSubscribe(movieService.addressList(), subscriber);
    }

    /**
     * 编辑or增加收件地址
     *
     * @param addressInfo
     * @param subscriber
     */
    public static void addressSaveOrUpdate(AddressInfo addressInfo, Observer<BaseReturnBean> subscriber) {
        // The AddressInfo fields become the JSON keys, so the same edit and add call depends on
        // that class's field names. Null fields are omitted by Gson's default settings.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(addressInfo));

        setSubscribe(movieService.addressSaveOrUpdate(body), subscriber);
    }

    /**
     * 删除地址
     *
     * @param subscriber
     */
    public static void addressDelete(String id, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.addressDelete(body), subscriber);
    }

    /**
     * 物流跟踪
     *
     * @param shippingNo
     * @param subscriber
     */
    public static void queryOrderMessage(String shippingNo, Observer<BaseRepository<LogisticsMessageList>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("shippingNo", shippingNo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.queryOrderMessage(body), subscriber);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param subscriber
     */
    public static void cancelOrder(String orderId, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.cancelOrder(body), subscriber);
    }

    /**
     * 订单确认签收
     *
     * @param orderId
     * @param subscriber
     */
    public static void confirmOrder(String orderId, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.confirmOrder(body), subscriber);
    }

    /**
     * 支付宝下单
     *
     * @param actualPrice
     * @param type
     * @param subscriber
     */
    public static void alipayPay(String actualPrice, int type, Observer<BaseRepository<String>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // actualPrice stays a String, so the amount goes out as a JSON string, not a number. No
        // rounding or parsing is done here.
        map.put("actualPrice", actualPrice);
        map.put("type", type);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.alipayPay(body), subscriber);
    }

    /**
     * 微信下单
     *
     * @param actualPrice
     * @param type
     * @param subscriber
     */
    public static void wxPay(String actualPrice, int type, Observer<BaseRepository<WxPayBean>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Same body as alipayPay. Only the endpoint and the WxPayBean result differ.
        map.put("actualPrice", actualPrice);
        map.put("type", type);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.wxPay(body), subscriber);
    }

    /**
     * 获取 删除当前充值条件
     *
     * @param subscriber
     */
    public static void getTheMinimumTopUpAmount(Observer<BaseRepository<String>> subscriber) {
        setSubscribe(movieService.getTheMinimumTopUpAmount(), subscriber);
    }

    /**
     * 人脸验证 initFaceVerify
     *
     * @param realName
     * @param idCard
     * @param metaInfoStr 获取本地SDK返回的信息
     * @param subscriber
     */
    public static void InitFaceVerify(String realName, String idCard, String metaInfoStr, Observer<BaseRepository<String>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("metaInfoStr", metaInfoStr);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.initFaceVerify(body), subscriber);
    }

    /**
     * 获取人脸验证 token
     *
     * @param subscriber
     */
    public static void generateCode(Observer<BaseRepository<String>> subscriber) {
        setSubscribe(movieService.generateCode(), subscriber);
    }

    /**
     * 人脸验证 getResultByCertifyId
     *
     * @param certifyId
     * @param deviceSn
     * @param subscriber
     */
    public static void describeFaceVerify(String certifyId, String deviceSn, Observer<LoginRepository> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("certifyId", certifyId);
        map.put("deviceSn", deviceSn);
        // This has the same body as changeDeviceSnDescribeFaceVerify, and both return a
        // LoginRepository. Only the endpoint differs.
        map.put("mallType", "mall");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.describeFaceVerify(body), subscriber);
    }

    /**
     * 绑定银行卡
     *
     * @param subscriber
     */
    public static void SaveBank(String userMobile, String bankName, String bankNum, String nameTrue,
                                Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userMobile", userMobile);
        map.put("bankName", bankName);
        map.put("bankNum", bankNum);
        map.put("nameTrue", nameTrue);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.SaveBank(body), subscriber);
    }

    /**
     * 绑定支付宝 1 验证表头参数 和 返回用户id
     */
    public static void checkAliPayInfo(String userMobile, String zfbNum, String nameTrue, Observer<BaseRepository<String>>
            subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userMobile", userMobile);
        map.put("zfbNum", zfbNum);
        map.put("nameTrue", nameTrue);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.checkAliPayInfo(body), subscriber);
    }

    /**
     * 绑定支付宝 2 截取授权码并返回地址
     */
    public static void getAliPayAuthInfo(String url, Observer<BaseRepository<String>> subscriber) {

        // The url is passed to the service as is. Extracting the auth code is left to the server,
        // as step 2 in the comment above describes.
        setSubscribe(movieService.getAliPayAuthInfo(url), subscriber);
    }

    /**
     * 绑定支付宝 3 支付宝认证返回获取结果
     */
    public static void handlerAliPayInfo(String auth_code, String id, Observer<BaseReturnBean> subscriber) {

        // This is step 3 of the binding flow. auth_code and id come from the earlier steps and are
        // forwarded unchanged.
        setSubscribe(movieService.handlerAliPayInfo(auth_code, id), subscriber);
    }

    /**
     * 获取反馈详情
     *
     * @param subscriber
     */
    public static void getFkInfo(Observer<BaseRepository<BankInfo>> subscriber) {

        setSubscribe(movieService.getFkInfo(), subscriber);
    }

    /**
     * 获取积分分成记录
     *
     * @param userName
     * @param logType
     * @param current
     */
    public static void getIntegrationReleaseList(String userName, String logType, int current, Observer<BaseRepository<BasePagesBean<IntegralReleaseListRecord>>> subscriber) {

        setSubscribe(movieService.getIntegrationReleaseList(userName,
                logType, current), subscriber);
    }

    /**
     * 积分分成
     *
     * @param typeId
     * @param orderId
     * @param subscriber
     */
    public static void ReleaseIntegral(String typeId, String orderId, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // typeId is sent under the longer key integrationReleaseTypeId.
        map.put("integrationReleaseTypeId", typeId);
        map.put("orderId", orderId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.releaseIntegral(body), subscriber);
    }

    /**
     * 积分种类 列表
     *
     * @param subscriber
     */
    public static void IntegrationReleaseTypeList(Observer<IntegrationReleaseTypeList> subscriber) {

        setSubscribe(movieService.integrationReleaseTypeList(), subscriber);
    }

    /**
     * 积分转账
     *
     * @param transferId
     * @param transferNum
     * @param subscriber
     */
    public static void jifenZsubmit(String transferId, String transferNum, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The parameter names differ from the wire keys: transferId is sent as zhuanUserId and
        // transferNum as zhuanNum. transferNum stays a String, so no numeric check happens on the
        // client.
        map.put("zhuanUserId", transferId);
        map.put("zhuanNum", transferNum);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.jifenZsubmit(body), subscriber);
    }

    /**
     * 算力交易
     *
     * @param subscriber
     */
    public static void getTokenHashrateService(Observer<BaseRepository<List<HashrateServiceBean>>> subscriber) {

        setSubscribe(movieService.getTokenHashrateService(), subscriber);
    }

    /**
     * 第一步 算力 FIRST 判断Pass是否存在
     * @param passwJy
     * @param subscriber
     */
    public static void checkPasswJy(String passwJy, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("passwJy", passwJy);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.checkPasswJy(body), subscriber);
    }

    /**
     * 第二步 算力 FIRST 保存Pass
     * @param passwordf
     * @param code
     */
    public static void savePasswJy(String passwordf, String code,
                                   Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The new password goes out under the same key, passwJy, that checkPasswJy uses. It is
        // sent together with the SMS code from passJySmsCode.
        map.put("passwJy", passwordf);
        map.put("code", code);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.savePasswJy(body), subscriber);
    }

    /**
     * 重置Pass短信验证
     *
     * @param subscriber
     */
    public static void passJySmsCode(Observer<BaseReturnBean> subscriber) {
        setSubscribe(movieService.passJySmsCode(), subscriber);
    }

    /**
     * 积分明细
     *
     * @param current
     * @param subscriber
     */
    public static void getIntegralDetailLogPage(int current, int type, String startTime, String endTime,
                                                Observer<BaseRepository<BasePagesBean<IntegralDetailLogBean>>> subscriber) {

        // The page size for the integral log is fixed at 20, unlike orderList, which uses 10.
        // startTime and endTime are forwarded as strings without any checking or formatting.
        setSubscribe(movieService.getIntegralDetailLogPage(current, type, 20, startTime, endTime), subscriber);
    }

    /**
     * 商品分类列表
     *
     * @param typeId
     * @param subscriber
     */
    public static void categoryList(int typeId, Observer<BaseRepository<List<CategoryBean>>> subscriber) {

        setSubscribe(movieService.categoryList(typeId), subscriber);
    }

    /**
     * 获取 商品分类详情
     *
     * @param categoryId
     * @param subscriber
     */
    public static void current(String categoryId, Observer<BaseRepository<CategoryBean>> subscriber) {

        setSubscribe(movieService.current(categoryId), subscriber);
    }

    /**
     * 获取协议
     *
     * @param type
     * @param subscriber
     */
    public static void getTreaty(int type, Observer<BaseRepository<String>> subscriber) {

        setSubscribe(movieService.getTreaty(type), subscriber);
    }

    /**
     * 获取 search
     *
     * @param position
     * @param keyword
     * @param channel
     * @param brand
     * @param sortField
     * @param sortOrder
     * @param current
     * @param subscriber
     */
    public static void seachList(int position, String keyword, String channel, String brand,
                                 String minPrice, String maxPrice, String shopId,
                                 int sortField, int sortOrder, int current,
                                 Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> subscriber) {

        // The fixed 3 and the page size of 20 are supplied here rather than by the caller. The
        // other arguments are passed in the order the service method declares them, and a swap
        // between same-typed String parameters would not be caught by the compiler.
        setSubscribe(movieService.seachList(position, keyword, channel, 3,
                brand, minPrice, maxPrice, shopId, sortField, sortOrder, 20, current), subscriber);

    }

    /**
     * 宝付: 第一步 绑定银行卡 用于获取短信验证码
     */
    public static void cardBinding(String bankName, String bankCard,
                                   String mobile, String userName, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("bankName", bankName);
        map.put("bankCard", bankCard);
        map.put("mobile", mobile);
        map.put("userName", userName);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.cardBinding(body), subscriber);

    }

    /**
     * 宝付: 查询银行卡信息
     */
    public static void queryBankCard(Observer<BaseRepository<QueryBankCardBean>> subscriber) {

        setSubscribe(movieService.queryBankCard(), subscriber);
    }

    /**
     * 宝付: 绑定银行卡确认
     * 之前需要调用绑定银行卡
     */
    public static void queryBankCardNotarize(String smsCode, Observer<BaseReturnBean> subscriber) {
        // This confirms the binding started by cardBinding. The server matches the two calls, and
        // this request carries nothing but the SMS code.
        Map<String, Object> map = new HashMap<>();
        map.put("smsCode", smsCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.queryBankCardNotarize(body), subscriber);
    }

    /**
     * 宝付: 充值提现确认
     * 之前需要调用绑定银行卡确认 queryBankCardNotarize
     */
    public static void notarizeTransaction(String smsCode, Observer<BaseReturnBean>
            subscriber) {
        // Per the comment above, this is called only after queryBankCardNotarize has succeeded.
        // The body again carries only the SMS code.
        Map<String, Object> map = new HashMap<>();
        map.put("smsCode", smsCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.notarizeTransaction(body), subscriber);
    }

    /**
     * 微信获取 openId
     *
     * @param code
     * @param subscriber
     */
    public static void getWeChatOpenId(String code, Observer<BaseReturnBean> subscriber) {

        setSubscribe(movieService.getWeChatOpenId(code), subscriber);
    }

    /**
     * 申请云店第一步
     */
    public static void applyForCloudStoreFirstStep(Observer<BaseReturnBean> subscriber) {
        setSubscribe(movieService.applyForCloudStoreFirstStep(), subscriber);
    }

    /**
     * 绑定支付宝 1 验证表头参数 和 返回用户id
     */
    public static void checkStoreAliPayInfo(String zfbAccount, String idCard, String realName,
                                            Observer<BaseRepository<String>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The key names here (zfbAccount, idCard, realName) differ from checkAliPayInfo (zfbNum,
        // nameTrue), even though both methods carry the same step-1 comment.
        map.put("idCard", idCard);
        map.put("zfbAccount", zfbAccount);
        map.put("realName", realName);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.checkStoreAliPayInfo(body), subscriber);
    }

    /**
     * 申请实体店 绑定支付宝 2 截取授权码并返回地址
     */
    public static void storeGetAliPayAuthInfo(String url, Observer<BaseRepository<String>> subscriber) {

        setSubscribe(movieService.storeGetAliPayAuthInfo(url), subscriber);
    }

    /**
     * 申请实体店 绑定支付宝 3 支付宝认证返回获取结果
     */
    public static void storeHandlerAliPayInfo(String auth_code, String id, Observer<BaseReturnBean> subscriber) {

        // This is the store version of handlerAliPayInfo and takes the same two values.
        setSubscribe(movieService.storeHandlerAliPayInfo(auth_code, id), subscriber);
    }


    /**
     * 申请入驻 实体店第二部 1
     */
    public static void applyForCloudStoreSecondStep(String accountName, String accountLogo,
                                                    String attachmentAddress, String connectionPhone,
                                                    String agentAccount, String agentIdentity,
                                                    String aliPayAccountNumber, String startTime, String endTime,
                                                    String longitude, String latitude, String superior,
                                                    String provinceCode, String municipalReferenceCode,
                                                    String countyReferenceCode,
                                                    Observer<BaseReturnBean> subscriber) {
        /**
         * storeName  门店名称
         * storeLogo	门店头像
         * linkAddress	详细地址
         * linkMobile	联系电话
         * realName	姓名
         * idCard	身份证号
         * aliPayAccount 支付宝账号
         * businessStartTime 开始时间
         * businessEndTime 结束时间
         * longitude 经度
         * latitude 纬度
         *
         */

        Map<String, Object> map = new HashMap<>();
        // The parameter names differ from the wire keys. For example, superior goes out as
        // supperStoreId and agentAccount as realName. Match the keys, not the names, when changing
        // this body.
        map.put("supperStoreId", superior);
        map.put("storeName", accountName);
        map.put("storeLogo", accountLogo);
        map.put("linkAddress", attachmentAddress);
        map.put("linkMobile", connectionPhone);
        map.put("realName", agentAccount);
        map.put("idCard", agentIdentity);
        map.put("aliPayAccount", aliPayAccountNumber);
        map.put("businessStartTime", startTime);
        map.put("businessEndTime", endTime);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("provinceCode", provinceCode);
        // The city and county codes use the same key names, cityCode and areaCode, as
        // getOfflienStoreList, so both requests use the same region fields.
        map.put("cityCode", municipalReferenceCode);
        map.put("areaCode", countyReferenceCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.applyForCloudStoreSecondStep(body), subscriber);
    }

    /**
     * 获取可点击的实体店 列表
     */
    public static void getOfflienStoreList(String provinceCode, String municipalReferenceCode, String countyReferenceCode,
                                           Observer<BaseRepository<List<StoreBean>>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The region codes are sent in a JSON body, not as query values. The keys match those in
        // applyForCloudStoreSecondStep.
        map.put("provinceCode", provinceCode);
        map.put("cityCode", municipalReferenceCode);
        map.put("areaCode", countyReferenceCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.getOfflienStoreList(body), subscriber);
    }

    /**
     * 获取 云店审核信息
     */
    public static void getAuditInfo(Observer<BaseRepository<AuditInfo>> subscriber) {

        setSubscribe(movieService.getAuditInfo(), subscriber);
    }

    /**
     * 获取实体店key
     */
    public static void getApplyForOfflineStoreToken(Observer<BaseRepository<String>> subscriber) {

        setSubscribe(movieService.getApplyForOfflineStoreToken(), subscriber);
    }

    /**
     * 申请入驻 实体店 注销
     */
    public static void cancelCloudStore(String superior,
                                        Observer<BaseReturnBean> subscriber) {

        // superior is passed straight to the service rather than in a JSON body.
        setSubscribe(movieService.cancelCloudStore(superior), subscriber);
    }

    /**
     * 申请 实体店 提现
     */
    public static void cloudStoreWithdrawDeposit(int charge, String offileStoreId, String withdrawDepositAliPayAccountNumber,
                                                 String money, Observer<BaseReturnBean> subscriber) {
        // charge is not put in the body. It only chooses the endpoint below, so both endpoints
        // receive the same three keys.
        Map<String, Object> map = new HashMap<>();
        map.put("aliPayAccountNumber", withdrawDepositAliPayAccountNumber);
        map.put("offileStoreId", offileStoreId);
        map.put("money", money);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        // charge picks between two withdraw endpoints that take the same body. Only 0 selects
        // cloudStoreWithdrawDeposit; any other value, not just 1, selects the YwSelect variant.
        if (charge == 0) {
            setSubscribe(movieService.cloudStoreWithdrawDeposit(body), subscriber);

        } else {
            setSubscribe(movieService.cloudStoreYwSelectWithdrawDeposit(body), subscriber);

        }
    }

    /**
     * 获取 提现的支付宝账号
     *
     * @param subscriber
     */
    public static void AliPayAccountNumber(int charge, Observer<BaseRepository<String>> subscriber) {
        // Same switch as in cloudStoreWithdrawDeposit. Only 0 reads AliPayAccountNumber; every
        // other value asks for the account used at the user's last withdrawal.
        if (charge == 0) {
            setSubscribe(movieService.AliPayAccountNumber(), subscriber);
        } else {
            setSubscribe(movieService.getLastTimeUserWithdrawDepositAliPayAccountNumber(), subscriber);
        }

    }

    /**
     * 获取实体店可提现金额
     */
    public static void getCloudStoreWithdraw(int charge, Observer<BaseRepository<CloudStoreWithdrawBean>> subscriber) {
        // Only 0 reads getCloudStoreWithdraw. Any other value reads the YwSelect base info, which
        // returns the same bean type, so callers need no branch of their own.
        if (charge == 0) {
            setSubscribe(movieService.getCloudStoreWithdraw(), subscriber);
        } else {
            setSubscribe(movieService.getCloudStoreYwSelectWithdrawDepositBaseInfo(), subscriber);
        }

    }

    //0 1
    public static void amountlog(int charge, Observer<BaseRepository<BasePagesBean<AmountLogBean>>> subscriber) {
        // Unlike the three methods above, charge is not branched on here. It is passed straight to
        // the service as a query value.
        setSubscribe(movieService.amountlog(charge), subscriber);
    }

    //0 1  cloudStoreYwSelectWithdrawDepositLog
    public static void cloudStoreYwSelectWithdrawDepositLog(int charge,
                                                            Observer<BaseRepository<BasePagesBean<WithdrawalBean>>> subscriber) {
        // charge is forwarded unchanged. The server, not this class, decides what each value
        // selects.
        setSubscribe(movieService.cloudStoreYwSelectWithdrawDepositLog(charge), subscriber);
    }

    //0 1  分润
    public static void cloudStoreYwSelectProfitsharingLogs(int charge,
                                                           Observer<BaseRepository<BasePagesBean<ProfitSharingBean>>> subscriber) {
        // charge is forwarded unchanged, as in cloudStoreYwSelectWithdrawDepositLog.
        setSubscribe(movieService.cloudStoreYwSelectProfitsharingLogs(charge), subscriber);
    }

    /**
     * updateWithdrawDeposit
     *
     * @param id
     * @param causeOfComplaint
     * @param subscriber
     */
    public static void updateWithdrawDeposit(String id, String causeOfComplaint, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("causeOfComplaint", causeOfComplaint);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.updateWithdrawDeposit(body), subscriber);
    }

    /**
     * 获取 teachinginfo 编程知识 列表
     */
    public static void teachinginfoList(int current,
                                        Observer<BaseRepository<BasePagesBean<TeachinginfoBean>>> subscriber) {
        // The first argument is always 1 from this method; only the page number comes from the
        // caller.
        setSubscribe(movieService.teachinginfoList(1, current), subscriber);
    }

    /*----------------------------------云店相关---------------------------------------------------------*/
    /**
     * 获取实体店列表
     */
    public static void getOfflienStoreListByCloudStoreAddress(
            Observer<BaseRepository<List<StoreBean>>> subscriber) {
        setSubscribe(movieService.getOfflienStoreListByCloudStoreAddress(), subscriber);
    }

    /**
     * 云店绑定实体店接口
     */
    public static void cloudStoreBindOfflienStore(String storeId,
                                                  Observer<BaseReturnBean> subscriber) {
        // storeId goes to the service directly rather than inside a JSON body.
        setSubscribe(movieService.cloudStoreBindOfflienStore(storeId), subscriber);
    }

    /**
     * 申请入驻 第一步
     */
    public static void applyForCloudStore(Observer<BaseReturnBean> subscriber) {
        setSubscribe(movieService.applyForCloudStore(), subscriber);
    }

    /**
     * Every request goes through here. The io scheduler is the subscribeOn nearest the source, so
     * in RxJava 1 it decides where the request runs; the newThread call after it does not move the
     * network work. Results, errors and completion are always delivered on the Android main
     * thread, so observers may touch views directly but must not block. The Subscription is
     * dropped, so the caller cannot cancel through this class. Only an observer that is itself a
     * Subscriber can unsubscribe, for example when its screen is destroyed.
     */
    private static <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
