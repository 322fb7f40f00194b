/*
 * Declares the app's HTTP API as a Retrofit interface. Each method's annotation gives the HTTP
 * verb and path, and each parameter annotation says where its argument goes: a path segment
 * (@Path), the query string (@Query), a raw request body (@Body) or a form field (@Field). Callers
 * get an implementation from RetrofitServiceManager.create(MovieService.class) and call a method
 * to obtain an RxJava Observable; the request runs when that Observable is subscribed. Gson parses
 * each reply into the declared type, in many cases a BaseRepository wrapper around the payload or
 * a BaseReturnBean when no payload is declared.
 */
package com.lannotec.eshop.base.https;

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
import com.lannotec.eshop.Bean.StorecategoryBean;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述：网络请求的最外层接口定义，封装
 */
public interface MovieService {

    @GET("/platform-api/app/appversioninfo/getAppVersion/{platform}/{type}")
    Observable<DataBean> getVersion(@Path("platform") int platform, @Path("type") int type);


    /**
     * Query parameters are appended in declaration order, and ints are always present, so
     * teachinginfoList(1, 3) requests .../teachinginfo/list?platform=1&current=3.
     */
    @GET("/platform-api/app/teachinginfo/list")
    Observable<BaseRepository<BasePagesBean<TeachinginfoBean>>> teachinginfoList(@Query("platform") int platform,
                                                                                 @Query("current") int current);

    /**
     * A RequestBody argument is sent exactly as built, so the caller chooses its content type and
     * encoding. Gson only parses the LoginRepository reply.
     */
    @POST("/platform-api/app/auth/loginByMobile")
    Observable<LoginRepository> loginByMobile(@Body RequestBody data);

    /**
     * Takes no arguments, so the reply depends only on the request as it leaves the client's
     * interceptors.
     */
    @GET("/platform-api/app/auth/getLoginUserInfo")
    Observable<LoginUserInfo> getLoginUserInfo();

    @GET("/platform-api/app/goods/detail")
    Observable<BaseRepository<GoodsDetailsRepository>> detail(@Query("goodsId") String goodsId,
                                                              @Query("storeId") String storeId,
                                                              @Query("userId") String userId);

    /**
     * Overloaded by categoryList(String) further down, which targets a different path prefix and
     * returns StorecategoryBean items. An int argument selects this variant.
     */
    @GET("/platform-api/app/category/categoryList")
    Observable<BaseRepository<List<CategoryBean>>> categoryList(@Query("level") int level);

    @GET("/platform-api/app/category/current")
    Observable<BaseRepository<CategoryBean>> current(@Query("id") String id);

    @GET("/platform-api/app/goods/list")
    Observable<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> goodsList(@Query("type") String type,
                                                                          @Query("current") int current);

    /**
     * buy and addCart share a reply type but post to different endpoints. The body format is left
     * to each caller.
     */
    @POST("/platform-api/app/buy/add")
    Observable<AddCartRepository> buy(@Body RequestBody data);

    @POST("/platform-api/app/cart/add")
    Observable<AddCartRepository> addCart(@Body RequestBody data);

    /**
     * Any of the four filters may be null and is then omitted. For example, checkoutCart(type,
     * addressId, null, null) sends only type and addressId.
     */
    @GET("/platform-api/app/cart/checkout")
    Observable<CheckoutCartRepository> checkoutCart(@Query("type") String type,
                                                    @Query("addressId") String addressId,
                                                    @Query("shopsId") String shopsId,
                                                    @Query("couponId") String couponId);

    @POST("/platform-api/app/user/cardBinding")
    Observable<BaseReturnBean> cardBinding(@Body RequestBody body);

    @GET(("/platform-api/app/jifen/getFkInfo"))
    Observable<BaseRepository<BankInfo>> getFkInfo();

    @GET("/platform-api/app/jifen/passJySmsCode")
    Observable<BaseReturnBean> passJySmsCode();

    @POST("/platform-api/app/jifen/checkPasswJy")
    Observable<BaseReturnBean> checkPasswJy(@Body RequestBody data);

    @POST("/platform-api/app/jifen/savePasswJy")
    Observable<BaseReturnBean> savePasswJy(@Body RequestBody data);

    @POST("/platform-api/app/jifen/jifenZsubmit")
    Observable<BaseReturnBean> jifenZsubmit(@Body RequestBody data);

    @POST("/platform-api/app/user/queryBankCard")
    Observable<BaseRepository<QueryBankCardBean>> queryBankCard();

    @POST("/platform-api/app/user/queryBankCardNotarize")
    Observable<BaseReturnBean> queryBankCardNotarize(@Body RequestBody body);

    @POST("/platform-api/app/order/queryOrderMessage")
    Observable<BaseRepository<LogisticsMessageList>> queryOrderMessage(@Body RequestBody body);


    @GET("/platform-api/app/index/bannerList")
    Observable<BaseRepository<List<BannerListBean>>> bannerList();

    @GET("/platform-api/app/index/channelList")
    Observable<BaseRepository<List<ChannelListBean>>> channelList();

    @GET("/platform-api/app/index/getTreaty")
    Observable<BaseRepository<String>> getTreaty(@Query("type") int type);

    /**
     * The mobile number travels in the query string of a GET, not in a body.
     */
    @GET("/platform-api/app/auth/sendSmsLoginCode")
    Observable<BaseReturnBean> sendSmsLoginCode(@Query("mobile") String mobile);

    @GET("/platform-api/app/auth/isSmsLogin")
    Observable<BaseRepository<Boolean>> isSmsLogin();

    @POST("/platform-api/app/auth/register")
    Observable<BaseReturnBean> register(@Body RequestBody body);

    @POST("/platform-api/app/index/smsCode")
    Observable<BaseReturnBean> smsCode(@Body RequestBody body);

    /**
     * Posts to the same endpoint as smsCode, with the same types. The two differ only in name, so
     * the server's behaviour depends on the body each caller builds.
     */
    @POST("/platform-api/app/index/smsCode")
    Observable<BaseReturnBean> getForgotPasswordSmsCode(@Body RequestBody body);

    /**
     * The method name and the bindMobile path differ, so search for both when tracing this call.
     */
    @POST("/platform-api/app/index/bindMobile")
    Observable<BaseReturnBean> setForgotPassword(@Body RequestBody body);


    /**
     * version is a String path segment, so characters such as spaces are percent-encoded while
     * dots pass through. getVersionInfo("1.2.0", 1) requests .../getVersionInfo/1.2.0/1. A null
     * path value makes Retrofit reject the request with an IllegalArgumentException.
     */
    @GET("/platform-api/app/appversionupgradedetailinfo/getVersionInfo/{version}/{type}")
    Observable<BaseRepository<List<VersionInfoBean>>> getVersionInfo(@Path("version") String version, @Path("type")
            int type);

    /**
     * Shares the LoginRepository reply type with loginByMobile and with
     * changeDeviceSnDescribeFaceVerify below.
     */
    @POST("/platform-api/app/faceVerify/describeFaceVerify")
    Observable<LoginRepository> describeFaceVerify(@Body RequestBody body);

    @POST("/platform-api/app/faceVerify/changeDeviceSnDescribeFaceVerify")
    Observable<LoginRepository> changeDeviceSnDescribeFaceVerify(@Body RequestBody data);

    @POST("/platform-api/app/faceVerify/initFaceVerify")
    Observable<BaseRepository<String>> initFaceVerify(@Body RequestBody data);

    @POST("/platform-api/app/faceVerify/initFaceVerifyDeviceSn")
    Observable<BaseRepository<String>> initFaceVerifyDeviceSn(@Body RequestBody data);

    @POST("/platform-api/app/order/submitOrder")
    Observable<BaseRepository<OrderInfo>> submitOrder(@Body RequestBody data);

    /**
     * These three payment endpoints have three reply shapes. buyByYue returns only a
     * BaseReturnBean, buyByWx wraps a WxPayBean and aliPayBuyByYue wraps a String.
     */
    @POST("/platform-api/app/pay/buyByYue")
    Observable<BaseReturnBean> buyByYue(@Body RequestBody data);

    @POST("/platform-api/app/pay/buyByWx")
    Observable<BaseRepository<WxPayBean>> buyByWx(@Body RequestBody data);

    @POST("/platform-api/app/pay/aliPayBuyByYue")
    Observable<BaseRepository<String>> aliPayBuyByYue(@Body RequestBody data);

    /**
     * All three ints are always sent, so orderList(0, 1, 10) requests
     * ?orderStatus=0&current=1&limit=10.
     */
    @GET("/platform-api/app/order/list")
    Observable<BaseRepository<BasePagesBean<OrderListBean>>> orderList(@Query("orderStatus") int orderStatus,
                                                                       @Query("current") int current,
                                                                       @Query("limit") int limit);

    @POST("/platform-api/app/order/cancelOrder")
    Observable<BaseReturnBean> cancelOrder(@Body RequestBody data);

    @POST("/platform-api/app/order/confirmOrder")
    Observable<BaseReturnBean> confirmOrder(@Body RequestBody data);

    /**
     * Unlike detail and current, this reply is parsed straight into OrderDetail rather than
     * through BaseRepository.
     */
    @GET("/platform-api/app/order/detail")
    Observable<OrderDetail> orderDetail(@Query("orderId") String orderId);

    @GET("/platform-api/app/address/list")
    Observable<BaseRepository<List<AddressInfo>>> addressList();

    @POST("/platform-api/app/address/saveOrUpdate")
    Observable<BaseReturnBean> addressSaveOrUpdate(@Body RequestBody body);

    @POST("/platform-api/app/address/delete")
    Observable<BaseReturnBean> addressDelete(@Body RequestBody body);

    @POST("/platform-api/app/tongz/appSaveBank")
    Observable<BaseReturnBean> SaveBank(@Body RequestBody body);

    /**
     * Twelve query parameters are sent in declaration order. The six String filters are dropped
     * when null, but the six ints are always sent. A caller therefore cannot leave out the price
     * range: a zero bound still goes out as minPrice=0 or maxPrice=0.
     */
    @GET("/platform-api/app/search/seachList")
    Observable<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> seachList(@Query("goodsType") int goodsType,
                                                                    @Query("type") String type,
                                                                    @Query("keyword") String keyword,
                                                                    @Query("searchFrom") int searchFrom,
                                                                    @Query("categoryIds") String categoryIds,
                                                                    @Query("brandIds") String brandIds,
                                                                    @Query("order") String order,
                                                                    @Query("sortType") String sortType,
                                                                    @Query("minPrice") int minPrice,
                                                                    @Query("maxPrice") int maxPrice,
                                                                    @Query("limit") int limit,
                                                                    @Query("current") int current);

    @GET("/platform-api/app/goods/otherDetail")
    Observable<BaseRepository<GoodsDetailsRepository>> otherDetail(@Query("goodsId") String goodsId,
                                                                   @Query("userId") String userId);

    /**
     * A POST with no body whose arguments sit in two path segments. storeHandlerAliPayInfo below
     * reaches a similar path under /store with GET, so the two differ in verb as well as prefix
     * and are not interchangeable.
     */
    @POST("/platform-api/app/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}")
    Observable<BaseReturnBean> handlerAliPayInfo(@Path("verifyId") String verifyId, @Path("authCode") String authCode);


    @GET("/platform-api/app/store/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}")
    Observable<BaseReturnBean> storeHandlerAliPayInfo(@Path("verifyId") String verifyId, @Path("authCode") String authCode);

    @POST("/platform-api/app/store/aliPayVerify/checkStoreAliPayInfo")
    Observable<BaseRepository<String>> checkStoreAliPayInfo(@Body RequestBody data);

    /**
     * As with the pair above, this variant is a POST while storeGetAliPayAuthInfo uses GET on the
     * /store path.
     */
    @POST("/platform-api/app/aliPayVerify/getAliPayAuthInfo/{verifyId}")
    Observable<BaseRepository<String>> getAliPayAuthInfo(@Path("verifyId") String verifyId);

    @GET("/platform-api/app/store/aliPayVerify/getAliPayAuthInfo/{verifyId}")
    Observable<BaseRepository<String>> storeGetAliPayAuthInfo(@Path("verifyId") String verifyId);

    @POST("/platform-api/app/aliPayVerify/checkAliPayInfo")
    Observable<BaseRepository<String>> checkAliPayInfo(@Body RequestBody data);

    @POST("/platform-api/app/qrcode/generate")
    Observable<BaseRepository<String>> generateCode();


    /**
     * Despite the method name, the path is the user withdraw endpoint. The reply type
     * CloudStoreWithdrawBean is shared with getCloudStoreWithdraw below.
     */
    @GET("/platform-api/app/user/getUserWithdrawDepositBaseInfo")
    Observable<BaseRepository<CloudStoreWithdrawBean>> getCloudStoreYwSelectWithdrawDepositBaseInfo();

    @POST("/platform-api/app/user/withdrawDeposit")
    Observable<BaseReturnBean> cloudStoreYwSelectWithdrawDeposit(@Body RequestBody data);

    /**
     * The Java parameter currentPage is sent under the query name current.
     */
    @GET("/platform-api/app/profitsharinglog/userProfitsharingLogs")
    Observable<BaseRepository<BasePagesBean<ProfitSharingBean>>> cloudStoreYwSelectProfitsharingLogs(@Query("current") int currentPage);


    @GET("/platform-api/app/ywselect/profitapplicationforwithdrawal/userWithdrawDepositLog")
    Observable<BaseRepository<BasePagesBean<WithdrawalBean>>> cloudStoreYwSelectWithdrawDepositLog(@Query("current") int currentPage);

    @GET("/platform-api/app/cloudStore/getCloudStoreWithdraw")
    Observable<BaseRepository<CloudStoreWithdrawBean>> getCloudStoreWithdraw();

    @POST("/platform-api/app/cloudStore/cloudStoreWithdrawDeposit")
    Observable<BaseReturnBean> cloudStoreWithdrawDeposit(@Body RequestBody data);

    @POST("/platform-api/app/cloudStore/getCloudStoreAuditInfo")
    Observable<BaseRepository<AuditInfo>> getAuditInfo();

    @POST("/platform-api/app/cloudStore/getApplyForOfflineStoreToken")
    Observable<BaseRepository<String>> getApplyForOfflineStoreToken();


    @POST("/platform-api/app/user/wxPay")
    Observable<BaseRepository<WxPayBean>> wxPay(@Body RequestBody body);

    @POST("/platform-api/app/user/alipayPay")
    Observable<BaseRepository<String>> alipayPay(@Body RequestBody body);

    @POST("/platform-api/app/user/updateWithdrawDeposit")
    Observable<BaseReturnBean> updateWithdrawDeposit(@Body RequestBody body);

    @POST("/platform-api/app/user/notarizeTransaction")
    Observable<BaseReturnBean> notarizeTransaction(@Body RequestBody body);

    /**
     * applyForCloudStoreFirstStep takes no body, and applyForCloudStoreSecondStep takes one. The
     * interface enforces no order among these and applyForCloudStore; any sequence rule lives with
     * the callers or the server.
     */
    @POST("/platform-api/app/cloudStore/applyForCloudStoreFirstStep")
    Observable<BaseReturnBean> applyForCloudStoreFirstStep();

    @POST("/platform-api/app/cloudStore/applyForCloudStoreSecondStep")
    Observable<BaseReturnBean> applyForCloudStoreSecondStep(@Body RequestBody body);


    @POST("/platform-api/app/cloudStore/applyForCloudStore")
    Observable<BaseReturnBean> applyForCloudStore();

    @POST("/platform-api/app/cloudStore/getOfflienStoreList")
    Observable<BaseRepository<List<StoreBean>>> getOfflienStoreList(@Body RequestBody data);

    /**
     * This overload targets /ywzc-offline-store, a second path prefix on the same base URL, so
     * both prefixes must be served from the host configured in RetrofitServiceManager.
     */
    @GET("/ywzc-offline-store/category/categoryList")
    Observable<BaseRepository<List<StorecategoryBean>>> categoryList(@Query("categoryId") String categoryId);

    @GET("/ywzc-offline-store/app/storecategory/queryAll")
    Observable<BaseRepository<List<StorecategoryBean>>> storecategory();


    /**
     * The Java parameter current is sent as page, unlike the current= used by every other paged
     * call here. longitude, latitude and the three region codes are Strings and are omitted when
     * null.
     */
    @GET("/ywzc-offline-store/offlineStore/getStoreList")
    Observable<BaseRepository<BasePagesBean<StoreBean>>> getStoreList(@Query("categoryId") String categoryId,@Query("longitude") String longitude
            ,@Query("latitude") String latitude,@Query("provinceCode") String provinceCode,@Query("cityCode") String cityCode,
                                                                      @Query("areaCode") String areaCode ,@Query("page") int current,@Query("limit") int limit);


    @POST("/platform-api/app/cloudStore/getOfflienStoreListByCloudStoreAddress")
    Observable<BaseRepository<List<StoreBean>>> getOfflienStoreListByCloudStoreAddress();

    @POST("/platform-api/app/cloudStore/cloudStoreBindOfflienStore/{offlienStoreId}")
    Observable<BaseReturnBean> cloudStoreBindOfflienStore(@Path("offlienStoreId") String offlienStoreId);

    @GET("/platform-api/app/cloudStore/getWeChatOpenId/{code}")
    Observable<BaseReturnBean> getWeChatOpenId(@Path("code") String code);

    @FormUrlEncoded
    @POST("/platform-api/app/cloudStore/cancelCloudStore")
    Observable<BaseReturnBean> cancelCloudStore(@Field("jyPassword") String jyPassword);

    @GET("/platform-api/app/conf/getTheMinimumTopUpAmount")
    Observable<BaseRepository<String>> getTheMinimumTopUpAmount();


    @GET("/platform-api/app/tongz/getTokenHashrateService")
    Observable<BaseRepository<List<HashrateServiceBean>>> getTokenHashrateService();


    /**
     * Both ints are sent as plain numbers with no zero padding, for example month=5.
     */
    @GET("/platform-api/app/sign/getMonthSignInfo")
    Observable<BaseRepository<SignInfoRepository>> getMonthSignInfo(@Query("year") int year,@Query("month") int month);

    @GET("/platform-api/app/sign/sign")
    Observable<BaseReturnBean>  sign();


    @POST("/platform-api/app/user/getLastTimeUserWithdrawDepositAliPayAccountNumber")
    Observable<BaseRepository<String>> getLastTimeUserWithdrawDepositAliPayAccountNumber();

    @POST("/platform-api/app/cloudStore/getLastTimeCloudStoreWithdrawDepositAliPayAccountNumber")
    Observable<BaseRepository<String>> AliPayAccountNumber();


    /**
     * current, type and limit always appear. beginDateTime and endDateTime are sent in whatever
     * format the caller uses, percent-encoded for the query string and dropped only when null.
     */
    @GET("/platform-api/app/integralLog/getIntegralDetailLogPage")
    Observable<BaseRepository<BasePagesBean<IntegralDetailLogBean>>> getIntegralDetailLogPage(@Query("current") int current,
                                          @Query("type") int type, @Query("limit") int limit,@Query("beginDateTime") String beginDateTime,
                                                                                                  @Query("endDateTime") String endDateTime );



    /**
     * Parsed directly into IntegrationReleaseTypeList, without the BaseRepository wrapper.
     */
    @POST("/platform-api/app/integrationreleasetypeinfo/queryAll")
    Observable<IntegrationReleaseTypeList> integrationReleaseTypeList();


    @POST("/platform-api/app/integrationRelease/releaseIntegral")
    Observable<BaseReturnBean> releaseIntegral(@Body RequestBody data);


    /**
     * A POST whose parameters all go in the query string, so Retrofit sends an empty body. status
     * and showZero are Strings omitted when null, and current is always sent.
     */
    @POST("/platform-api/app/integrationRelease/list")
    Observable<BaseRepository<BasePagesBean<IntegralReleaseListRecord>>> getIntegrationReleaseList(@Query("status") String status,
                                                                                                   @Query("showZero") String showZero
                                                                                                   , @Query("current") int current);


    /**
     * Paged by current only. No limit is sent, so the page size is left to the server.
     */
    @GET("/platform-api/app/amountlog/list")
    Observable<BaseRepository<BasePagesBean<AmountLogBean>>> amountlog(@Query("current") int current);


 }
