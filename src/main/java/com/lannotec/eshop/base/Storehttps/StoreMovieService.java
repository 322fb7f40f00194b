/*
 * Declares the HTTP calls the app makes to its store backend as a Retrofit interface: each method
 * pairs a path under /ywzc-offline-store with its query, path or body parameters. Each method
 * returns an RxJava Observable that sends nothing until it is subscribed. When built by
 * StoreRetrofitServiceManager.create, calls pass through that manager's token and logging
 * interceptors and its Gson converter. Most replies decode into BaseRepository wrapping a typed
 * payload, or into BaseReturnBean. The store, area-agency and city-agency Alipay groups share one
 * three-call path shape under different prefixes, and the later two calls are keyed by a verifyId
 * path value.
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
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.GoodsDetailsRepository;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StoreMovieService {

    /**
     * 云店商品分页列表
     */
    @GET("/ywzc-offline-store/cloudStore/myAgentGoodsPage")
    Observable<BaseRepository<BasePagesBean<CloudStoreGoodsBean>>> myAgentGoodsPage(
            @Query("limit") int limit
    );

    /**
     * 获取代理商品基本信息列表
     */
    @GET("/ywzc-offline-store/cloudStore/getAgentGoodsList")
    Observable<BaseRepository<List<AgentGoodsListBean>>> getAgentGoodsList(
    );

    /**
     * 提交云店
     */
    @POST("/ywzc-offline-store/cloudStore/submit")
    Observable<BaseReturnBean> submit(
            @Body RequestBody submitBody
    );

    /**
     * 申请线下店铺第一步
     */
    @POST("/ywzc-offline-store/offlineStore/applyForOfflineStoreFirstStep")
    Observable<BaseReturnBean> applyForCloudStoreFirstStep(
    );
    /**
     * 获取线下店铺申请token
     */
    @POST("/ywzc-offline-store/offlineStore/getApplyForOfflineStoreToken")
    Observable<BaseRepository<String>> getApplyForOfflineStoreToken(
    );

    /**
     * 申请线下店铺第二步
     */
    @POST("/ywzc-offline-store/offlineStore/applyForOfflineStoreSecondStep")
    Observable<BaseReturnBean> applyForCloudStoreSecondStep(
            @Body RequestBody submitBody

    );

    /**
     * 申请线下店铺
     */
    @POST("/ywzc-offline-store/offlineStore/applyForOfflineStore")
    Observable<BaseReturnBean> applyForOfflineStore(
            @Body RequestBody body
    );


    /**
     * 店铺获取绑定支付宝code
     */
    @POST("/ywzc-offline-store/app/offlineStore/aliPayVerify/checkStoreAliPayInfo")
    Observable<BaseRepository<String>> checkStoreAliPayInfo(
            @Body RequestBody body
    );
    /**
     * 店铺获取绑定支付宝信息
     */
    @GET("/ywzc-offline-store/app/offlineStore/aliPayVerify/getAliPayAuthInfo/{verifyId}")
    Observable<BaseRepository<String>> storeGetAliPayAuthInfo(
            @Path("verifyId") String verifyId

    );
    /**
     * 店铺处理支付宝授权信息
     */
    @GET("/ywzc-offline-store/app/offlineStore/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}")
    Observable<BaseReturnBean> storeHandlerAliPayInfo(
            @Path("verifyId") String verifyId,
            @Path("authCode") String authCode
    );
    /**
     * 区代绑定支付宝code
     */
    @POST("/ywzc-offline-store/app/areaUserAgency/aliPayVerify/checkStoreAliPayInfo")
    Observable<BaseRepository<String>> areaCheckStoreAliPayInfo(
            @Body RequestBody body
    );
    /**
     * 区代获取绑定支付宝信息
     */
    @GET("/ywzc-offline-store/app/areaUserAgency/aliPayVerify/getAliPayAuthInfo/{verifyId}")
    Observable<BaseRepository<String>> areaGetAliPayAuthInfo(
            @Path("verifyId") String verifyId

    );
    /**
     * 区代处理支付宝授权信息
     */
    @GET("/ywzc-offline-store/app/areaUserAgency/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}")
    Observable<BaseReturnBean> areaHandlerAliPayInfo(
            @Path("verifyId") String verifyId,
            @Path("authCode") String authCode
    );
    /**
     * 市代获取绑定支付宝code
     */
    @POST("/ywzc-offline-store/app/cityUserAgency/aliPayVerify/checkStoreAliPayInfo")
    Observable<BaseRepository<String>> cityCheckStoreAliPayInfo(
            @Body RequestBody body
    );
    /**
     * 市代获取绑定支付宝信息
     */
    @GET("/ywzc-offline-store/app/cityUserAgency/aliPayVerify/getAliPayAuthInfo/{verifyId}")
    Observable<BaseRepository<String>> cityGetAliPayAuthInfo(
            @Path("verifyId") String verifyId

    );
    /**
     * 市代处理支付宝授权信息
     */
    @GET("/ywzc-offline-store/app/cityUserAgency/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}")
    Observable<BaseReturnBean> cityHandlerAliPayInfo(
            @Path("verifyId") String verifyId,
            @Path("authCode") String authCode
    );


    /**
     * 获取线下店铺审核信息
     */
    @POST("/ywzc-offline-store//offlineStore/getOfflineStoreAuditInfo")
    Observable<BaseRepository<AuditInfo>> getAuditInfo(
    );

    /**
     * 门店分页列表
     */
    @GET("/ywzc-offline-store/offlineStore/getStoreList")
    Observable<BaseRepository<BasePagesBean<StoreBean>>> getStoreList(
            @Query("categoryId") String categoryId,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("provinceCode") String provinceCode,
            @Query("cityCode") String cityCode,
            @Query("areaCode") String areaCode,
            @Query("storeName") String storeName,
            @Query("page") int page,
            @Query("limit") int limit
    );
    /**
     * 分页获取店铺商品列表
     */
    @GET("/ywzc-offline-store/goods/list")
    Observable<BaseRepository<BasePagesBean<GoodsDetailsInfo>>> goodsList(
            @Query("storeId") String storeId,
            @Query("categoryId") String categoryId,
            @Query("current") int current,
            @Query("limit") int limit
    );
    /**
     * 获取店铺商品详情
     */
    @GET("/ywzc-offline-store/goods/detail")
    Observable<BaseRepository<GoodsDetailsRepository>> detail(
            @Query("goodsId") String goodsId,
            @Query("userId") String userId,
            @Query("storeId") String storeId
    );
    /**
     * 保存店铺购物车商品
     */
    @POST("/ywzc-offline-store/storecart/save")
    Observable<BaseReturnBean> saveStoreCart(
            @Body RequestBody body
    );
    /**
     * 购物车批量下单
     */
    @POST("/ywzc-offline-store/storecart/cartBatchOrders")
    Observable<BaseRepository<String>> cartBatchOrders(
            @Body RequestBody body
    );
    /**
     * 查询全部店铺分类
     */
    @GET("/ywzc-offline-store/app/storecategory/queryAll")
    Observable<BaseRepository<List<StorecategoryBean>>> storecategory(
    );
    /**
     * 获取店铺商品分类列表
     */
    @GET("/ywzc-offline-store/category/categoryList")
    Observable<BaseRepository<List<StorecategoryBean>>> categoryList(
            @Query("storeId") String storeId
    );
    /**
     * 获取购物车列表
     */
    @POST("/ywzc-offline-store/storecart/list")
    Observable<BaseRepository<StoreCartListInfo>> StoreCartList(
            @Body RequestBody body
    );
    /**
     * 删除店铺购物车内的商品
     */
    @POST("/ywzc-offline-store/storecart/delete")
    Observable<BaseReturnBean> deleteStoreCart(
            @Body RequestBody body
    );

    /**
     * 修改店铺购物车内的商品
     */
    @POST("/ywzc-offline-store/storecart/update")
    Observable<BaseReturnBean> updateStoreCart(
            @Body RequestBody body
    );

    /**
     * 取消订单
     */
    @POST("/ywzc-offline-store/order/cancelOrder")
    Observable<BaseReturnBean> cancelOrder(
            @Body RequestBody body
    );
    /**
     * 生成线下核销码
     */
    @GET("/ywzc-offline-store/order/generateWriteOffCode")
    Observable<BaseRepository<String>> generateWriteOffCode(
            @Query("orderId") String orderId
    );
    /**
     * 订单核销
     */
    @POST("/ywzc-offline-store/orderChargeOff/orderChargeOff")
    Observable<BaseReturnBean> orderChargeOff(
            @Body RequestBody body
    );

    /**
     * 查询分润记录
     */
    @GET("/ywzc-offline-store/profitSharing/getProfitSharing")
    Observable<BaseRepository<BasePagesBean<ProfitSharingBean>>> getProfitSharing(
            @Query("current") int current
    );

    /**
     * 查询提现记录
     */
    @GET("/ywzc-offline-store/profitSharing/getWithdrawal")
    Observable<BaseRepository<BasePagesBean<WithdrawalBean>>> getWithdrawal(
            @Query("current") int current
    );

    /**
     * 查询微信openId
     */
    @GET("/ywzc-offline-store/offlineStore/getWeChatOpenId/{code}")
    Observable<BaseReturnBean> getWeChatOpenId(
            @Path("code") String code
    );

    /**
     * 提现申请
     */
    @POST("/ywzc-offline-store/profitSharing/updateWithdrawDeposit")
    Observable<BaseReturnBean> updateWithdrawDeposit(
            @Body RequestBody body
    );

    /**
     * Fetches one order by its orderId query value. Unlike every other method here, the reply
     * decodes straight into OrderDetail rather than into a BaseRepository or BaseReturnBean
     * wrapper, so OrderDetail itself must match the whole response JSON.
     */
    @GET("/ywzc-offline-store/order/detail")
    Observable<OrderDetail> orderDetail(
            @Query("orderId") String orderId
    );
    /**
     * 微信支付接口
     * */
    @POST("/ywzc-offline-store/pay/wxPay")
    Observable<BaseRepository<WxPayBean>> wxPay(
            @Body RequestBody body);

    /**
     * 支付宝支付接口
     * */
    @POST("/ywzc-offline-store/pay/zfbPay")
    Observable<BaseReturnBean> zfbPay(
            @Body RequestBody body);


    /**
     * 商城店铺，获取代理店铺商品基本信息列表
     */
    @GET("/ywzc-offline-store/mallStore/getAgentStoreGoodsList")
    Observable<BaseRepository<List<AgentGoodsListBean>>> mallStoreGetAgentGoodsList(
    );

    /**
     * 商城店铺提交
     */
    @POST("/ywzc-offline-store/mallStore/submit")
    Observable<BaseReturnBean> mallStoreSubmit(
            @Body RequestBody submitBody
    );

    /**
     * 商城店铺商品分页列表
     */
    @GET("/ywzc-offline-store/mallStore/myAgentGoodsPage")
    Observable<BaseRepository<BasePagesBean<CloudStoreGoodsBean>>> mallStoreMyAgentGoodsPage(
            @Query("limit") int limit
    );

    /**
     * 查询用户代理类型
     */
    @GET("/ywzc-offline-store/userAgency/getUserAgencyType")
    Observable<BaseRepository<String>> getUserAgencyType(
    );

    /**
     * 区代确定线下订单
     */
    @POST("/ywzc-offline-store/userAreaAgency/userAreaAgencyConfirm")
    Observable<BaseReturnBean> userAreaAgencyConfirm(
    );


    /**
     * 市代确定线下订单
     */
    @POST("/ywzc-offline-store/userCityAgency/userCityAgencyConfirm")
    Observable<BaseReturnBean> userCityAgencyConfirm(
    );

    /**
     * 区代线下订单获取微信openId
     */
    @GET("/ywzc-offline-store/userAreaAgency/getAreaWeChatOpenId/{code}")
    Observable<BaseReturnBean> getAreaWeChatOpenId(
            @Path("code") String code
    );
    /**
     * 市代线下订单获取微信openId
     */
    @GET("/ywzc-offline-store/userCityAgency/getCityAreaWeChatOpenId/{code}")
    Observable<BaseReturnBean> getCityAreaWeChatOpenId(
            @Path("code") String code
    );
}
