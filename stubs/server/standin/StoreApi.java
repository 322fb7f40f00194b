package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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

import static standin.Db.map;
import static standin.Db.money;
import static standin.Db.now;
import static standin.PlatformApi.empty;

/**
 * The offline-store API (/ywzc-offline-store/...) of the server stand-in: store categories, stores
 * near the user, store goods, the store cart and its orders (kept in Db.orders with orderType 5),
 * write-off codes, store applications, Alipay and WeChat bindings, agents, and the cloud store
 * (agent goods; its profit sharing and withdrawals are Db's records of kind "cloud"). Pictures are
 * named "local:NAME" as Db's. Success is code 200, but order detail and cancel answer 0, as their
 * screens test.
 */
public class StoreApi {

    static final String PREFIX = "/ywzc-offline-store";

    static class Store {
        String id, categoryId, storeName, areaCode, linkAddress, latitude, longitude, linkMobile, storeDescription;
    }

    static class Goods {
        String id, storeId, categoryId, name, brief, specName;
        int sales;
        List<Sku> skus = new ArrayList<>();
    }

    static class Sku {
        String id, goodsSn, value, retailPrice, marketPrice, integral;
        int stock;
    }

    static class CartLine {
        String id, userId, storeId, goodsId, skuId, createTime;
        int number;
    }

    final Db db;
    final List<Map<String, Object>> categories = new ArrayList<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    /** Goods categories of each store (Bean.StorecategoryBean). */
    final Map<String, List<Map<String, Object>>> storeCategories = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    /** What a mall-store agent may stock (Bean.AgentGoodsListBean). */
    final List<Map<String, Object>> mallAgentGoods = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    /** Write-off code of each order, and the order of each code. */
    final Map<String, String> codeOfOrder = new HashMap<>();
    final Map<String, String> orderOfCode = new HashMap<>();
    /** Users who agreed to the store application's first step; each user's application (Bean.AuditInfo). */
    final List<String> agreed = new ArrayList<>();
    public final Map<String, Map<String, Object>> applications = new HashMap<>();
    /** Alipay verifications by verifyId (route, userId, zfbAccount, idCard, realName, authCode). */
    public final Map<String, Map<String, String>> verifications = new HashMap<>();
    /** WeChat open ids by route and user ("route:userId"). */
    public final Map<String, String> openIds = new HashMap<>();
    /** Agency of each user, as the agency screen reads it: "0" area, "1" city. */
    public final Map<String, String> agencies = new HashMap<>();
    /** Goods users stock (Bean.CloudStoreGoodsBean), by kind ("cloudStore", "mallStore") and user. */
    final Map<String, Map<String, List<Map<String, Object>>>> holdings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    StoreApi(Db db) {
        this.db = db;
        holdings.put("cloudStore", new LinkedHashMap<>());
        holdings.put("mallStore", new LinkedHashMap<>());
    }

    static void register(Server server) {
        StoreApi api = new StoreApi(server.db);
        server.store = api;
        StoreSeed.seed(api);
        api.routes(server);
    }

    private void routes(Server server) {
        on(server, "GET", "/app/storecategory/queryAll", req -> ok(categories));
        on(server, "GET", "/offlineStore/getStoreList", this::storeList);
        on(server, "GET", "/category/categoryList", req -> stores.containsKey(req.get("storeId"))
                ? ok(storeCategories.get(req.get("storeId"))) : fail("店铺不存在"));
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
        on(server, "POST", "/offlineStore/applyForOfflineStoreFirstStep", req -> {
            String userId = req.user().id;
            if (!agreed.contains(userId)) {
                agreed.add(userId);
            }
            return ok(null);
        });
        on(server, "POST", "/offlineStore/getApplyForOfflineStoreToken", this::applyFee);
        on(server, "POST", "/offlineStore/applyForOfflineStoreSecondStep", this::applySecondStep);
        on(server, "POST", "//offlineStore/getOfflineStoreAuditInfo",
                req -> ok(applications.getOrDefault(req.user().id, map("auditStatus", -1))));
        for (String route : new String[]{"offlineStore", "areaUserAgency", "cityUserAgency"}) {
            String path = "/app/" + route + "/aliPayVerify/";
            on(server, "POST", path + "checkStoreAliPayInfo", req -> checkAliPay(req, route));
            on(server, "GET", path + "getAliPayAuthInfo/{verifyId}", req -> aliPayAuthInfo(req, route));
            on(server, "GET", path + "handlerAliPayInfo/{verifyId}/{authCode}", req -> handleAliPay(req, route));
        }
        on(server, "GET", "/offlineStore/getWeChatOpenId/{code}", req -> weChatOpenId(req, "offlineStore"));
        on(server, "GET", "/userAreaAgency/getAreaWeChatOpenId/{code}", req -> weChatOpenId(req, "areaUserAgency"));
        on(server, "GET", "/userCityAgency/getCityAreaWeChatOpenId/{code}", req -> weChatOpenId(req, "cityUserAgency"));
        on(server, "GET", "/userAgency/getUserAgencyType", req -> ok(agencies.getOrDefault(req.user().id, "-1")));
        on(server, "POST", "/userAreaAgency/userAreaAgencyConfirm", req -> agencyConfirm(req, "0"));
        on(server, "POST", "/userCityAgency/userCityAgencyConfirm", req -> agencyConfirm(req, "1"));
        for (String kind : holdings.keySet()) {
            on(server, "GET", "/" + kind + "/myAgentGoodsPage",
                    req -> ok(page(holdings.get(kind).getOrDefault(req.user().id, new ArrayList<>()), req,
                            "limit", 10)));
            on(server, "POST", "/" + kind + "/submit", req -> agentSubmit(req, kind));
        }
        on(server, "GET", "/cloudStore/getAgentGoodsList", req -> agentGoods(req, "cloudStore"));
        on(server, "GET", "/mallStore/getAgentStoreGoodsList", req -> agentGoods(req, "mallStore"));
        on(server, "GET", "/profitSharing/getProfitSharing",
                req -> ok(page(PlatformMoney.mine(db.profitSharing, req.user(), "cloud"), req, "limit", 10)));
        on(server, "GET", "/profitSharing/getWithdrawal",
                req -> ok(page(PlatformMoney.mine(db.withdrawals, req.user(), "cloud"), req, "limit", 10)));
        on(server, "POST", "/profitSharing/updateWithdrawDeposit", this::complain);
    }

    /**
     * Routes one path under /ywzc-offline-store; handlers run one at a time, holding the Db, and
     * their "local:NAME" pictures become URLs of this server (PlatformApi.withBase, as Db's are).
     */
    private void on(Server server, String method, String path, Server.Handler handler) {
        server.route(method, PREFIX + path, req -> {
            Object reply;
            synchronized (db) {
                reply = handler.handle(req);
            }
            return PlatformApi.withBase(req, reply);
        });
    }

    // ---- stores and goods ----

    private Object storeList(Req req) {
        Double latitude = number(req.get("latitude"));
        Double longitude = number(req.get("longitude"));
        String storeName = req.get("storeName");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store s : stores.values()) {
            if (matches(req.get("categoryId"), s.categoryId) && matches(req.get("provinceCode"), "广东省")
                    && matches(req.get("cityCode"), "深圳市") && matches(req.get("areaCode"), s.areaCode)
                    && (empty(storeName) || s.storeName.contains(storeName.trim()))) {
                String distance = latitude == null || longitude == null ? null : String.valueOf(Math.round(meters(
                        latitude, longitude, Double.parseDouble(s.latitude), Double.parseDouble(s.longitude))));
                found.add(map("id", s.id, "storeName", s.storeName, "storeLogo", "local:store-" + s.id + ".png",
                        "linkAddress", s.linkAddress, "areaCode", s.areaCode, "cityCode", "深圳市", "provinceCode", "广东省",
                        "storeDescription", s.storeDescription, "categoryId", s.categoryId, "linkMobile", s.linkMobile,
                        "businessWeekTime", "周一至周日", "businessStartTime", "09:00", "businessEndTime", "23:00",
                        "longitude", s.longitude, "latitude", s.latitude, "distance", distance, "isBusiness", "1"));
            }
        }
        if (latitude != null && longitude != null) {
            found.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("distance")),
                    Long.parseLong((String) b.get("distance"))));
        }
        return ok(page(found, req, "limit", 10, "page"));
    }

    private Object goodsList(Req req) {
        Store store = stores.get(req.get("storeId"));
        if (store == null) {
            return fail("店铺不存在");
        }
        Db.User user = db.userOfToken(req.header("token"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.storeId.equals(store.id) && matches(req.get("categoryId"), g.categoryId)) {
                Sku first = g.skus.get(0);
                CartLine line = user == null ? null : line(user.id, g.storeId, first.id);
                List<Map<String, Object>> skus = new ArrayList<>();
                int stock = 0;
                for (Sku sku : g.skus) {
                    stock += sku.stock;
                    skus.add(map("id", sku.id, "goodsId", g.id, "goodsNumber", String.valueOf(sku.stock),
                            "goodsSn", sku.goodsSn, "retailPrice", sku.retailPrice, "marketPrice", sku.marketPrice,
                            "listPicUrl", "local:store-sku-" + sku.id + ".png", "minSell", "1",
                            "keyValue", Collections.singletonList(map("key", g.specName, "value", sku.value))));
                }
                found.add(map("id", g.id, "name", g.name, "listPicUrl", "local:store-goods-" + g.id + ".png",
                        "retailPrice", first.retailPrice, "marketPrice", first.marketPrice,
                        "availableIntegral", first.integral, "sales", g.sales,
                        "goodsSn", first.goodsSn, "goodsType", 0, "type", 0, "categoryId", g.categoryId,
                        "cartNumber", String.valueOf(line == null ? 0 : line.number), "goodsNumber", stock, "minSell", 1,
                        "upNumber", 0, "goodsBrief", g.brief, "isOnSale", 1, "goodsSkuEntityList", skus));
            }
        }
        return ok(page(found, req, "limit", 10));
    }

    private Object goodsDetail(Req req) {
        Goods g = goods.get(req.get("goodsId"));
        if (g == null || !matches(req.get("storeId"), g.storeId)) {
            return fail("商品不存在");
        }
        BigDecimal most = BigDecimal.ZERO;
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : g.skus) {
            most = most.max(new BigDecimal(sku.integral));
            skus.add(map("id", sku.id, "goodsId", g.id, "goodsNumber", sku.stock, "goodsSn", sku.goodsSn,
                    "retailPrice", sku.retailPrice, "marketPrice", sku.marketPrice,
                    "listPicUrl", "local:store-sku-" + sku.id + ".png", "minSell", 1,
                    "keyValue", Collections.singletonList(map("key", g.specName, "value", sku.value)),
                    "shoppingHashRate", "0", "addNumber", 1, "upNumber", 0, "shoppingIntegrals", sku.integral));
        }
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            pictures.add(map("id", g.id + "-" + i, "url", "local:store-goods-" + g.id + "-" + i + ".png",
                    "bussinessId", g.id, "orderSort", i, "name", g.name));
        }
        Map<String, Object> info = map("id", g.id, "name", g.name, "goodsBrief", g.brief,
                "goodsDesc", "<p>" + g.brief + "</p><img src=\"local:store-goods-" + g.id + "-1.png\">",
                "marketPrice", g.skus.get(0).marketPrice, "goodsType", 0, "sales", g.sales, "minSell", 1, "upNumber", 0,
                "maxShoppingIntegrals", most, "maxShoppingHashRate", BigDecimal.ZERO, "goodsSkuEntityList", skus,
                "specificationEntityList", Collections.singletonList(map("id", "spec-" + g.id, "goodsId", g.id,
                        "name", g.specName, "sort", 1)),
                "attachmentEntityList", pictures);
        return ok(map("info", info, "issue", new ArrayList<>()));
    }

    // ---- store cart and orders ----

    /** storecart/save adds `number` to the user's line of that SKU; storecart/update sets it (0 removes it). */
    private Object setCart(Req req, boolean add) throws Req.Unauthorized {
        Db.User user = req.user();
        Goods g = goods.get(req.get("goodsId"));
        Sku sku = g == null || !g.storeId.equals(req.get("storeId")) ? null : sku(g, req.get("skuId"));
        if (sku == null) {
            return fail("商品不存在");
        }
        int number = req.getInt("number", 0);
        if (add && number <= 0) {
            return fail("请选择购买数量");
        }
        CartLine line = line(user.id, g.storeId, sku.id);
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
            line.storeId = g.storeId;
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

    /** The user's cart in a store: total = the number of pieces, list = the lines (Bean.StoreCartListBean). */
    private Object cartList(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        List<Map<String, Object>> lines = new ArrayList<>();
        int total = 0;
        for (CartLine line : cart) {
            if (line.userId.equals(user.id) && matches(req.get("storeId"), line.storeId)) {
                Goods g = goods.get(line.goodsId);
                Sku sku = sku(g, line.skuId);
                lines.add(map("id", line.id, "createTime", line.createTime, "storeId", line.storeId,
                        "goodsId", line.goodsId, "skuId", line.skuId, "number", String.valueOf(line.number),
                        "userId", line.userId, "isDelete", "0", "listPicUrl", "local:store-goods-" + g.id + ".png",
                        "name", lineName(g, sku),
                        "retailPrice", sku.retailPrice, "price", times(sku.retailPrice, line.number),
                        "storeName", stores.get(line.storeId).storeName, "availableIntegral", sku.integral));
                total += line.number;
            }
        }
        return ok(map("total", total, "list", page(lines, req, "size", 1000).get("records")));
    }

    private Object cartDelete(Req req) throws Req.Unauthorized {
        List<CartLine> lines = lines(req, req.user());
        if (lines.isEmpty()) {
            return fail("请选择要删除的商品");
        }
        cart.removeAll(lines);
        return ok(null);
    }

    /** Turns the chosen cart lines into one store order (orderType 5, status 0) and answers its id. */
    private Object cartBatchOrders(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        List<CartLine> lines = lines(req, user);
        if (lines.isEmpty()) {
            return fail("请选择要结算的商品");
        }
        for (CartLine line : lines) {
            Goods g = goods.get(line.goodsId);
            if (line.number > sku(g, line.skuId).stock) {
                return fail(g.name + "库存不足");
            }
        }
        Store store = stores.get(lines.get(0).storeId);
        String orderId = db.newId();
        List<Map<String, Object>> orderGoods = new ArrayList<>();
        BigDecimal price = money(0);
        BigDecimal integral = money(0);
        int count = 0;
        for (CartLine line : lines) {
            Goods g = goods.get(line.goodsId);
            Sku sku = sku(g, line.skuId);
            sku.stock -= line.number;
            g.sales += line.number;
            price = price.add(times(sku.retailPrice, line.number));
            integral = integral.add(times(sku.integral, line.number));
            count += line.number;
            orderGoods.add(map("id", db.newId(), "orderId", orderId, "goodsId", g.id, "goodsName", g.name,
                    "goodsSn", sku.goodsSn, "skuId", sku.id, "goodsType", 0, "retailPrice", sku.retailPrice,
                    "goodsSpecifitionNameValue", g.specName + "：" + sku.value, "number", line.number,
                    "marketPrice", sku.marketPrice, "listPicUrl", "local:store-goods-" + g.id + ".png",
                    "shoppingHashRate", "0",
                    "availableIntegral", sku.integral));
        }
        cart.removeAll(lines);
        Map<String, Object> order = map("id", orderId,
                "orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId, "userId", user.id,
                "userName", user.nickname, "nickname", user.nickname, "consignee", user.nickname, "mobile", user.mobile,
                "country", "中国", "province", "广东省", "city", "深圳市", "district", store.areaCode,
                "address", store.linkAddress, "orderType", 5, "orderTypeText", "门店订单", "type", 0,
                "shippingStatus", "0", "shippingFee", money(0), "orderPrice", price, "actualPrice", price,
                "sumShoppingIntegrals", integral, "goodsCount", count, "goodsId", orderGoods.get(0).get("goodsId"),
                "goodsName", orderGoods.get(0).get("goodsName"), "addTime", now(), "payTime", "", "postscript", "",
                "storeId", store.id, "shopsId", store.id, "shopsName", store.storeName,
                "storeAddress", "广东省深圳市" + store.areaCode + store.linkAddress, "storeLinkMobile", store.linkMobile,
                "goods", orderGoods);
        Db.setStatus(order, 0);
        db.orders.add(order);
        return ok(orderId);
    }

    /** The user's cart lines named by the body's cartIds (in the body's storeId, when given). */
    private List<CartLine> lines(Req req, Db.User user) {
        List<String> ids = new ArrayList<>();
        JsonElement cartIds = req.json != null && req.json.isJsonObject()
                ? ((JsonObject) req.json).get("cartIds") : null;
        if (cartIds != null && cartIds.isJsonArray()) {
            for (JsonElement id : cartIds.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        List<CartLine> found = new ArrayList<>();
        for (CartLine line : cart) {
            if (ids.contains(line.id) && line.userId.equals(user.id) && matches(req.get("storeId"), line.storeId)) {
                found.add(line);
            }
        }
        return found;
    }

    /** The user's store order named by the request's orderId, or null. */
    private Map<String, Object> order(Req req, Db.User user) {
        Map<String, Object> order = Db.find(db.orders, "id", req.get("orderId"));
        return order != null && "5".equals(String.valueOf(order.get("orderType")))
                && user.id.equals(order.get("userId")) ? order : null;
    }

    private static int status(Map<String, Object> order) {
        return ((Number) order.get("orderStatus")).intValue();
    }

    /** An order still to be written off: 0 (unpaid) or 100 (paid). */
    private static boolean open(Map<String, Object> order) {
        return status(order) == 0 || status(order) == 100;
    }

    /** The OrderDetail envelope itself, code 0 (as both store-order screens test). */
    private Object orderDetail(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null) {
            return fail("订单不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>(order);
        info.put("orderGoodsEntityList", info.remove("goods"));
        return map("code", 0, "msg", "success", "orderInfo", info, "orderGoods", order.get("goods"));
    }

    /** Cancels an open store order and puts its goods back; success is code 0, as its screen tests. */
    @SuppressWarnings("unchecked")
    private Object cancelOrder(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null || !open(order)) {
            return fail(order == null ? "订单不存在" : "当前订单不能取消");
        }
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("goods")) {
            Goods g = goods.get(item.get("goodsId"));
            int number = (Integer) item.get("number");
            sku(g, (String) item.get("skuId")).stock += number;
            g.sales -= number;
        }
        Db.setStatus(order, 101);
        orderOfCode.remove(codeOfOrder.remove(order.get("id")));
        return Server.reply(0, "订单已取消", null);
    }

    /** The order's write-off code (made once per order), as a QR-code PNG data URI. */
    private Object writeOffCode(Req req) throws Exception {
        Map<String, Object> order = order(req, req.user());
        if (order == null || !open(order)) {
            return fail(order == null ? "订单不存在" : "当前订单不能核销");
        }
        String orderId = (String) order.get("id");
        String code = codeOfOrder.get(orderId);
        while (code == null || orderOfCode.containsKey(code) && !orderId.equals(orderOfCode.get(code))) {
            code = String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
        }
        codeOfOrder.put(orderId, code);
        orderOfCode.put(code, orderId);
        return ok(PlatformMoney.qrDataUri(code));
    }

    /** A store charges off the order whose write-off code it scanned: the order is done (301). */
    @SuppressWarnings("unchecked")
    private Object chargeOff(Req req) throws Req.Unauthorized {
        req.user();
        String code = req.get("writeOffCode");
        Map<String, Object> order = code == null ? null : Db.find(db.orders, "id", orderOfCode.get(code.trim()));
        if (order == null) {
            return fail("核销码无效");
        }
        if (!open(order)) {
            return fail(status(order) == 301 ? "该核销码已使用" : "订单已取消，不能核销");
        }
        Db.setStatus(order, 301);
        order.put("confirmTime", now());
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("goods")) {
            shareProfit(order, item);
        }
        return ok(null);
    }

    /** A sold SKU that an agent stocks in a cloud store comes off that stock and pays the agent its divide. */
    private void shareProfit(Map<String, Object> order, Map<String, Object> item) {
        int number = (Integer) item.get("number");
        for (Map.Entry<String, List<Map<String, Object>>> agent : holdings.get("cloudStore").entrySet()) {
            for (Map<String, Object> held : agent.getValue()) {
                int stock = Integer.parseInt((String) held.get("goodsNum"));
                if (held.get("skuId").equals(item.get("skuId")) && stock >= number) {
                    held.put("goodsNum", String.valueOf(stock - number));
                    held.put("sellNum", String.valueOf(Integer.parseInt((String) held.get("sellNum")) + number));
                    held.put("gmtUpdate", now());
                    BigDecimal divide = money(held.get("divideAccounts"));
                    BigDecimal price = money(item.get("retailPrice"));
                    String rate = divide.multiply(BigDecimal.valueOf(100)).divide(price, 0, RoundingMode.HALF_UP).toString();
                    db.profitSharing.add(map("id", db.newId(), "userId", agent.getKey(), "kind", "cloud",
                            "createTime", now(), "updateTime", now(), "orderSn", order.get("orderSn"),
                            "storeName", order.get("shopsName"), "profitRate", rate,
                            "goodsSkuSharingMoney", times(divide.toString(), number), "goodsName", item.get("goodsName"),
                            "skuName", item.get("goodsSpecifitionNameValue"), "goodsSkuProfit", divide,
                            "goodsSkuSellingPrice", price, "number", number, "type", "0",
                            "url", item.get("listPicUrl")));
                    return;
                }
            }
        }
    }

    /** WeChat prepay parameters for an unpaid store order; the order stays unpaid until WeChat reports. */
    private Object wxPay(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null || status(order) != 0) {
            return fail(order == null ? "订单不存在" : "当前订单不能支付");
        }
        String prepayId = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + hex(8);
        order.put("prepayId", prepayId);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", "YOUR_WECHAT_APP_ID");
        pay.put("noncestr", hex(16));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", "1900000109");
        pay.put("prepayid", prepayId);
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : pay.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return ok(map("appid", pay.get("appid"), "partnerId", pay.get("partnerid"), "prepayId", prepayId,
                "packageValue", pay.get("package"), "noncestr", pay.get("noncestr"), "timestamp", pay.get("timestamp"),
                "sign", Db.digest("MD5", signed + "key=standin").toUpperCase()));
    }

    /** An Alipay app-pay order string for an unpaid store order; the order stays unpaid. */
    private Object zfbPay(Req req) throws Req.Unauthorized {
        Map<String, Object> order = order(req, req.user());
        if (order == null || status(order) != 0) {
            return fail(order == null ? "订单不存在" : "当前订单不能支付");
        }
        String content = "{\"out_trade_no\":\"" + order.get("orderSn")
                + "\",\"total_amount\":\"" + order.get("actualPrice") + "\",\"subject\":\"" + order.get("shopsName")
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String orderString = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0";
        return ok(orderString + "&sign=" + Db.sha256(orderString));
    }

    // ---- store application ----

    /** The fee (in tokens) an application costs: nothing while one is pending or approved. */
    private Object applyFee(Req req) throws Req.Unauthorized {
        Map<String, Object> application = applications.get(req.user().id);
        return ok(application != null && (Integer) application.get("auditStatus") != 2 ? "0.00" : "2000.00");
    }

    private Object applySecondStep(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        Map<String, Object> previous = applications.get(user.id);
        if (!agreed.contains(user.id)) {
            return fail("请先同意入驻协议");
        } else if (previous != null && (Integer) previous.get("auditStatus") != 2) {
            return fail((Integer) previous.get("auditStatus") == 0 ? "您的线下店铺正在审核，请勿重复提交"
                    : "您的线下店铺审核已通过");
        } else if (empty(req.get("storeName")) || empty(req.get("linkAddress")) || empty(req.get("linkMobile"))) {
            return fail("请填写店铺名称、联系地址和联系电话");
        }
        Map<String, Object> audit = map("id", db.newId(), "userId", user.id);
        for (String key : new String[]{"storeName", "storeLogo", "linkAddress", "linkMobile", "realName", "idCard",
                "aliPayAccount", "businessStartTime", "businessEndTime", "longitude", "latitude", "provinceCode",
                "cityCode", "areaCode", "storeDescription", "businessLicense", "legalPersonIdCardFront",
                "legalPersonIdCardOpposite"}) {
            audit.put(key, req.get(key));
        }
        audit.putAll(map("registerTime", now(), "audited", "0", "isBusiness", "0", "reason", "", "auditStatus", 0));
        applications.put(user.id, audit);
        return ok(null);
    }

    // ---- Alipay and WeChat bindings, agents ----

    private Object checkAliPay(Req req, String route) throws Req.Unauthorized {
        Db.User user = req.user();
        String account = req.get("zfbAccount");
        String idCard = req.get("idCard");
        String realName = req.get("realName");
        if (empty(account) || empty(idCard) || empty(realName)) {
            return fail("请填写支付宝账号、真实姓名和身份证号码");
        } else if (!idCard.trim().matches("\\d{17}[\\dXx]")) {
            return fail("身份证号码格式不正确");
        }
        String verifyId = "V" + db.newId();
        Map<String, String> verification = new HashMap<>();
        verification.put("route", route);
        verification.put("userId", user.id);
        verification.put("zfbAccount", account.trim());
        verification.put("idCard", idCard.trim());
        verification.put("realName", realName.trim());
        verifications.put(verifyId, verification);
        return ok(verifyId);
    }

    /** The user's verification of that route named by the path's verifyId, or null. */
    private Map<String, String> verification(Req req, String route) throws Req.Unauthorized {
        Map<String, String> verification = verifications.get(req.get("verifyId"));
        return verification != null && verification.get("route").equals(route)
                && verification.get("userId").equals(req.user().id) ? verification : null;
    }

    /** The authorisation string Alipay's AuthTask takes for this verification. */
    private Object aliPayAuthInfo(Req req, String route) throws Req.Unauthorized {
        if (verification(req, route) == null) {
            return fail("认证信息不存在，请重新验证");
        }
        String info = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + req.get("verifyId");
        return ok(info + "&sign=" + Db.sha256(info));
    }

    private Object handleAliPay(Req req, String route) throws Req.Unauthorized {
        Map<String, String> verification = verification(req, route);
        if (verification == null) {
            return fail("认证信息不存在，请重新验证");
        }
        verification.put("authCode", req.get("authCode"));
        return ok(null);
    }

    private Object weChatOpenId(Req req, String route) throws Req.Unauthorized {
        openIds.put(route + ":" + req.user().id, "o" + Db.digest("SHA-1", req.get("code")).substring(0, 27));
        return ok(null);
    }

    /** Makes the user an area ("0") or city ("1") agent; the Me tab shows it through isAgency (2 area, 1 city). */
    private Object agencyConfirm(Req req, String type) throws Req.Unauthorized {
        Db.User user = req.user();
        String agency = agencies.get(user.id);
        if (agency != null && !agency.equals(type)) {
            return fail(agency.equals("1") ? "您已是城市代理" : "您已是区域代理");
        }
        agencies.put(user.id, type);
        user.isAgency = type.equals("0") ? "2" : "1";
        return ok(null);
    }

    // ---- cloud store ----

    private Object agentGoods(Req req, String kind) throws Req.Unauthorized {
        req.user();
        return ok(agentPool(kind));
    }

    /** What an agent may stock: every store SKU for a cloud store, the mall goods for a mall store. */
    List<Map<String, Object>> agentPool(String kind) {
        if (kind.equals("mallStore")) {
            return mallAgentGoods;
        }
        List<Map<String, Object>> pool = new ArrayList<>();
        for (Goods g : goods.values()) {
            for (Sku sku : g.skus) {
                pool.add(map("id", sku.id, "listPicUrl", "local:store-goods-" + g.id + ".png", "name", lineName(g, sku),
                        "divideAccounts", money(sku.retailPrice).divide(BigDecimal.TEN, RoundingMode.HALF_UP).toString(),
                        "retailPrice", sku.retailPrice));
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
            Map<String, Object> bean = line.has("skuId")
                    ? Db.find(agentPool(kind), "id", line.get("skuId").getAsString()) : null;
            if (bean == null) {
                return fail("商品不存在");
            } else if (!line.has("num") || line.get("num").getAsInt() <= 0) {
                return fail("请输入" + bean.get("name") + "的数量");
            }
            chosen.add(bean);
            numbers.add(line.get("num").getAsInt());
        }
        for (int i = 0; i < chosen.size(); i++) {
            stock(kind, user.id, chosen.get(i), numbers.get(i));
        }
        return ok(null);
    }

    /** Adds number pieces of an agent-pool SKU to the user's holding of it. */
    void stock(String kind, String userId, Map<String, Object> bean, int number) {
        List<Map<String, Object>> held = holdings.get(kind).computeIfAbsent(userId, k -> new ArrayList<>());
        Map<String, Object> stocked = Db.find(held, "skuId", bean.get("id"));
        if (stocked == null) {
            stocked = map("id", db.newId(), "skuId", bean.get("id"), "storeId", kind + "-" + userId,
                    "name", bean.get("name"), "listPicUrl", bean.get("listPicUrl"), "retailPrice", bean.get("retailPrice"),
                    "divideAccounts", bean.get("divideAccounts"), "goodsNum", "0", "sellNum", "0", "gmtCreate", now(),
                    "auditStatus", "1", "auditBy", "stand-in", "auditTime", now(), "reasonRejection", null);
            held.add(stocked);
        }
        stocked.put("goodsNum", String.valueOf(Integer.parseInt((String) stocked.get("goodsNum")) + number));
        stocked.put("gmtUpdate", now());
    }

    /** A complaint about a paid-out cloud-store withdrawal (status 1); it becomes status 2. */
    private Object complain(Req req) throws Req.Unauthorized {
        Db.User user = req.user();
        Map<String, Object> withdrawal = Db.find(PlatformMoney.mine(db.withdrawals, user, "cloud"), "id", req.get("id"));
        if (withdrawal == null) {
            return fail("提现记录不存在");
        } else if (empty(req.get("causeOfComplaint"))) {
            return fail("请填写投诉原因");
        } else if (((Number) withdrawal.get("status")).intValue() != 1) {
            return fail("该提现记录不能投诉");
        }
        withdrawal.putAll(map("status", 2, "causeOfComplaint", req.get("causeOfComplaint"),
                "complainant", empty(user.nickname) ? user.mobile : user.nickname, "updateTime", now()));
        return ok(null);
    }

    // ---- helpers ----

    static Map<String, Object> ok(Object data) {
        return Server.reply(200, "success", data);
    }

    static Map<String, Object> fail(String msg) {
        return Server.reply(500, msg, null);
    }

    /** One page (query `current`, or pageName) of a list, as the app's BasePagesBean: records, total, pages. */
    private static Map<String, Object> page(List<?> all, Req req, String limitName, int limit, String... pageName) {
        int size = Math.max(req.getInt(limitName, limit), 1);
        int current = Math.max(req.getInt(pageName.length > 0 ? pageName[0] : "current", 1), 1);
        int from = Math.min((current - 1) * size, all.size());
        return map("records", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))),
                "total", all.size(), "size", size, "current", current, "pages", (all.size() + size - 1) / size);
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

    private static String lineName(Goods g, Sku sku) {
        return g.skus.size() > 1 ? g.name + "（" + sku.value + "）" : g.name;
    }

    private static BigDecimal times(String price, int number) {
        return money(price).multiply(BigDecimal.valueOf(number));
    }

    /** Distance in metres between two points (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when the filter is empty or names the value. */
    private static boolean matches(String filter, String value) {
        return empty(filter) || filter.trim().equals(value);
    }

    private static Double number(String s) {
        try {
            return empty(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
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
}
