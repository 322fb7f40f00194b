package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The offline-store API (/ywzc-offline-store/...) of the server stand-in: store categories, stores
 * near the user, store goods, the store cart and its orders (kept in Db.orders with orderType 5),
 * write-off codes, store applications, Alipay and WeChat bindings, agents, and the cloud store
 * (agent goods, profit sharing, withdrawals). Success is code 200, but order detail and cancel
 * answer 0, as their screens test.
 */
public class StoreApi {

    static final String P = "/ywzc-offline-store";
    private static final String[] ALIPAY_ROUTES = {"offlineStore", "areaUserAgency", "cityUserAgency"};

    /** The state of the running server, for the platform's cloud-store calls (see the static methods below). */
    private static StoreApi current;

    /** A store; its fields are the wire names of the app's StoreBean. */
    static class Store {
        String id, categoryId, storeName, provinceCode, cityCode, areaCode, linkAddress, latitude, longitude,
                linkMobile, storeDescription;
    }

    static class Goods {
        String id, storeId, categoryId, name, brief, specName;
        int sales;
        List<Sku> skus;
    }

    static class Sku {
        String id, goodsId, goodsSn, value, retailPrice, marketPrice, integral;
        int stock;
    }

    static class CartLine {
        String id, userId, storeId, goodsId, skuId, createTime;
        int number;
    }

    final Db db;
    final List<Map<String, Object>> categories = new ArrayList<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    /** Goods categories of each store. */
    final Map<String, List<Map<String, Object>>> storeCategories = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<Map<String, Object>> mallAgentGoods = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    /** Write-off code of each order, and the order of each code. */
    final Map<String, String> codeOfOrder = new HashMap<>();
    final Map<String, String> orderOfCode = new HashMap<>();
    /** Users who agreed to the store application's first step; the application (AuditInfo) of each user. */
    final List<String> agreed = new ArrayList<>();
    final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();
    /** Alipay verifications by verifyId; the verified Alipay account per route and user. */
    final Map<String, Map<String, String>> verifications = new LinkedHashMap<>();
    final Map<String, String> aliPayAccounts = new HashMap<>();
    /** WeChat open ids per route and user. */
    final Map<String, String> openIds = new HashMap<>();
    /** Agency type of each user: "1" city, "2" area. */
    final Map<String, String> agencies = new HashMap<>();
    /** Goods that users stock in their cloud store ("cloudStore") or mall store ("mallStore"). */
    final Map<String, Map<String, List<Map<String, Object>>>> holdings = new HashMap<>();
    final Map<String, List<Map<String, Object>>> profits = new HashMap<>();
    final Map<String, List<Map<String, Object>>> withdrawals = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    StoreApi(Db db) {
        this.db = db;
        holdings.put("cloudStore", new LinkedHashMap<>());
        holdings.put("mallStore", new LinkedHashMap<>());
    }

    static void register(Server server) {
        StoreApi api = new StoreApi(server.db);
        StoreSeed.seed(api);
        current = api;
        api.routes(server);
    }

    private void routes(Server server) {
        on(server, "GET", "/img/{name}", req -> StoreImages.tile(req.get("name")));
        on(server, "GET", "/app/storecategory/queryAll", this::storeCategoryAll);
        on(server, "GET", "/offlineStore/getStoreList", this::storeList);
        on(server, "GET", "/category/categoryList", this::goodsCategories);
        on(server, "GET", "/goods/list", this::goodsList);
        on(server, "GET", "/goods/detail", this::goodsDetail);
        on(server, "POST", "/storecart/save", req -> setCart(req, true));
        on(server, "POST", "/storecart/update", req -> setCart(req, false));
        on(server, "POST", "/storecart/list", this::cartList);
        on(server, "POST", "/storecart/delete", this::cartDelete);
        on(server, "POST", "/storecart/cartBatchOrders", this::cartBatchOrders);
        on(server, "GET", "/order/detail", this::orderDetail);
        on(server, "POST", "/order/cancelOrder", this::cancelOrder);
        on(server, "GET", "/order/generateWriteOffCode", this::writeOffCode);
        on(server, "POST", "/orderChargeOff/orderChargeOff", this::chargeOff);
        on(server, "POST", "/pay/wxPay", this::wxPay);
        on(server, "POST", "/pay/zfbPay", this::zfbPay);
        on(server, "POST", "/offlineStore/applyForOfflineStoreFirstStep", this::applyFirstStep);
        on(server, "POST", "/offlineStore/getApplyForOfflineStoreToken", this::applyToken);
        on(server, "POST", "/offlineStore/applyForOfflineStoreSecondStep", this::applySecondStep);
        on(server, "POST", "//offlineStore/getOfflineStoreAuditInfo", this::auditInfo);
        for (String route : ALIPAY_ROUTES) {
            String path = "/app/" + route + "/aliPayVerify/";
            on(server, "POST", path + "checkStoreAliPayInfo", req -> checkAliPay(req, route));
            on(server, "GET", path + "getAliPayAuthInfo/{verifyId}", req -> aliPayAuthInfo(req, route));
            on(server, "GET", path + "handlerAliPayInfo/{verifyId}/{authCode}", req -> handleAliPay(req, route));
        }
        on(server, "GET", "/offlineStore/getWeChatOpenId/{code}", req -> weChatOpenId(req, "offlineStore"));
        on(server, "GET", "/userAreaAgency/getAreaWeChatOpenId/{code}", req -> weChatOpenId(req, "areaUserAgency"));
        on(server, "GET", "/userCityAgency/getCityAreaWeChatOpenId/{code}", req -> weChatOpenId(req, "cityUserAgency"));
        on(server, "GET", "/userAgency/getUserAgencyType",
                req -> ok(agencies.getOrDefault(req.user().id, "0")));
        on(server, "POST", "/userAreaAgency/userAreaAgencyConfirm", req -> agencyConfirm(req, "2"));
        on(server, "POST", "/userCityAgency/userCityAgencyConfirm", req -> agencyConfirm(req, "1"));
        for (String kind : new String[]{"cloudStore", "mallStore"}) {
            on(server, "GET", "/" + kind + "/myAgentGoodsPage", req -> page(
                    holdings.get(kind).getOrDefault(req.user().id, new ArrayList<>()), req, "limit", 10));
            on(server, "POST", "/" + kind + "/submit", req -> agentSubmit(req, kind));
        }
        on(server, "GET", "/cloudStore/getAgentGoodsList", req -> agentGoods(req, "cloudStore"));
        on(server, "GET", "/mallStore/getAgentStoreGoodsList", req -> agentGoods(req, "mallStore"));
        on(server, "GET", "/profitSharing/getProfitSharing",
                req -> page(newestFirst(profits, req.user().id), req, "limit", 10));
        on(server, "GET", "/profitSharing/getWithdrawal",
                req -> page(newestFirst(withdrawals, req.user().id), req, "limit", 10));
        on(server, "POST", "/profitSharing/updateWithdrawDeposit", this::complain);
    }

    /** Routes one path under /ywzc-offline-store; handlers run one at a time, holding the Db. */
    private void on(Server server, String method, String path, Server.Handler handler) {
        server.route(method, P + path, req -> {
            synchronized (db) {
                return handler.handle(req);
            }
        });
    }

    // ---- stores and goods ----

    private Object storeCategoryAll(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : categories) {
            Map<String, Object> copy = new LinkedHashMap<>(category);
            copy.put("categoryIcon", img(req, (String) category.get("categoryIcon")));
            list.add(copy);
        }
        return ok(list);
    }

    private Object storeList(Req req) {
        Double latitude = number(req.get("latitude"));
        Double longitude = number(req.get("longitude"));
        String storeName = req.get("storeName");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store store : stores.values()) {
            if (matches(req.get("categoryId"), store.categoryId) && matches(req.get("provinceCode"), store.provinceCode)
                    && matches(req.get("cityCode"), store.cityCode) && matches(req.get("areaCode"), store.areaCode)
                    && (blank(storeName) || store.storeName.contains(storeName.trim()))) {
                Map<String, Object> bean = storeBean(req, store);
                if (latitude != null && longitude != null) {
                    bean.put("distance", String.valueOf(Math.round(meters(latitude, longitude,
                            Double.parseDouble(store.latitude), Double.parseDouble(store.longitude)))));
                }
                found.add(bean);
            }
        }
        found.sort((a, b) -> a.get("distance") == null || b.get("distance") == null ? 0
                : Long.compare(Long.parseLong((String) a.get("distance")), Long.parseLong((String) b.get("distance"))));
        return ok(page(found, req.getInt("page", 1), req.getInt("limit", 10)));
    }

    private Map<String, Object> storeBean(Req req, Store store) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", store.id);
        bean.put("storeName", store.storeName);
        bean.put("storeLogo", img(req, "store-" + store.id));
        bean.put("linkAddress", store.linkAddress);
        bean.put("areaCode", store.areaCode);
        bean.put("cityCode", store.cityCode);
        bean.put("provinceCode", store.provinceCode);
        bean.put("storeDescription", store.storeDescription);
        bean.put("categoryId", store.categoryId);
        bean.put("linkMobile", store.linkMobile);
        bean.put("businessWeekTime", "周一至周日");
        bean.put("businessStartTime", "09:00");
        bean.put("businessEndTime", "23:00");
        bean.put("longitude", store.longitude);
        bean.put("latitude", store.latitude);
        bean.put("distance", null);
        bean.put("isBusiness", "1");
        return bean;
    }

    void storeCategories(String storeId, String... idsAndNames) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", idsAndNames[i]);
            category.put("categoryName", idsAndNames[i + 1]);
            category.put("categoryIcon", null);
            category.put("categorySort", String.valueOf(i / 2 + 1));
            category.put("enableStatus", "1");
            list.add(category);
        }
        storeCategories.put(storeId, list);
    }

    private Object goodsCategories(Req req) {
        Store store = stores.get(req.get("storeId"));
        if (store == null) {
            return fail("店铺不存在");
        }
        return ok(storeCategories.getOrDefault(store.id, new ArrayList<>()));
    }

    private Object goodsList(Req req) {
        Store store = stores.get(req.get("storeId"));
        if (store == null) {
            return fail("店铺不存在");
        }
        Db.User user = db.userOfToken(req.header("token"));
        String categoryId = req.get("categoryId");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.storeId.equals(store.id) && matches(categoryId, g.categoryId)) {
                found.add(goodsInfo(req, g, user));
            }
        }
        return ok(page(found, req.getInt("current", 1), req.getInt("limit", 10)));
    }

    /** A goods as the app's GoodsDetailsInfo; cartNumber is the user's count of its first SKU. */
    private Map<String, Object> goodsInfo(Req req, Goods g, Db.User user) {
        Sku first = g.skus.get(0);
        CartLine line = user == null ? null : line(user.id, g.storeId, first.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", g.id);
        info.put("name", g.name);
        info.put("listPicUrl", img(req, "goods-" + g.id));
        info.put("retailPrice", first.retailPrice);
        info.put("marketPrice", first.marketPrice);
        info.put("availableIntegral", first.integral);
        info.put("sales", g.sales);
        info.put("goodsSn", first.goodsSn);
        info.put("goodsType", 0);
        info.put("type", 0);
        info.put("categoryId", g.categoryId);
        info.put("categoryName", categoryName(g));
        info.put("cartNumber", String.valueOf(line == null ? 0 : line.number));
        info.put("goodsNumber", stock(g));
        info.put("minSell", 1);
        info.put("upNumber", 0);
        info.put("goodsBrief", g.brief);
        info.put("isOnSale", 1);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : g.skus) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", sku.id);
            bean.put("goodsId", g.id);
            bean.put("goodsNumber", String.valueOf(sku.stock));
            bean.put("goodsSn", sku.goodsSn);
            bean.put("retailPrice", sku.retailPrice);
            bean.put("marketPrice", sku.marketPrice);
            bean.put("listPicUrl", img(req, "sku-" + sku.id));
            bean.put("minSell", "1");
            bean.put("keyValue", Collections.singletonList(keyValue(g, sku)));
            skus.add(bean);
        }
        info.put("goodsSkuEntityList", skus);
        return info;
    }

    private Object goodsDetail(Req req) {
        Goods g = goods.get(req.get("goodsId"));
        String storeId = req.get("storeId");
        if (g == null || !blank(storeId) && !g.storeId.equals(storeId)) {
            return fail("商品不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", g.id);
        info.put("name", g.name);
        info.put("goodsBrief", g.brief);
        info.put("goodsDesc", "<p>" + g.brief + "</p><img src=\"" + img(req, "goods-" + g.id) + "\">");
        info.put("marketPrice", g.skus.get(0).marketPrice);
        info.put("goodsType", 0);
        info.put("sales", g.sales);
        info.put("minSell", 1);
        info.put("upNumber", 0);
        BigDecimal most = BigDecimal.ZERO;
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : g.skus) {
            most = most.max(new BigDecimal(sku.integral));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", sku.id);
            bean.put("goodsId", g.id);
            bean.put("goodsNumber", sku.stock);
            bean.put("goodsSn", sku.goodsSn);
            bean.put("retailPrice", sku.retailPrice);
            bean.put("marketPrice", sku.marketPrice);
            bean.put("listPicUrl", img(req, "sku-" + sku.id));
            bean.put("minSell", 1);
            bean.put("keyValue", Collections.singletonList(keyValue(g, sku)));
            bean.put("shoppingHashRate", "0");
            bean.put("addNumber", 1);
            bean.put("upNumber", 0);
            bean.put("shoppingIntegrals", sku.integral);
            skus.add(bean);
        }
        info.put("maxShoppingIntegrals", most);
        info.put("maxShoppingHashRate", BigDecimal.ZERO);
        info.put("goodsSkuEntityList", skus);
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("id", "spec-" + g.id);
        spec.put("goodsId", g.id);
        spec.put("name", g.specName);
        spec.put("sort", 1);
        info.put("specificationEntityList", Collections.singletonList(spec));
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("id", g.id + "-" + i);
            picture.put("url", img(req, "goods-" + g.id + "-" + i));
            picture.put("bussinessId", g.id);
            picture.put("orderSort", i);
            picture.put("name", g.name);
            pictures.add(picture);
        }
        info.put("attachmentEntityList", pictures);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("issue", new ArrayList<>());
        return ok(data);
    }

    // ---- store cart and orders ----

    /** storecart/save adds `number` to the line of that SKU; storecart/update sets it (0 removes it). */
    private Object setCart(Req req, boolean add) throws Req.Unauthorized {
        Db.User user = req.user();
        Goods g = goods.get(req.get("goodsId"));
        Store store = stores.get(req.get("storeId"));
        Sku sku = g == null ? null : sku(g, req.get("skuId"));
        if (store == null || sku == null || !g.storeId.equals(store.id)) {
            return fail("商品不存在");
        }
        int number = req.getInt("number", 0);
        if (add && number <= 0) {
            return fail("请选择购买数量");
        }
        CartLine line = line(user.id, store.id, sku.id);
        int total = add ? (line == null ? 0 : line.number) + number : number;
        if (total > sku.stock) {
            return fail("库存不足");
        }
        if (total <= 0) {
            cart.remove(line);
        } else if (line == null) {
            line = new CartLine();
            line.id = db.newId();
            line.userId = user.id;
            line.storeId = store.id;
            line.goodsId = g.id;
            line.skuId = sku.id;
            line.createTime = now();
            line.number = total;
            cart.add(line);
        } else {
            line.number = total;
        }
        return ok(null);
    }

    private Object cartList(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        String storeId = req.get("storeId");
        List<Map<String, Object>> lines = new ArrayList<>();
        int total = 0;
        for (CartLine line : cart) {
            if (line.userId.equals(user.id) && matches(storeId, line.storeId)) {
                Goods g = goods.get(line.goodsId);
                Sku sku = sku(g, line.skuId);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", line.id);
                bean.put("createTime", line.createTime);
                bean.put("storeId", line.storeId);
                bean.put("goodsId", line.goodsId);
                bean.put("skuId", line.skuId);
                bean.put("number", String.valueOf(line.number));
                bean.put("userId", line.userId);
                bean.put("isDelete", "0");
                bean.put("listPicUrl", img(req, "goods-" + g.id));
                bean.put("name", lineName(g, sku));
                bean.put("retailPrice", sku.retailPrice);
                bean.put("price", money(new BigDecimal(sku.retailPrice).multiply(BigDecimal.valueOf(line.number))));
                bean.put("storeName", stores.get(line.storeId).storeName);
                bean.put("availableIntegral", sku.integral);
                lines.add(bean);
                total += line.number;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("list", slice(lines, req.getInt("current", 1), req.getInt("size", 1000)));
        return ok(data);
    }

    private Object cartDelete(Req req) throws Req.Unauthorized {
        List<CartLine> lines = lines(req, req.user());
        if (lines.isEmpty()) {
            return fail("请选择要删除的商品");
        }
        cart.removeAll(lines);
        return ok(null);
    }

    /** Turns the chosen cart lines into one store order (orderType 5, status 0); answers its id. */
    private Object cartBatchOrders(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        List<CartLine> lines = lines(req, user);
        if (lines.isEmpty()) {
            return fail("请选择要结算的商品");
        }
        for (CartLine line : lines) {
            Goods g = goods.get(line.goodsId);
            if (line.number > sku(g, line.skuId).stock) {
                return fail(g.name + " 库存不足");
            }
        }
        Store store = stores.get(lines.get(0).storeId);
        String orderId = db.newId();
        List<Map<String, Object>> orderGoods = new ArrayList<>();
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal integral = BigDecimal.ZERO;
        int count = 0;
        for (CartLine line : lines) {
            Goods g = goods.get(line.goodsId);
            Sku sku = sku(g, line.skuId);
            sku.stock -= line.number;
            g.sales += line.number;
            price = price.add(new BigDecimal(sku.retailPrice).multiply(BigDecimal.valueOf(line.number)));
            integral = integral.add(new BigDecimal(sku.integral).multiply(BigDecimal.valueOf(line.number)));
            count += line.number;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", db.newId());
            item.put("orderId", orderId);
            item.put("goodsId", g.id);
            item.put("goodsName", g.name);
            item.put("goodsSn", sku.goodsSn);
            item.put("skuId", sku.id);
            item.put("goodsType", 0);
            item.put("retailPrice", sku.retailPrice);
            item.put("goodsSpecifitionNameValue", g.specName + "：" + sku.value);
            item.put("number", line.number);
            item.put("marketPrice", sku.marketPrice);
            item.put("listPicUrl", img(req, "goods-" + g.id));
            item.put("shoppingHashRate", "0");
            item.put("availableIntegral", sku.integral);
            orderGoods.add(item);
        }
        cart.removeAll(lines);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", orderId);
        order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId);
        order.put("userId", user.id);
        order.put("userName", user.nickname);
        order.put("nickname", user.nickname);
        order.put("consignee", user.nickname);
        order.put("mobile", user.mobile);
        order.put("country", "中国");
        order.put("province", store.provinceCode);
        order.put("city", store.cityCode);
        order.put("district", store.areaCode);
        order.put("address", store.linkAddress);
        order.put("orderType", 5);
        order.put("orderTypeText", "门店订单");
        order.put("type", 0);
        order.put("orderStatus", 0);
        order.put("orderStatusText", "待付款");
        order.put("payStatus", "0");
        order.put("payStatusText", "未付款");
        order.put("shippingStatus", "0");
        order.put("shippingFee", "0.00");
        order.put("orderPrice", money(price));
        order.put("actualPrice", money(price));
        order.put("sumShoppingIntegrals", money(integral));
        order.put("goodsCount", count);
        order.put("goodsId", orderGoods.get(0).get("goodsId"));
        order.put("goodsName", orderGoods.get(0).get("goodsName"));
        order.put("addTime", now());
        order.put("payTime", "");
        order.put("postscript", "");
        order.put("storeId", store.id);
        order.put("shopsId", store.id);
        order.put("shopsName", store.storeName);
        order.put("storeAddress", store.provinceCode + store.cityCode + store.areaCode + store.linkAddress);
        order.put("storeLinkMobile", store.linkMobile);
        order.put("goods", orderGoods);
        db.orders.add(order);
        return ok(orderId);
    }

    /** The cart lines of the user named by the body's cartIds (and storeId, when given). */
    private List<CartLine> lines(Req req, Db.User user) {
        List<String> ids = new ArrayList<>();
        JsonElement cartIds = req.json != null && req.json.isJsonObject() ? ((JsonObject) req.json).get("cartIds") : null;
        if (cartIds != null && cartIds.isJsonArray()) {
            for (JsonElement id : cartIds.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        String storeId = req.get("storeId");
        List<CartLine> found = new ArrayList<>();
        for (CartLine line : cart) {
            if (ids.contains(line.id) && line.userId.equals(user.id) && matches(storeId, line.storeId)) {
                found.add(line);
            }
        }
        return found;
    }

    /** The user's store order named by the request's orderId, or null. */
    private Map<String, Object> order(Req req, Db.User user) {
        String id = req.get("orderId");
        for (Map<String, Object> order : db.orders) {
            if (String.valueOf(order.get("id")).equals(id) && "5".equals(String.valueOf(order.get("orderType")))
                    && user.id.equals(order.get("userId"))) {
                return order;
            }
        }
        return null;
    }

    private static int status(Map<String, Object> order) {
        return (int) Double.parseDouble(String.valueOf(order.get("orderStatus")));
    }

    private static boolean open(Map<String, Object> order) {
        return status(order) == 0 || status(order) == 100;
    }

    /** The OrderDetail envelope itself (code 0, as both store-order screens test), not BaseRepository. */
    @SuppressWarnings("unchecked")
    private Object orderDetail(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return Server.reply(500, "订单不存在", null);
        }
        Map<String, Object> info = new LinkedHashMap<>(order);
        info.remove("goods");
        info.put("orderGoodsEntityList", order.get("goods"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("orderInfo", info);
        reply.put("orderGoods", order.get("goods"));
        return reply;
    }

    /** Cancels an open store order and puts its goods back in stock; success is code 0. */
    @SuppressWarnings("unchecked")
    private Object cancelOrder(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return fail("订单不存在");
        }
        if (!open(order)) {
            return fail("当前订单状态不能取消");
        }
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("goods")) {
            Goods g = goods.get(item.get("goodsId"));
            Sku sku = sku(g, (String) item.get("skuId"));
            int number = ((Number) item.get("number")).intValue();
            sku.stock += number;
            g.sales -= number;
        }
        order.put("orderStatus", 101);
        order.put("orderStatusText", "已取消");
        orderOfCode.remove(codeOfOrder.remove(String.valueOf(order.get("id"))));
        return Server.reply(0, "success", null);
    }

    /** The order's write-off code (made once per order) as a QR-code PNG data URI. */
    private Object writeOffCode(Req req) throws Exception {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return fail("订单不存在");
        }
        if (!open(order)) {
            return fail("当前订单状态不能核销");
        }
        String orderId = String.valueOf(order.get("id"));
        String code = codeOfOrder.get(orderId);
        if (code == null) {
            do {
                code = String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
            } while (orderOfCode.containsKey(code));
            codeOfOrder.put(orderId, code);
            orderOfCode.put(code, orderId);
        }
        return ok(StoreImages.qrDataUri(code));
    }

    /** A store charges off the order whose write-off code it scanned: the order is done (301). */
    @SuppressWarnings("unchecked")
    private Object chargeOff(Req req) throws Req.Unauthorized {
        req.user();
        String code = req.get("writeOffCode");
        String orderId = code == null ? null : orderOfCode.get(code.trim());
        Map<String, Object> order = null;
        for (Map<String, Object> o : db.orders) {
            if (String.valueOf(o.get("id")).equals(orderId)) {
                order = o;
            }
        }
        if (order == null) {
            return fail("核销码无效");
        }
        if (!open(order)) {
            return fail(status(order) == 301 ? "该核销码已使用" : "订单已取消，不能核销");
        }
        order.put("orderStatus", 301);
        order.put("orderStatusText", "已完成");
        order.put("confirmTime", now());
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("goods")) {
            shareProfit(order, item);
        }
        return ok(null);
    }

    /** A sold SKU that a cloud store stocks is taken from that stock and pays its agent the divide. */
    private void shareProfit(Map<String, Object> order, Map<String, Object> item) {
        int number = ((Number) item.get("number")).intValue();
        for (Map.Entry<String, List<Map<String, Object>>> agent : holdings.get("cloudStore").entrySet()) {
            for (Map<String, Object> held : agent.getValue()) {
                int stock = Integer.parseInt((String) held.get("goodsNum"));
                if (held.get("skuId").equals(item.get("skuId")) && stock >= number) {
                    held.put("goodsNum", String.valueOf(stock - number));
                    held.put("sellNum", String.valueOf(Integer.parseInt((String) held.get("sellNum")) + number));
                    held.put("gmtUpdate", now());
                    BigDecimal divide = new BigDecimal((String) held.get("divideAccounts"));
                    BigDecimal price = new BigDecimal((String) item.get("retailPrice"));
                    Map<String, Object> profit = new LinkedHashMap<>();
                    profit.put("id", db.newId());
                    profit.put("createTime", now());
                    profit.put("updateTime", now());
                    profit.put("orderSn", order.get("orderSn"));
                    profit.put("storeName", order.get("shopsName"));
                    profit.put("profitRate", divide.multiply(BigDecimal.valueOf(100))
                            .divide(price, 0, RoundingMode.HALF_UP) + "%");
                    profit.put("goodsSkuSharingMoney", money(divide.multiply(BigDecimal.valueOf(number))));
                    profit.put("goodsName", item.get("goodsName"));
                    profit.put("skuName", item.get("goodsSpecifitionNameValue"));
                    profit.put("goodsSkuProfit", money(divide));
                    profit.put("goodsSkuSellingPrice", item.get("retailPrice"));
                    profit.put("number", number);
                    profit.put("type", "0");
                    profit.put("url", item.get("listPicUrl"));
                    profits.computeIfAbsent(agent.getKey(), k -> new ArrayList<>()).add(profit);
                    return;
                }
            }
        }
    }

    /** WeChat prepay parameters for an unpaid store order; the order stays unpaid until WeChat says otherwise. */
    private Object wxPay(Req req) throws Exception {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return fail("订单不存在");
        }
        if (status(order) != 0) {
            return fail("当前订单状态不能支付");
        }
        String prepayId = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(8);
        order.put("prepayId", prepayId);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", "YOUR_WECHAT_APP_ID");
        pay.put("partnerid", "1900000109");
        pay.put("prepayid", prepayId);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", hex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : pay.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("appid", pay.get("appid"));
        bean.put("partnerId", pay.get("partnerid"));
        bean.put("prepayId", prepayId);
        bean.put("packageValue", pay.get("package"));
        bean.put("noncestr", pay.get("noncestr"));
        bean.put("timestamp", pay.get("timestamp"));
        bean.put("sign", digest("MD5", signed + "key=standin").toUpperCase());
        return ok(bean);
    }

    /** An Alipay app-pay order string for an unpaid store order; the order stays unpaid. */
    private Object zfbPay(Req req) throws Exception {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return fail("订单不存在");
        }
        if (status(order) != 0) {
            return fail("当前订单状态不能支付");
        }
        String content = "{\"out_trade_no\":\"" + order.get("orderSn") + "\",\"total_amount\":\"" + order.get("actualPrice")
                + "\",\"subject\":\"" + order.get("shopsName") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String orderString = "app_id=2021000000000000&biz_content=" + java.net.URLEncoder.encode(content, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + java.net.URLEncoder.encode(now(), "UTF-8")
                + "&version=1.0";
        return Server.reply(200, "success", orderString + "&sign=" + digest("SHA-256", orderString));
    }

    // ---- store application ----

    private Object applyFirstStep(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        if (!agreed.contains(user.id)) {
            agreed.add(user.id);
        }
        return ok(null);
    }

    /** The fee (in tokens) an application costs: nothing once one is pending or approved. */
    private Object applyToken(Req req) throws Req.Unauthorized {
        Map<String, Object> application = applications.get(req.user().id);
        boolean paid = application != null && ((Integer) application.get("auditStatus")) != 2;
        return ok(paid ? "0.00" : "2000.00");
    }

    private Object applySecondStep(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        Map<String, Object> previous = applications.get(user.id);
        if (!agreed.contains(user.id)) {
            return fail("请先同意入驻协议");
        }
        if (previous != null && (Integer) previous.get("auditStatus") == 0) {
            return fail("您的线下店铺正在审核，请勿重复提交");
        }
        if (previous != null && (Integer) previous.get("auditStatus") == 1) {
            return fail("您的线下店铺审核已通过");
        }
        if (blank(req.get("storeName")) || blank(req.get("linkAddress")) || blank(req.get("linkMobile"))) {
            return fail("请填写店铺名称、联系地址和联系电话");
        }
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("id", db.newId());
        audit.put("userId", user.id);
        for (String key : new String[]{"storeName", "storeLogo", "linkAddress", "linkMobile", "realName", "idCard",
                "aliPayAccount", "businessStartTime", "businessEndTime", "longitude", "latitude", "provinceCode",
                "cityCode", "areaCode", "storeDescription", "businessLicense", "legalPersonIdCardFront",
                "legalPersonIdCardOpposite"}) {
            audit.put(key, req.get(key));
        }
        audit.put("registerTime", now());
        audit.put("audited", "0");
        audit.put("isBusiness", "0");
        audit.put("reason", "");
        audit.put("auditStatus", 0);
        applications.put(user.id, audit);
        return ok(null);
    }

    /** The user's application; auditStatus -1 when there is none. */
    private Object auditInfo(Req req) throws Req.Unauthorized {
        Map<String, Object> audit = applications.get(req.user().id);
        if (audit == null) {
            audit = new LinkedHashMap<>();
            audit.put("auditStatus", -1);
        }
        return ok(audit);
    }

    // ---- Alipay and WeChat bindings, agents ----

    private Object checkAliPay(Req req, String route) throws Req.Unauthorized {
        Db.User user = req.user();
        String account = req.get("zfbAccount");
        String idCard = req.get("idCard");
        String realName = req.get("realName");
        if (blank(account) || blank(idCard) || blank(realName)) {
            return fail("请填写支付宝账号、真实姓名和身份证号码");
        }
        if (!idCard.trim().matches("\\d{17}[\\dXx]")) {
            return fail("身份证号码格式不正确");
        }
        String verifyId = "V" + db.newId();
        Map<String, String> verification = new LinkedHashMap<>();
        verification.put("route", route);
        verification.put("userId", user.id);
        verification.put("zfbAccount", account.trim());
        verification.put("idCard", idCard.trim());
        verification.put("realName", realName.trim());
        verifications.put(verifyId, verification);
        return ok(verifyId);
    }

    private Map<String, String> verification(Req req, String route) throws Req.Unauthorized {
        Map<String, String> verification = verifications.get(req.get("verifyId"));
        return verification != null && verification.get("route").equals(route)
                && verification.get("userId").equals(req.user().id) ? verification : null;
    }

    /** The authorisation string that Alipay's AuthTask takes for this verification. */
    private Object aliPayAuthInfo(Req req, String route) throws Exception {
        Map<String, String> verification = verification(req, route);
        if (verification == null) {
            return fail("认证信息不存在，请重新验证");
        }
        String info = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + req.get("verifyId");
        return ok(info + "&sign=" + digest("SHA-256", info));
    }

    private Object handleAliPay(Req req, String route) throws Req.Unauthorized {
        Map<String, String> verification = verification(req, route);
        if (verification == null) {
            return fail("认证信息不存在，请重新验证");
        }
        if (blank(req.get("authCode"))) {
            return fail("支付宝授权失败");
        }
        verification.put("authCode", req.get("authCode"));
        aliPayAccounts.put(route + ":" + verification.get("userId"), verification.get("zfbAccount"));
        return ok(null);
    }

    private Object weChatOpenId(Req req, String route) throws Exception {
        Db.User user = req.user();
        openIds.put(route + ":" + user.id, "o" + digest("SHA-1", req.get("code")).substring(0, 27));
        return ok(null);
    }

    private Object agencyConfirm(Req req, String type) throws Req.Unauthorized {
        Db.User user = req.user();
        String now = agencies.get(user.id);
        if (now != null && !now.equals(type)) {
            return fail(now.equals("1") ? "您已是城市代理" : "您已是区域代理");
        }
        agencies.put(user.id, type);
        return ok(null);
    }

    // ---- cloud store ----

    private Object agentGoods(Req req, String kind) throws Req.Unauthorized {
        req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> bean : agentPool(kind)) {
            Map<String, Object> copy = new LinkedHashMap<>(bean);
            copy.put("listPicUrl", img(req, (String) bean.get("listPicUrl")));
            list.add(copy);
        }
        return ok(list);
    }

    /** The SKUs an agent may stock: the stores' SKUs for the cloud store, the mall goods for the mall store. */
    private List<Map<String, Object>> agentPool(String kind) {
        if (kind.equals("mallStore")) {
            return mallAgentGoods;
        }
        List<Map<String, Object>> pool = new ArrayList<>();
        for (Goods g : goods.values()) {
            for (Sku sku : g.skus) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", sku.id);
                bean.put("listPicUrl", "goods-" + g.id);
                bean.put("name", lineName(g, sku));
                bean.put("divideAccounts", money(new BigDecimal(sku.retailPrice).multiply(new BigDecimal("0.1"))));
                bean.put("retailPrice", sku.retailPrice);
                pool.add(bean);
            }
        }
        return pool;
    }

    /** Stocks the body's [{skuId, num}] in the user's cloud (or mall) store. */
    private Object agentSubmit(Req req, String kind) throws Req.Unauthorized {
        Db.User user = req.user();
        if (req.json == null || !req.json.isJsonArray() || ((JsonArray) req.json).size() == 0) {
            return fail("请选择商品");
        }
        List<Map<String, Object>> chosen = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (JsonElement element : (JsonArray) req.json) {
            JsonObject line = element.getAsJsonObject();
            Map<String, Object> bean = null;
            for (Map<String, Object> candidate : agentPool(kind)) {
                if (line.has("skuId") && candidate.get("id").equals(line.get("skuId").getAsString())) {
                    bean = candidate;
                }
            }
            if (bean == null) {
                return fail("商品不存在");
            }
            int num = line.has("num") ? line.get("num").getAsInt() : 0;
            if (num <= 0) {
                return fail("请输入" + bean.get("name") + "的数量");
            }
            chosen.add(bean);
            numbers.add(num);
        }
        List<Map<String, Object>> held = holdings.get(kind).computeIfAbsent(user.id, k -> new ArrayList<>());
        for (int i = 0; i < chosen.size(); i++) {
            Map<String, Object> bean = chosen.get(i);
            Map<String, Object> stocked = null;
            for (Map<String, Object> h : held) {
                if (h.get("skuId").equals(bean.get("id"))) {
                    stocked = h;
                }
            }
            if (stocked == null) {
                stocked = new LinkedHashMap<>();
                stocked.put("id", db.newId());
                stocked.put("skuId", bean.get("id"));
                stocked.put("storeId", "CS" + user.id);
                stocked.put("name", bean.get("name"));
                stocked.put("listPicUrl", img(req, (String) bean.get("listPicUrl")));
                stocked.put("retailPrice", bean.get("retailPrice"));
                stocked.put("divideAccounts", bean.get("divideAccounts"));
                stocked.put("goodsNum", "0");
                stocked.put("sellNum", "0");
                stocked.put("gmtCreate", now());
                stocked.put("auditStatus", "1");
                stocked.put("auditBy", "stand-in");
                stocked.put("auditTime", now());
                stocked.put("reasonRejection", null);
                held.add(stocked);
            }
            stocked.put("goodsNum", String.valueOf(Integer.parseInt((String) stocked.get("goodsNum")) + numbers.get(i)));
            stocked.put("gmtUpdate", now());
        }
        return ok(null);
    }

    /** A complaint about a paid withdrawal (status 1); it becomes status 2. */
    private Object complain(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        Map<String, Object> withdrawal = null;
        for (Map<String, Object> w : withdrawals.getOrDefault(user.id, new ArrayList<>())) {
            if (w.get("id").equals(req.get("id"))) {
                withdrawal = w;
            }
        }
        if (withdrawal == null) {
            return fail("提现记录不存在");
        }
        if (blank(req.get("causeOfComplaint"))) {
            return fail("请填写投诉原因");
        }
        if ((Integer) withdrawal.get("status") != 1) {
            return fail("该提现记录不能投诉");
        }
        withdrawal.put("status", 2);
        withdrawal.put("causeOfComplaint", req.get("causeOfComplaint"));
        withdrawal.put("complainant", blank(user.nickname) ? user.mobile : user.nickname);
        withdrawal.put("updateTime", now());
        return ok(null);
    }

    // ---- for the platform's cloud-store calls ----

    /** The user's cloud store: storeId, sumAmount (all profit), withdrawn and withdrawAmount (what is left). */
    public static Map<String, Object> cloudStoreTotals(String userId) {
        StoreApi api = current;
        synchronized (api.db) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> profit : api.profits.getOrDefault(userId, new ArrayList<>())) {
                sum = sum.add(new BigDecimal((String) profit.get("goodsSkuSharingMoney")));
            }
            BigDecimal withdrawn = BigDecimal.ZERO;
            for (Map<String, Object> w : api.withdrawals.getOrDefault(userId, new ArrayList<>())) {
                withdrawn = withdrawn.add(new BigDecimal((String) w.get("money")));
            }
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("storeId", "CS" + userId);
            totals.put("sumAmount", money(sum));
            totals.put("withdrawn", money(withdrawn));
            totals.put("withdrawAmount", money(sum.subtract(withdrawn)));
            return totals;
        }
    }

    /**
     * Withdraws money from the user's cloud-store profit to an Alipay account: null when done, else
     * the message. With no back office here, the withdrawal is paid at once (status 1).
     */
    public static String cloudStoreWithdraw(String userId, String aliPayAccount, String amountText) {
        StoreApi api = current;
        synchronized (api.db) {
            Double amount = number(amountText);
            if (amount == null || amount <= 0) {
                return "请输入正确的提现金额";
            }
            if (blank(aliPayAccount)) {
                return "请输入支付宝账号";
            }
            if (new BigDecimal(amountText.trim()).compareTo(new BigDecimal((String) cloudStoreTotals(userId).get("withdrawAmount"))) > 0) {
                return "可提现金额不足";
            }
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("id", api.db.newId());
            withdrawal.put("createTime", now());
            withdrawal.put("updateTime", now());
            withdrawal.put("status", 1);
            withdrawal.put("type", "0");
            withdrawal.put("money", money(new BigDecimal(amountText.trim())));
            withdrawal.put("complainant", null);
            withdrawal.put("aliPayAccountNumber", aliPayAccount.trim());
            withdrawal.put("causeOfComplaint", null);
            api.withdrawals.computeIfAbsent(userId, k -> new ArrayList<>()).add(withdrawal);
            return null;
        }
    }

    /** The Alipay account of the user's last cloud-store withdrawal, else the one verified for the store, else "". */
    public static String lastAliPayAccount(String userId) {
        StoreApi api = current;
        synchronized (api.db) {
            List<Map<String, Object>> list = api.withdrawals.getOrDefault(userId, new ArrayList<>());
            if (!list.isEmpty()) {
                return (String) list.get(list.size() - 1).get("aliPayAccountNumber");
            }
            return api.aliPayAccounts.getOrDefault("offlineStore:" + userId, "");
        }
    }

    /** The user's agency as UserInfo.isAgency reads it: "0" none, "1" city, "2" area. */
    public static String agencyType(String userId) {
        StoreApi api = current;
        synchronized (api.db) {
            return api.agencies.getOrDefault(userId, "0");
        }
    }

    // ---- helpers ----

    static Map<String, Object> ok(Object data) {
        return Server.reply(200, "success", data);
    }

    static Map<String, Object> fail(String msg) {
        return Server.reply(500, msg, null);
    }

    /** One page of a list, as the app's BasePagesBean (records, total, pages). */
    static Map<String, Object> page(List<?> all, int current, int limit) {
        limit = Math.max(limit, 1);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", slice(all, current, limit));
        page.put("total", all.size());
        page.put("size", limit);
        page.put("current", current);
        page.put("pages", (all.size() + limit - 1) / limit);
        return page;
    }

    private static Map<String, Object> page(List<?> all, Req req, String limitName, int limit) {
        return ok(page(all, req.getInt("current", 1), req.getInt(limitName, limit)));
    }

    private static <T> List<T> slice(List<T> all, int current, int limit) {
        int from = Math.min(Math.max(current - 1, 0) * Math.max(limit, 1), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + Math.max(limit, 1), all.size())));
    }

    private static List<Map<String, Object>> newestFirst(Map<String, List<Map<String, Object>>> lists, String userId) {
        List<Map<String, Object>> list = new ArrayList<>(lists.getOrDefault(userId, new ArrayList<>()));
        Collections.reverse(list);
        return list;
    }

    private CartLine line(String userId, String storeId, String skuId) {
        for (CartLine line : cart) {
            if (line.userId.equals(userId) && line.storeId.equals(storeId) && line.skuId.equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    private static Sku sku(Goods g, String skuId) {
        for (Sku sku : g.skus) {
            if (sku.id.equals(skuId)) {
                return sku;
            }
        }
        return null;
    }

    private static int stock(Goods g) {
        int stock = 0;
        for (Sku sku : g.skus) {
            stock += sku.stock;
        }
        return stock;
    }

    private String categoryName(Goods g) {
        for (Map<String, Object> category : storeCategories.getOrDefault(g.storeId, new ArrayList<>())) {
            if (category.get("id").equals(g.categoryId)) {
                return (String) category.get("categoryName");
            }
        }
        return null;
    }

    private static Map<String, Object> keyValue(Goods g, Sku sku) {
        Map<String, Object> keyValue = new LinkedHashMap<>();
        keyValue.put("key", g.specName);
        keyValue.put("value", sku.value);
        return keyValue;
    }

    private static String lineName(Goods g, Sku sku) {
        return g.skus.size() > 1 ? g.name + "（" + sku.value + "）" : g.name;
    }

    /** The address of a picture served by this stand-in, on the host the request came to. */
    private static String img(Req req, String name) {
        String host = req.header("Host");
        if (host == null) {
            host = "127.0.0.1:" + req.exchange.getLocalAddress().getPort();
        }
        return "http://" + host + P + "/img/" + name + ".png";
    }

    /** Distance in metres between two points (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the filter is empty or names the value. */
    private static boolean matches(String filter, String value) {
        return blank(filter) || filter.trim().equals(value);
    }

    private static Double number(String s) {
        try {
            return blank(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String digest(String algorithm, String text) throws NoSuchAlgorithmException {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
