/*
 * Wraps the app's store, cart, order, payment, store-application and agent-application requests
 * behind static methods. Each method hands the service's Observable to setSubscribe. One service
 * proxy, created once in the static initializer from StoreRetrofitServiceManager, is shared by
 * every method. Some methods pass their arguments straight through, others pack them into a map or
 * array serialized as a JSON request body, and several choose between two service calls by an int
 * type flag. setSubscribe runs each request off the main thread and delivers results to the
 * caller's Observer on the Android main thread, so callers can update views in onNext.
 */
package com.lannotec.eshop.base.Storehttps;

import com.lannotec.eshop.Bean.AgentGoodsListBean;
import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.Bean.StorecategoryBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CloudStoreSubmitBean;
import com.lannotec.eshop.repository.GoodsDetailsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class StoreHttpEngine {

    /**
     * Shared by every static method. It is built once when the class is first initialized, so
     * StoreRetrofitServiceManager must be usable by the time any method here is first called.
     */
    private static StoreMovieService movieService;

    static {
        movieService = StoreRetrofitServiceManager.getInstance().create(StoreMovieService.class);
    }


    /**
     * Takes no arguments; the category list comes back wrapped in BaseRepository.
     */
    public static void storecategory(Observer<BaseRepository<List<StorecategoryBean>>> subscriber) {
        setSubscribe(movieService.storecategory(), subscriber);
    }

    /**
     * Passes the category, the coordinates, the region codes and the store name straight to the
     * service, together with the page number and the page size.
     */
    public static void getStoreList(String categoryId, String longitude, String latitude, String provinceCode, String cityCode, String areaCode, String storeName, int page, int limit, Observer<BaseRepository<BasePagesBean<StoreBean>>> subscriber) {
        setSubscribe(movieService.getStoreList(categoryId, longitude, latitude, provinceCode, cityCode, areaCode, storeName, page, limit), subscriber);
    }

    /**
     * Fetches the categories of a single store by its id.
     */
    public static void categoryList(String storeId, Observer<BaseRepository<List<StorecategoryBean>>> subscriber) {
        setSubscribe(movieService.categoryList(storeId), subscriber);
    }


    /**
     * Pages through one store's goods within a category. The current argument is the page number
     * and limit is the page size.
     */
    public static void goodsList(String storeId, String categoryId, int current, int limit, Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> subscriber) {
        setSubscribe(movieService.goodsList(storeId, categoryId, current, limit), subscriber);
    }

    public static void detail(String id, String storeId, Observer<BaseRepository<GoodsDetailsRepository>> observer) {
        // Reads the user id from UserHelper at call time; signed out, no user id is sent.
        setSubscribe(movieService.detail(id, UserHelper.userInfo == null ? null : UserHelper.userInfo.id, storeId), observer);
    }

    /**
     * 门店购物车加减
     * @param goodsId
     * @param skuId
     * @param number
     * @param storeId
     * @param observer
     */
    public static void saveStoreCart(String goodsId, String skuId, int number, String storeId, Observer<BaseReturnBean> observer) {
        // The map is serialized with JSONObject, so number goes out as a JSON number while the ids
        // stay strings. updateStoreCart sends the same four keys to a different endpoint.
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("goodsId", goodsId);
        requestParam.put("skuId", skuId);
        requestParam.put("number", number);
        requestParam.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.saveStoreCart(body), observer);
    }

    /**
     *  购物车列表
     * @param storeId
     * @param observer
     */
    public static void StoreCartList(String storeId, Observer<BaseRepository<StoreCartListInfo>> observer) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("storeId", storeId);
        // Page 1 and size 1000 are fixed values, so callers cannot ask for a later page of the
        // cart.
        requestParam.put("current", 1);
        requestParam.put("size", 1000);
        requestParam.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.StoreCartList(body), observer);
    }


    /**
     * 更新商品数量
     * @param goodsId
     * @param skuId
     * @param number
     * @param storeId
     * @param observer
     */
    public static void updateStoreCart(String goodsId, String skuId, int number, String storeId, Observer<BaseReturnBean> observer) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("goodsId", goodsId);
        requestParam.put("skuId", skuId);
        requestParam.put("number", number);
        requestParam.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.updateStoreCart(body), observer);
    }


    public static void deleteStoreCart(List<String> cartIds, String storeId, Observer<BaseReturnBean> observer) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        // JSONObject writes the list of cart ids as a JSON array inside the body, next to storeId.
        requestParam.put("cartIds", cartIds);
        requestParam.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.deleteStoreCart(body), observer);
    }

    /**
     * Uses the same body shape as deleteStoreCart, and the reply carries a single string value.
     */
    public static void cartBatchOrders(List<String> cartIds , String storeId, Observer<BaseRepository<String>> observer) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("cartIds", cartIds);
        requestParam.put("storeId", storeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.cartBatchOrders(body), observer);
    }

    /**
     * The observer gets OrderDetail directly, not wrapped in BaseRepository like most other calls
     * here.
     */
    public static void orderDetail(String id, Observer<OrderDetail> observer) {
        setSubscribe(movieService.orderDetail(id), observer);
    }

    public static void wxPay(String id, Observer<BaseRepository<WxPayBean>> observer) {
        // The body holds only the order id, under the key orderId.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.wxPay(body), observer);
    }
    /**
     * Unlike wxPay, this also sends platformType 0 next to the order id.
     */
    public static void zfbPay(String id, Observer<BaseReturnBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",id);
        map.put("platformType",0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.zfbPay(body), observer);
    }

    /**
     * 获取核销码
     */
    public static void generateWriteOffCode(String id, Observer<BaseRepository<String>> observer) {
        // The order id goes to the service as a plain argument, and the reply carries one string.
        setSubscribe(movieService.generateWriteOffCode(id), observer);
    }

    /**
     * Sends the order id in a JSON body, in the same shape as wxPay.
     */
    public static void cancelOrder(String id, Observer<BaseReturnBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.cancelOrder(body), observer);
    }

    /**
     * 地区代理商的获取商品
     */
    public static void getAgentGoodsList(int type,Observer<BaseRepository<List<AgentGoodsListBean>>> observer) {
        // Type 0 uses getAgentGoodsList and any other value uses the mallStore variant. submit and
        // myAgentGoodsPage split on 0 in the same way.
        if (type==0){
            setSubscribe(movieService.getAgentGoodsList(), observer);
        }else {
            setSubscribe(movieService.mallStoreGetAgentGoodsList(), observer);
        }
    }


    /**
     * 城市或地区代理商提交订单
     */
    public static void submit(int type,ArrayList<CloudStoreSubmitBean> cloudStoreSubmitBeans, Observer<BaseReturnBean> observer) {
        // Each bean makes its own JSONObject through getJSONObject, and the body is the bare JSON
        // array text with no wrapping object. An empty list sends "[]".
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cloudStoreSubmitBeans.size(); i++) {
            JSONObject json = cloudStoreSubmitBeans.get(i).getJSONObject();
            jsonArray.put(json);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                String.valueOf(jsonArray));
        // The body is built before the branch, so both endpoints receive the same array.
        if (type==0){
            setSubscribe(movieService.submit(body), observer);
        }else {
            setSubscribe(movieService.mallStoreSubmit(body), observer);
        }
    }
    /**
     * 城市或地区代理商的拉取的云仓商品列表
     */
    public static void myAgentGoodsPage(int type, Observer<BaseRepository<BasePagesBean<CloudStoreGoodsBean>>> observer) {
        if (type==0){
            // Sends a fixed 10000 as the only argument for either type.
            setSubscribe(movieService.myAgentGoodsPage(10000), observer);
        }else {
            setSubscribe(movieService.mallStoreMyAgentGoodsPage(10000), observer);
        }
    }

    /**
     * 订单核销确认
     */
    public static void orderChargeOff(String code, Observer<BaseReturnBean> observer) {
        // The code is sent in a JSON body under the key writeOffCode.
        Map<String, Object> map = new HashMap<>();
        map.put("writeOffCode",code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.orderChargeOff(body), observer);
    }

    public static void getWeChatOpenId(String code, Observer<BaseReturnBean> observer) {
        // Passes the code as a plain argument. WeChatOpenId below picks the area or city variant
        // of this call instead.
        setSubscribe(movieService.getWeChatOpenId(code), observer);
    }


/************************************************************申请门店的接口 代码区开始*******************************************************************/

    /**
     * 确认代理商点击 协议和承诺
     */
    public static void applyForCloudStoreFirstStep(Observer<BaseReturnBean> observer) {
        // Takes no arguments and only tells the service that the agreement step was accepted.
        setSubscribe(movieService.applyForCloudStoreFirstStep(), observer);
    }


    /**
     * 门店从第三方注册支付宝账号申请收款，然后填写实名认证信息
     */
    public static void checkStoreAliPayInfo(String zfbAccount, String idCard, String realName, Observer<BaseRepository<String>> observer) {
        // Builds the real-name body from the account, the id card number and the name; the reply
        // carries one string.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard",idCard);
        map.put("zfbAccount",zfbAccount);
        map.put("realName",realName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.checkStoreAliPayInfo(body), observer);
    }

    /**
     * 门店注册入驻  获取支付宝授权信息
     */
    public static void storeGetAliPayAuthInfo(String verifyId, Observer<BaseRepository<String>> observer) {
        // The verifyId argument is passed straight through, and the reply carries one string.
        setSubscribe(movieService.storeGetAliPayAuthInfo(verifyId), observer);
    }

    /**
     * 门店注册入驻  支付宝授权
     */
    public static void storeHandlerAliPayInfo(String verifyId,String authCode, Observer<BaseReturnBean> observer) {
        // Sends verifyId together with the authCode from the authorization step as plain
        // arguments.
        setSubscribe(movieService.storeHandlerAliPayInfo(verifyId,authCode), observer);
    }


    /**
     * 支付宝授权成功后，采集门店的基本信息
     */
    public static void applyForCloudStoreSecondStep(String storeName, String storeLogo, String linkAddress,
                                                    String linkMobile, String realName, String idCard,
                                                    String aliPayAccount, String businessStartTime,
                                                    String businessEndTime, String longitude, String latitude,
                                                    String provinceCode, String cityCode, String areaCode,
                                                    String businessLicense,
                                                    String legalPersonIdCardFront, String legalPersonIdCardOpposite,
                                                    Observer<BaseReturnBean> observer) {
        // Builds the store profile body from the arguments, one key per argument of the same name.
        Map<String, Object> map = new HashMap<>();
        map.put("storeName",storeName);
        map.put("storeLogo",storeLogo);
        map.put("linkAddress",linkAddress);
        map.put("linkMobile",linkMobile);
        map.put("realName",realName);
        map.put("idCard",idCard);
        map.put("aliPayAccount",aliPayAccount);
        map.put("businessStartTime",businessStartTime);
        map.put("businessEndTime",businessEndTime);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("provinceCode",provinceCode);
        map.put("cityCode",cityCode);
        map.put("areaCode",areaCode);
        // storeDescription is always this fixed text, never a caller value.
        map.put("storeDescription", "零售店");
        map.put("businessLicense",businessLicense);
        map.put("legalPersonIdCardFront",legalPersonIdCardFront);
        map.put("legalPersonIdCardOpposite",legalPersonIdCardOpposite);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        setSubscribe(movieService.applyForCloudStoreSecondStep(body), observer);
    }

    /**
     * 如果点击临时保存过数据，获取申请记录
     */
    public static void getAuditInfo(Observer<BaseRepository<AuditInfo>> observer) {
        // Takes no arguments; the saved application record comes back as AuditInfo.
        setSubscribe(movieService.getAuditInfo(), observer);
    }

    /**
     * 在获取实名认证信息的时候，需要检查token时候还有效。
     */
    public static void getApplyForOfflineStoreToken(Observer<BaseRepository<String>> observer) {
        // Takes no arguments; the reply carries one string.
        setSubscribe(movieService.getApplyForOfflineStoreToken(), observer);
    }

    /**
     * 获取代理商类型
     */
    public static void getUserAgencyType(Observer<BaseRepository<String>> observer) {
        // Takes no arguments; the agency type comes back as a string.
        setSubscribe(movieService.getUserAgencyType(), observer);
    }
/************************************************************代理商申请的接口 代码区开始*******************************************************************/

/**
     * 城市或地区代理商的获取  微信openid
     * @param type  类型  2 为地区，其余为城市
     */
    public static void WeChatOpenId(int type,String code, Observer<BaseReturnBean> observer) {
        // Here type 2 selects the area endpoint and every other value the city one. In the methods
        // below, 0 selects the area endpoint instead.
        if (type==2){
            setSubscribe(movieService.getAreaWeChatOpenId(code), observer);
        }else {
            setSubscribe(movieService.getCityAreaWeChatOpenId(code), observer);
        }
    }

    /**
     * 城市或地区代理商的  从第三方注册支付宝账号申请收款，然后填写实名认证信息
     */
    public static void checkStoreAliPayInfo(int type,String zfbAccount, String idCard, String realName, Observer<BaseRepository<String>> observer) {
        // This overload of the store version builds the same body keys, but sends them to the area
        // endpoint for type 0 and the city endpoint otherwise.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard",idCard);
        map.put("zfbAccount",zfbAccount);
        map.put("realName",realName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(map)).toString());
        if (type ==0){
            //地区
            setSubscribe(movieService.areaCheckStoreAliPayInfo(body), observer);
        }else {
            //城市
            setSubscribe(movieService.cityCheckStoreAliPayInfo(body), observer);
        }
    }

    /**
     * 城市或地区代理商的   获取支付宝授权信息
     */
    public static void GetAliPayAuthInfo(int type,String verifyId, Observer<BaseRepository<String>> observer) {
        // Type 0 uses the area endpoint and any other value the city one, with verifyId passed
        // straight through.
        if (type==0){
            setSubscribe(movieService.areaGetAliPayAuthInfo(verifyId), observer);
        }else {
            setSubscribe(movieService.cityGetAliPayAuthInfo(verifyId), observer);
        }
    }

    /**
     * 城市或地区代理商的   支付宝授权
     */
    public static void HandlerAliPayInfo(int type, String verifyId,String authCode, Observer<BaseReturnBean> observer) {
        // Uses the same 0-or-else split, passing verifyId and authCode unchanged.
        if (type==0){
            setSubscribe(movieService.areaHandlerAliPayInfo(verifyId,authCode), observer);
        }else {
            setSubscribe(movieService.cityHandlerAliPayInfo(verifyId,authCode), observer);
        }
    }

    /**
     * 代理商及城市合伙人  点击同意进入下一步
     * @param type 0 地区  1 城市
     */
    public static void AgencyConfirm(int type, Observer<BaseReturnBean> observer) {
        // Type 0 confirms the area agency and any other value the city agency.
        if (type==0){
            setSubscribe(movieService.userAreaAgencyConfirm(), observer);
        }else {
            setSubscribe(movieService.userCityAgencyConfirm(), observer);
        }
    }

    /**
     * 累计获得分润
     */
    public static void getProfitSharing(int current, Observer<BaseRepository<BasePagesBean<ProfitSharingBean>>> observer) {
        // Only the page number is passed; the page size is left to the service.
        setSubscribe(movieService.getProfitSharing(current), observer);
    }

    /**
     * 提现列表
     */
    public static void getWithdrawal(int current, Observer<BaseRepository<BasePagesBean<WithdrawalBean>>> observer) {
        // Pages the withdrawal records that StoreCloudWithdrawalAdapter can display. Only the page
        // number is sent.
        setSubscribe(movieService.getWithdrawal(current), observer);
    }

    /**
     * 门店提现  提现完成投诉
     */
    public static void updateWithdrawDeposit(String id, String causeOfComplaint, Observer<BaseReturnBean> observer) {
        // The body carries the withdrawal record id and the complaint text.
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("id", id);
        requestParam.put("causeOfComplaint", causeOfComplaint);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(requestParam)).toString());
        setSubscribe(movieService.updateWithdrawDeposit(body), observer);
    }

    /************************************************************通基础代码*******************************************************************/


    /**
     * 接口基础访问
     *
     * @param observable
     * @param subscriber
     * @param <T>
     */
    private static <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        // Subscribing here starts the request. Of the two subscribeOn calls, RxJava uses the one
        // nearest the source, so the work runs on the io scheduler. observeOn then moves each
        // onNext, onError and onCompleted to the main thread. Request failures reach the
        // Observer's onError and are not thrown from this method.
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
