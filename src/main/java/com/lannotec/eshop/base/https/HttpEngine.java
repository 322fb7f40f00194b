/*
 * Wraps each server call of the shop app in a static method that returns at once and reports the
 * outcome only through the caller's Observer. A method shapes its request in one of three ways: it
 * passes arguments straight to the service, turns a HashMap into a JSON body with org.json, or
 * serializes a whole object with Gson. It then gets an Observable from the shared movieService and
 * hands it, with the Observer, to setSubscribe. setSubscribe starts the work off the main thread
 * and delivers results on the Android main thread. movieService is the only shared state. Some
 * flows span several calls in order, such as the three-step Alipay binding, the trade password
 * check then save, and bank card binding then confirmation, but nothing here enforces that order.
 */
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

/**
 * Holds no per-call state and is never instantiated by its own code. Every public method follows
 * the same pattern and differs only in the service method it calls and how it shapes the request,
 * so a new endpoint is added by copying that pattern and ending in setSubscribe.
 */
public class HttpEngine {

    /**
     * Created once, when the class is first initialized, from the object
     * RetrofitServiceManager.getInstance() returns, and shared by every method. If that creation
     * throws, class initialization fails and no method of this class can be used afterwards.
     */
    private static MovieService movieService = RetrofitServiceManager.getInstance().create(MovieService.class);

    /**
     * 新的升级
     * @param version
     * @param type
     * @param subscriber
     */
    public static void getVersionInfo(String version, int type, Observer<BaseRepository<List<VersionInfoBean>>> subscriber) {
        // The version string and type go to the service unchanged. The observer receives a
        // BaseRepository wrapping a list of VersionInfoBean, whereas getVersion below yields a
        // plain DataBean.
        setSubscribe(movieService.getVersionInfo(version, type), subscriber);
    }

    /**
     * 升级
     *
     * @param subscriber
     */
    public static void getVersion(int platform, int type, Observer<DataBean> subscriber) {
        // platform and type are both ints passed straight through, and no request body is built.
        setSubscribe(movieService.getVersion(platform, type), subscriber);
    }

    /**
     * 手机登录
     *
     * @param subscriber
     */
    public static void loginByMobile(String mobile, String password, String smsCode, String deviceSn, Observer<LoginRepository> subscriber) {
        // The four login fields go into a HashMap, so the key order in the resulting JSON follows
        // the map's hashing and not the order of the put calls. The server has to read the fields
        // by name.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("deviceSn", deviceSn);
        map.put("smsCode", smsCode);

        // RequestBody.create with this media type encodes the JSON text as UTF-8. The same content
        // type string is repeated in every JSON-posting method below, so a change to it must be
        // made in each copy.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        // Control returns to the caller here. The LoginRepository, or an error, reaches the
        // observer later on the main thread by way of setSubscribe.
        setSubscribe(movieService.loginByMobile(body), subscriber);
    }

    /**
     * 验证是否开启短信登录
     *
     * @param subscriber
     */
    public static void isSmsLogin(Observer<BaseRepository<Boolean>> subscriber) {
        // The observer gets a BaseRepository wrapping a Boolean. Nothing is cached, so each call
        // makes a new request.
        setSubscribe(movieService.isSmsLogin(), subscriber);
    }

    /**
     * 发送短信登录验证码
     *
     * @param mobile
     * @param subscriber
     */
    public static void sendSmsLoginCode(String mobile, Observer<BaseReturnBean> subscriber) {
        // mobile is passed as a plain argument, not in a JSON body, whereas smsCode below wraps
        // its phone number in a JSON object.
        setSubscribe(movieService.sendSmsLoginCode(mobile), subscriber);
    }

    /**
     * banner列表
     *
     * @param subscriber
     */
    public static void bannerList(Observer<BaseRepository<List<BannerListBean>>> subscriber) {
        // No input. The list of BannerListBean arrives wrapped in a BaseRepository.
        setSubscribe(movieService.bannerList(), subscriber);
    }

    /**
     * mall channel列表
     *
     * @param subscriber
     */
    public static void channelList(Observer<BaseRepository<List<ChannelListBean>>> subscriber) {
        // Same pattern as bannerList, with a list of ChannelListBean as the payload.
        setSubscribe(movieService.channelList(), subscriber);
    }

    /**
     * 分页商品
     *
     * @param subscriber
     */
    public static void goodsList(String channel, int current, Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> subscriber) {
        // channel and the page number current are forwarded as given. Unlike orderList and
        // seachList, no fixed extra argument is added here.
        setSubscribe(movieService.goodsList(channel, current), subscriber);
    }


    /**
     * 发送短信验证码
     */
    public static void smsCode(String phone, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Only the key phone is sent, so the JSON is a single-entry object.
        // getForgotPasswordSmsCode builds the same shape for a different endpoint.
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
        // Both password and rePassword are sent as given. This method does not compare them.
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
        // Same single-key phone body as smsCode; only the service method differs.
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
        // The keys are mobile, mobileCode and password. The code key here is mobileCode, while
        // register sends code, so each endpoint gets its own field name.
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
        // Only metaInfoStr is sent, and the BaseRepository<String> reply is handed to the observer
        // without being read here.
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
        // mallType is the fixed literal mall on every call. describeFaceVerify sets the same
        // constant, so the two requests carry the same three keys and differ only by endpoint.
        map.put("mallType", "mall");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());

        setSubscribe(movieService.changeDeviceSnDescribeFaceVerify(body), subscriber);
    }

    /**
     * 签到
     */
    public static void sign(Observer<BaseReturnBean> subscriber) {
        // No body or arguments. Each call sends a fresh request, so repeated calls send repeated
        // sign requests unless the caller prevents it.
        setSubscribe(movieService.sign(), subscriber);
    }

    /**
     * 获取 月签到
     *
     * @param year
     * @param month
     */
    public static void getMonthSignInfo(int year, int month, Observer<BaseRepository<SignInfoRepository>> subscriber) {

        // year and month are forwarded without any range check, so any validation is left to the
        // server.
        setSubscribe(movieService.getMonthSignInfo(year, month), subscriber);
    }

    /**
     * 获取订单列表
     *
     * @param orderStatus
     * @param current
     */
    public static void orderList(int orderStatus, int current, Observer<BaseRepository<BasePagesBean<OrderListBean>>> subscriber) {

        // The third argument is always 10; only orderStatus and the page number current come from
        // the caller. For example, orderList(2, 3, obs) calls the service's orderList(2, 3, 10).
        setSubscribe(movieService.orderList(orderStatus, current, 10), subscriber);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param storeId
     * @param userId
     */
    public static void detail(String goodsId, String storeId, String userId, Observer<BaseRepository<GoodsDetailsRepository>> subscriber) {

        // All three ids are forwarded as strings. otherDetail is the variant without storeId and
        // returns the same GoodsDetailsRepository type.
        setSubscribe(movieService.detail(goodsId, storeId, userId), subscriber);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param userId
     */
    public static void otherDetail(String goodsId, String userId, Observer<BaseRepository<GoodsDetailsRepository>> subscriber) {

        // Same result type as detail, but no storeId is sent.
        setSubscribe(movieService.otherDetail(goodsId, userId), subscriber);
    }

    /**
     * 获取登录用户信息
     *
     * @param subscriber
     */
    public static void getLoginUserInfo(Observer<LoginUserInfo> subscriber) {
        // The observer receives a LoginUserInfo directly rather than a BaseRepository wrapper, so
        // its type differs from most methods here.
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
        // number and upNumber are ints, so they appear as JSON numbers, while the ids and
        // selectedText appear as JSON strings. For example, number 2 and upNumber 1 give
        // "number":2 and "upNumber":1 next to quoted ids.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("goodsId", goodsId);
        map.put("referrerUserId", referrerUserId);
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
        // Same body as addCart minus referrerUserId. The reply type AddCartRepository is shared
        // with addCart.
        Map<String, Object> map = new HashMap<>();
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
        // The whole SubmitOrderRepository is turned into JSON by Gson instead of a map, so that
        // class's field names become the JSON keys and renaming a field changes the request. By
        // default Gson leaves out fields that are null.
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
        // fromType, orderId and orderType are sent under their own names. The Alipay and WeChat
        // variants below send fromType under the key type instead.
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
        // fromType is sent as type, and platformType is always 0. For example, aliPayBuyByYue(1,
        // id, 2, obs) posts type 1, orderId id, platformType 0 and orderType 2.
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
        // Builds the same four-key body as aliPayBuyByYue, with platformType fixed at 0. The only
        // differences are the endpoint and that the observer receives a WxPayBean.
        Map<String, Object> map = new HashMap<>();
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

        // orderId is forwarded directly, and the observer receives an OrderDetail without a
        // BaseRepository wrapper.
        setSubscribe(movieService.orderDetail(orderId), subscriber);
    }

    /**
     * 购物车结算
     *
     * @param subscriber
     */
    public static void checkoutCart(String ids, Observer<CheckoutCartRepository> subscriber) {

        // Only ids comes from the caller. The other three arguments are the same constants on
        // every call, so callers cannot set them through this method.
        setSubscribe(movieService.checkoutCart(ids, "", "", ""), subscriber);
    }

    /**
     * 获取地址列表
     *
     * @param subscriber
     */
    public static void addressList(Observer<BaseRepository<List<AddressInfo>>> subscriber) {
        // No input. The addresses arrive as a list of AddressInfo inside a BaseRepository.
        setSubscribe(movieService.addressList(), subscriber);
    }

    /**
     * 编辑or增加收件地址
     *
     * @param addressInfo
     * @param subscriber
     */
    public static void addressSaveOrUpdate(AddressInfo addressInfo, Observer<BaseReturnBean> subscriber) {
        // Serialized with Gson like submitOrder, so AddressInfo's field names are the JSON keys.
        // One method covers both saving and updating, and it sends the object as is without
        // looking at its fields.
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
        // Only the id key is sent.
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
        // shippingNo is sent in a JSON body rather than as a plain argument, and the reply wraps a
        // LogisticsMessageList.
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
        // Single-key body holding orderId. confirmOrder below builds an identical body for a
        // different endpoint.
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
        // Same orderId-only body as cancelOrder; only the service method differs.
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
        // actualPrice is a String, so it goes out as a JSON string, while type goes out as a
        // number. For example, alipayPay("9.90", 1, obs) posts "actualPrice":"9.90" and "type":1.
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
        // Same body as alipayPay; the observer receives a WxPayBean instead of a String.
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
        // No input. The reply value is a String inside a BaseRepository.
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
        // realName, idCard and metaInfoStr are sent together without checks. The reply string is
        // handed to the observer unparsed.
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
        // Takes no input, and each call sends a new request.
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
        // Same three keys as changeDeviceSnDescribeFaceVerify, including the fixed mallType. Both
        // methods return a LoginRepository.
        Map<String, Object> map = new HashMap<>();
        map.put("certifyId", certifyId);
        map.put("deviceSn", deviceSn);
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
        // All four values are sent by name as strings. Because bankNum is a String, any leading
        // zeros in a card number are kept.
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
        // Sends the three fields and keeps no result. getAliPayAuthInfo and handlerAliPayInfo
        // below each take a verifyId that the caller supplies.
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
    public static void getAliPayAuthInfo(String verifyId, Observer<BaseRepository<String>> subscriber) {

        // The verifyId from step 1 is passed to the service as is. Building the auth info is left
        // to the server, as step 2 in the comment above describes.
        setSubscribe(movieService.getAliPayAuthInfo(verifyId), subscriber);
    }

    /**
     * 绑定支付宝 3 支付宝认证返回获取结果
     */
    public static void handlerAliPayInfo(String verifyId, String authCode, Observer<BaseReturnBean> subscriber) {

        // This is step 3 of the binding flow. verifyId and authCode come from the earlier steps and
        // are forwarded unchanged.
        setSubscribe(movieService.handlerAliPayInfo(verifyId, authCode), subscriber);
    }

    /**
     * 获取反馈详情
     *
     * @param subscriber
     */
    public static void getFkInfo(Observer<BaseRepository<BankInfo>> subscriber) {

        // No input. The observer gets a BaseRepository wrapping a BankInfo.
        setSubscribe(movieService.getFkInfo(), subscriber);
    }

    /**
     * 获取积分分成记录
     *
     * @param status
     * @param showZero
     * @param current
     */
    public static void getIntegrationReleaseList(String status, String showZero, int current, Observer<BaseRepository<BasePagesBean<IntegralReleaseListRecord>>> subscriber) {

        // status and showZero are strings passed through as is, and current selects the page.
        setSubscribe(movieService.getIntegrationReleaseList(status,
                showZero, current), subscriber);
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
        // typeId is sent under the longer key integrationReleaseTypeId, so the parameter name and
        // the name sent to the server differ.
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

        // The observer receives an IntegrationReleaseTypeList directly, not wrapped in a
        // BaseRepository.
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
        // transferId and transferNum are sent under the keys zhuanUserId and zhuanNum. transferNum
        // is a String, so the amount goes out as a JSON string, for example "100" rather than 100.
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

        // No input. The list of HashrateServiceBean arrives inside a BaseRepository.
        setSubscribe(movieService.getTokenHashrateService(), subscriber);
    }

    /**
     * 第一步 算力 FIRST 判断Pass是否存在
     * @param passwJy
     * @param subscriber
     */
    public static void checkPasswJy(String passwJy, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Sends only passwJy. savePasswJy uses the same key name for its password and adds a code.
        map.put("passwJy", passwJy);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.checkPasswJy(body), subscriber);
    }

    /**
     * 第二步 算力 FIRST 保存Pass
     * @param password
     * @param code
     */
    public static void savePasswJy(String password, String code,
                                   Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // password goes out under the key passwJy, matching checkPasswJy, together with code.
        // Nothing here checks that checkPasswJy was called first.
        map.put("passwJy", password);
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
        // No body or arguments; each call sends a new request.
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

        // The third argument is always 20, while current, type and the two time strings come from
        // the caller. For example, getIntegralDetailLogPage(1, 0, s, e, obs) calls the service
        // with 1, 0, 20, s, e.
        setSubscribe(movieService.getIntegralDetailLogPage(current, type, 20, startTime, endTime), subscriber);
    }

    /**
     * 商品分类列表
     *
     * @param level
     * @param subscriber
     */
    public static void categoryList(int level, Observer<BaseRepository<List<CategoryBean>>> subscriber) {

        // level is forwarded unchanged, and the observer gets a list of CategoryBean.
        setSubscribe(movieService.categoryList(level), subscriber);
    }

    /**
     * 获取 商品分类详情
     *
     * @param categoryId
     * @param subscriber
     */
    public static void current(String categoryId, Observer<BaseRepository<CategoryBean>> subscriber) {

        // This method's name, current, matches its service method and is not a page number.
        // categoryId is forwarded unchanged.
        setSubscribe(movieService.current(categoryId), subscriber);
    }

    /**
     * 获取协议
     *
     * @param type
     * @param subscriber
     */
    public static void getTreaty(int type, Observer<BaseRepository<String>> subscriber) {

        // type is forwarded unchanged, and the reply value is a String.
        setSubscribe(movieService.getTreaty(type), subscriber);
    }

    /**
     * 获取 search
     *
     * @param goodsType
     * @param type
     * @param keyword
     * @param categoryIds
     * @param brandIds
     * @param order
     * @param sortType
     * @param minPrice
     * @param maxPrice
     * @param current
     * @param subscriber
     */
    public static void seachList(int goodsType, String type, String keyword, String categoryIds,
                                 String brandIds, String order, String sortType,
                                 int minPrice, int maxPrice, int current,
                                 Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> subscriber) {

        // Twelve arguments reach the service in this order: the caller's goodsType, type and
        // keyword, a fixed 3, the caller's categoryIds, brandIds, order, sortType, minPrice and
        // maxPrice, a fixed 20, and last the page number current. Adding a parameter means keeping
        // this positional order in step with the service method.
        setSubscribe(movieService.seachList(goodsType, type, keyword, 3,
                categoryIds, brandIds, order, sortType, minPrice, maxPrice, 20, current), subscriber);

    }

    /**
     * 宝付: 第一步 绑定银行卡 用于获取短信验证码
     */
    public static void cardBinding(String bankName, String bankCard,
                                   String mobile, String userName, Observer<BaseReturnBean> subscriber) {
        // bankCard is a String, so a card number keeps any leading zeros. queryBankCardNotarize is
        // the call that takes the SMS code that follows this one.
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

        // No input. The observer gets a BaseRepository wrapping a QueryBankCardBean.
        setSubscribe(movieService.queryBankCard(), subscriber);
    }

    /**
     * 宝付: 绑定银行卡确认
     * 之前需要调用绑定银行卡
     */
    public static void queryBankCardNotarize(String smsCode, Observer<BaseReturnBean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Only smsCode is sent. This method does not check that cardBinding ran first, so the
        // caller must keep the order.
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
        // Builds the same single-key smsCode body as queryBankCardNotarize with only the endpoint
        // differing, so passing a code to the wrong one of the two is not caught here.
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

        // code is forwarded as a plain argument, not in a JSON body.
        setSubscribe(movieService.getWeChatOpenId(code), subscriber);
    }

    /**
     * 申请云店第一步
     */
    public static void applyForCloudStoreFirstStep(Observer<BaseReturnBean> subscriber) {
        // No body or arguments are sent.
        setSubscribe(movieService.applyForCloudStoreFirstStep(), subscriber);
    }

    /**
     * 绑定支付宝 1 验证表头参数 和 返回用户id
     */
    public static void checkStoreAliPayInfo(String zfbAccount, String idCard, String realName,
                                            Observer<BaseRepository<String>> subscriber) {
        // The parameters arrive as zfbAccount, idCard, realName but are put in another order,
        // which does not matter in a HashMap. All three are Strings, though, so a caller that
        // swaps arguments still compiles, and the mistake shows only in what the server receives.
        Map<String, Object> map = new HashMap<>();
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
    public static void storeGetAliPayAuthInfo(String verifyId, Observer<BaseRepository<String>> subscriber) {

        // Counterpart of getAliPayAuthInfo for the store flow; verifyId is forwarded unchanged.
        setSubscribe(movieService.storeGetAliPayAuthInfo(verifyId), subscriber);
    }

    /**
     * 申请实体店 绑定支付宝 3 支付宝认证返回获取结果
     */
    public static void storeHandlerAliPayInfo(String verifyId, String authCode, Observer<BaseReturnBean> subscriber) {

        // Counterpart of handlerAliPayInfo for the store flow; verifyId and authCode are forwarded
        // unchanged.
        setSubscribe(movieService.storeHandlerAliPayInfo(verifyId, authCode), subscriber);
    }


    /**
     * 申请入驻 实体店第二部 1
     */
    public static void applyForCloudStoreSecondStep(String storeName, String storeLogo,
                                                    String linkAddress, String linkMobile,
                                                    String realName, String idCard,
                                                    String aliPayAccount, String businessStartTime, String businessEndTime,
                                                    String longitude, String latitude, String supperStoreId,
                                                    String provinceCode, String cityCode,
                                                    String areaCode,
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
        // All fifteen values are Strings, including longitude, latitude and the business times, so
        // each is sent as a JSON string. With so many String parameters in a row, a swapped
        // argument compiles and is only caught by the server. supperStoreId and the three region
        // codes are not listed in the block above.
        map.put("supperStoreId", supperStoreId);
        map.put("storeName", storeName);
        map.put("storeLogo", storeLogo);
        map.put("linkAddress", linkAddress);
        map.put("linkMobile", linkMobile);
        map.put("realName", realName);
        map.put("idCard", idCard);
        map.put("aliPayAccount", aliPayAccount);
        map.put("businessStartTime", businessStartTime);
        map.put("businessEndTime", businessEndTime);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.applyForCloudStoreSecondStep(body), subscriber);
    }

    /**
     * 获取可点击的实体店 列表
     */
    public static void getOfflienStoreList(String provinceCode, String cityCode, String areaCode,
                                           Observer<BaseRepository<List<StoreBean>>> subscriber) {
        // The three region codes go in a JSON body. getOfflienStoreListByCloudStoreAddress below
        // takes no codes at all.
        Map<String, Object> map = new HashMap<>();
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        setSubscribe(movieService.getOfflienStoreList(body), subscriber);
    }

    /**
     * 获取 云店审核信息
     */
    public static void getAuditInfo(Observer<BaseRepository<AuditInfo>> subscriber) {

        // No input. The observer gets a BaseRepository wrapping an AuditInfo.
        setSubscribe(movieService.getAuditInfo(), subscriber);
    }

    /**
     * 获取实体店key
     */
    public static void getApplyForOfflineStoreToken(Observer<BaseRepository<String>> subscriber) {

        // No input. The reply value is a String.
        setSubscribe(movieService.getApplyForOfflineStoreToken(), subscriber);
    }

    /**
     * 申请入驻 实体店 注销
     */
    public static void cancelCloudStore(String jyPassword,
                                        Observer<BaseReturnBean> subscriber) {

        // jyPassword is passed straight to the service as a form field rather than in a JSON body.
        setSubscribe(movieService.cancelCloudStore(jyPassword), subscriber);
    }

    /**
     * 申请 实体店 提现
     */
    public static void cloudStoreWithdrawDeposit(int charge, String offileStoreId, String withdrawDepositAliPayAccountNumber,
                                                 String money, Observer<BaseReturnBean> subscriber) {
        // The account parameter is sent under the shorter key aliPayAccountNumber. money is a
        // String, so it goes out as a JSON string.
        Map<String, Object> map = new HashMap<>();
        map.put("aliPayAccountNumber", withdrawDepositAliPayAccountNumber);
        map.put("offileStoreId", offileStoreId);
        map.put("money", money);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        // charge picks the endpoint: 0 goes to cloudStoreWithdrawDeposit, and any other value,
        // such as 1 or -1, goes to cloudStoreYwSelectWithdrawDeposit. The same body is posted
        // either way, and charge itself is not sent.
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
        // Same charge rule as cloudStoreWithdrawDeposit: 0 calls AliPayAccountNumber, and any
        // other value calls getLastTimeUserWithdrawDepositAliPayAccountNumber. Both yield a
        // BaseRepository<String>.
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
        // charge 0 calls getCloudStoreWithdraw, and other values call
        // getCloudStoreYwSelectWithdrawDepositBaseInfo. Both must return the
        // CloudStoreWithdrawBean shape, because one observer type serves both.
        if (charge == 0) {
            setSubscribe(movieService.getCloudStoreWithdraw(), subscriber);
        } else {
            setSubscribe(movieService.getCloudStoreYwSelectWithdrawDepositBaseInfo(), subscriber);
        }

    }

    //0 1
    public static void amountlog(int current, Observer<BaseRepository<BasePagesBean<AmountLogBean>>> subscriber) {
        // Unlike the three methods above, nothing is branched on here. The page number is passed
        // straight to the service as a query value.
        setSubscribe(movieService.amountlog(current), subscriber);
    }

    //0 1  cloudStoreYwSelectWithdrawDepositLog
    public static void cloudStoreYwSelectWithdrawDepositLog(int current,
                                                            Observer<BaseRepository<BasePagesBean<WithdrawalBean>>> subscriber) {
        // The page number is forwarded unchanged.
        setSubscribe(movieService.cloudStoreYwSelectWithdrawDepositLog(current), subscriber);
    }

    //0 1  分润
    public static void cloudStoreYwSelectProfitsharingLogs(int current,
                                                           Observer<BaseRepository<BasePagesBean<ProfitSharingBean>>> subscriber) {
        // The page number is forwarded unchanged, as in cloudStoreYwSelectWithdrawDepositLog.
        setSubscribe(movieService.cloudStoreYwSelectProfitsharingLogs(current), subscriber);
    }

    /**
     * updateWithdrawDeposit
     *
     * @param id
     * @param causeOfComplaint
     * @param subscriber
     */
    public static void updateWithdrawDeposit(String id, String causeOfComplaint, Observer<BaseReturnBean> subscriber) {
        // id and causeOfComplaint are sent as strings. Nothing here checks that the reason is
        // non-empty.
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
        // The first argument is always 1, and only current comes from the caller. For example,
        // teachinginfoList(4, obs) calls the service with 1 and 4.
        setSubscribe(movieService.teachinginfoList(1, current), subscriber);
    }

    /*----------------------------------云店相关---------------------------------------------------------*/
    /**
     * 获取实体店列表
     */
    public static void getOfflienStoreListByCloudStoreAddress(
            Observer<BaseRepository<List<StoreBean>>> subscriber) {
        // No input. The observer gets a list of StoreBean.
        setSubscribe(movieService.getOfflienStoreListByCloudStoreAddress(), subscriber);
    }

    /**
     * 云店绑定实体店接口
     */
    public static void cloudStoreBindOfflienStore(String storeId,
                                                  Observer<BaseReturnBean> subscriber) {
        // storeId is forwarded as a plain argument, not wrapped in JSON.
        setSubscribe(movieService.cloudStoreBindOfflienStore(storeId), subscriber);
    }

    /**
     * 申请入驻 第一步
     */
    public static void applyForCloudStore(Observer<BaseReturnBean> subscriber) {
        // No body or arguments; each call sends a new request.
        setSubscribe(movieService.applyForCloudStore(), subscriber);
    }

    /**
     * Every public method ends here. In RxJava the subscribeOn nearest the source decides where
     * the subscription runs, so the service call is started on the io scheduler. observeOn then
     * moves onNext, onError and onCompleted to the Android main thread, so the observer may update
     * views. The shared T ties the Observable's element type to the Observer's, which is why each
     * public method's Observer type must match what its service method returns.
     */
    private static <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
