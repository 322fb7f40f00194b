package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The platform API (/platform-api/app/...) of the server stand-in: sign-in, catalogue, cart,
 * orders and addresses here; points, wallet and cloud store in PlatformMoney.
 */
public class PlatformApi {

    static final String PREFIX = "/platform-api/app";

    static void register(Server server) {
        account(server);
        catalogue(server);
        orders(server);
        PlatformMoney.register(server);
    }

    /** Registers a platform route; handlers run one at a time and their "local:" images become URLs. */
    static void on(Server server, String method, String path, Server.Handler handler) {
        server.route(method, PREFIX + path, req -> {
            Object reply;
            synchronized (server.db) {
                reply = handler.handle(req);
            }
            return withBase(req, reply);
        });
    }

    /** The reply as JSON, with each "local:NAME" image turned into this server's URL for it. */
    public static Object withBase(Req req, Object reply) {
        return reply instanceof byte[] ? reply : resolve(Server.GSON.toJsonTree(reply), base(req) + PREFIX + "/file/");
    }

    private static JsonElement resolve(JsonElement element, String prefix) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                entry.setValue(resolve(entry.getValue(), prefix));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i), prefix));
            }
        } else if (element.isJsonPrimitive() && ((JsonPrimitive) element).isString()
                && element.getAsString().contains("local:")) {
            return new JsonPrimitive(element.getAsString().replace("local:", prefix));
        }
        return element;
    }

    /** This server as the app reached it. */
    static String base(Req req) {
        String host = req.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + req.exchange.getLocalAddress().getPort());
    }

    static Map<String, Object> ok(Object data) {
        return Server.reply(0, "success", data);
    }

    static Map<String, Object> fail(String msg) {
        return Server.reply(500, msg, null);
    }

    /** An envelope without data: code, msg and the given fields. */
    static Map<String, Object> env(int code, String msg, Object... keyValues) {
        Map<String, Object> reply = Db.map("code", code, "msg", msg);
        reply.putAll(Db.map(keyValues));
        return reply;
    }

    /** One page (Bean BasePagesBean) of the list, by the request's current and limit. */
    static Map<String, Object> page(List<?> all, Req req, int limit) {
        int current = Math.max(1, req.getInt("current", 1));
        limit = Math.max(1, req.getInt("limit", limit));
        int from = Math.min(all.size(), (current - 1) * limit);
        return Db.map("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))),
                "total", all.size(), "size", limit, "current", current, "pages", (all.size() + limit - 1) / limit);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static BigDecimal amount(String s) {
        try {
            return Db.money(s.trim());
        } catch (RuntimeException notNumber) {
            return null;
        }
    }

    /** The user's own records of a list, newest first. */
    static List<Map<String, Object>> own(List<Map<String, Object>> list, Db.User user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (user.id.equals(item.get("userId"))) {
                mine.add(0, item);
            }
        }
        return mine;
    }

    // ---------------------------------------------------------------- account

    private static void account(Server server) {
        Db db = server.db;
        on(server, "GET", "/auth/isSmsLogin", req -> ok(true));
        on(server, "GET", "/auth/sendSmsLoginCode", req -> {
            if (db.userOfMobile(String.valueOf(req.get("mobile"))) == null) {
                return fail("该手机号未注册");
            }
            db.sendSms(req.get("mobile"));
            return env(0, "验证码已发送");
        });
        on(server, "POST", "/index/smsCode", req -> {
            if (req.get("phone") == null || !req.get("phone").matches("\\d{11}")) {
                return fail("请输入正确的手机号");
            }
            db.sendSms(req.get("phone"));
            return env(0, "验证码已发送");
        });
        on(server, "POST", "/auth/register", req -> {
            String mobile = req.get("mobile");
            String password = req.get("password");
            if (mobile == null || !mobile.matches("\\d{11}")) {
                return fail("请输入正确的手机号");
            } else if (db.userOfMobile(mobile) != null) {
                return fail("该手机号已注册");
            } else if (empty(password)) {
                return fail("请输入密码");
            } else if (!password.equals(req.get("rePassword"))) {
                return fail("两次输入的密码不一致");
            } else if (!db.useSms(mobile, req.get("code"))) {
                return fail("验证码错误");
            }
            Db.User user = new Db.User();
            user.id = db.newId();
            user.mobile = mobile;
            user.nickname = empty(req.get("nickname")) ? mobile.substring(0, 3) + "****" + mobile.substring(7) : req.get("nickname");
            user.passwordSha256 = Db.sha256(password);
            user.invitationCode = "YQ" + user.id;
            user.registerTime = Db.now();
            db.users.put(user.id, user);
            return env(0, "注册成功");
        });
        on(server, "POST", "/index/bindMobile", req -> {
            Db.User user = db.userOfMobile(String.valueOf(req.get("mobile")));
            if (user == null) {
                return fail("该手机号未注册");
            } else if (empty(req.get("password"))) {
                return fail("请输入密码");
            } else if (!db.useSms(user.mobile, req.get("mobileCode"))) {
                return fail("验证码错误");
            }
            user.passwordSha256 = req.get("password").toLowerCase();
            db.tokens.values().removeIf(u -> u == user);
            db.pendingTokens.values().removeIf(u -> u == user);
            return env(0, "密码修改成功");
        });
        on(server, "POST", "/auth/loginByMobile", req -> {
            Db.User user = db.userOfMobile(String.valueOf(req.get("mobile")));
            if (user == null) {
                return fail("该手机号未注册");
            } else if (!empty(req.get("password"))) {
                if (!req.get("password").equalsIgnoreCase(user.passwordSha256)) {
                    return fail("密码错误");
                }
            } else if (empty(req.get("smsCode"))) {
                return fail("请输入密码或验证码");
            } else if (!db.useSms(user.mobile, req.get("smsCode"))) {
                return fail("验证码错误");
            }
            String deviceSn = req.get("deviceSn");
            if (user.isAuth != 1) {
                return env(1004, "请先完成实名认证", "token", pending(db, user), "userInfo", user);
            } else if (!empty(deviceSn) && user.deviceSn != null && !user.deviceSn.equals(deviceSn)) {
                return env(1001, "检测到新设备登录，请进行人脸验证", "token", pending(db, user), "userInfo", user);
            } else if (!empty(deviceSn)) {
                user.deviceSn = deviceSn;
            }
            return env(0, "success", "token", db.issueToken(user), "userInfo", user);
        });
        on(server, "GET", "/auth/getLoginUserInfo", req -> env(0, "success", "userInfo", req.user()));

        Server.Handler initFace = req -> {
            Db.User user = faceUser(db, req);
            String realName = req.get("realName");
            if (realName != null && empty(realName)) {
                return fail("请输入真实姓名");
            } else if (realName != null && (req.get("idCard") == null || !req.get("idCard").matches("\\d{17}[\\dXx]"))) {
                return fail("请输入正确的身份证号");
            } else if (empty(req.get("metaInfoStr"))) {
                return fail("缺少设备信息");
            }
            String certifyId = "cf" + UUID.randomUUID().toString().replace("-", "");
            db.certifies.put(certifyId, Db.map("userId", user.id, "realName", realName, "idCard", req.get("idCard")));
            return ok(certifyId);
        };
        Server.Handler describeFace = req -> {
            Db.User user = faceUser(db, req);
            Map<String, Object> certify = db.certifies.get(String.valueOf(req.get("certifyId")));
            if (certify == null || !user.id.equals(certify.get("userId"))) {
                return fail("认证信息不存在，请重新认证");
            }
            db.certifies.remove(req.get("certifyId"));
            if (certify.get("realName") != null) {
                user.trueName = (String) certify.get("realName");
                user.idCard = (String) certify.get("idCard");
                user.isAuth = 1;
            }
            if (!empty(req.get("deviceSn"))) {
                user.deviceSn = req.get("deviceSn");
            }
            db.pendingTokens.remove(req.header("token"));
            return env(0, "success", "token", db.issueToken(user), "userInfo", user);
        };
        on(server, "POST", "/faceVerify/initFaceVerify", initFace);
        on(server, "POST", "/faceVerify/initFaceVerifyDeviceSn", initFace);
        on(server, "POST", "/faceVerify/describeFaceVerify", describeFace);
        on(server, "POST", "/faceVerify/changeDeviceSnDescribeFaceVerify", describeFace);

        on(server, "GET", "/appversioninfo/getAppVersion/{platform}/{type}", req -> {
            Map<String, Object> latest = db.versions.get(db.versions.size() - 1);
            return ok(Db.map("name", latest.get("name"), "number", latest.get("number"), "version", latest.get("version"),
                    "download", base(req) + PREFIX + "/appversioninfo/download/eshop-" + latest.get("version") + ".apk"));
        });
        on(server, "GET", "/appversioninfo/download/{file}", req -> db.apk);
        on(server, "GET", "/appversionupgradedetailinfo/getVersionInfo/{version}/{type}", req -> {
            Map<String, Object> asked = Db.find(db.versions, "version", req.get("version"));
            int from = asked == null ? (Integer) db.versions.get(db.versions.size() - 1).get("number") - 1 : (Integer) asked.get("number");
            List<Map<String, Object>> notes = new ArrayList<>();
            for (Map<String, Object> version : db.versions) {
                if ((Integer) version.get("number") > from) {
                    for (Object note : (List<?>) version.get("notes")) {
                        notes.add(Db.map("id", String.valueOf(notes.size() + 1), "type", req.get("type"),
                                "version", version.get("version"), "upgradeContent", note));
                    }
                }
            }
            return ok(notes);
        });
        on(server, "GET", "/index/getTreaty", req -> {
            String text = db.treaties.get(req.getInt("type", -1));
            return text == null ? fail("协议不存在") : ok(text);
        });
    }

    /** A token for a sign-in that waits for a face verification. */
    private static String pending(Db db, Db.User user) {
        String token = UUID.randomUUID().toString();
        db.pendingTokens.put(token, user);
        return token;
    }

    /** The signed-in user or the one whose sign-in waits for a face verification. */
    private static Db.User faceUser(Db db, Req req) throws Req.Unauthorized {
        Db.User user = db.pendingTokens.get(String.valueOf(req.header("token")));
        return user != null ? user : req.user();
    }

    // ---------------------------------------------------------------- catalogue and cart

    private static void catalogue(Server server) {
        Db db = server.db;
        on(server, "GET", "/index/bannerList", req -> ok(db.banners));
        on(server, "GET", "/index/channelList", req -> ok(db.channels));
        on(server, "GET", "/teachinginfo/list", req -> ok(page(db.tutorials, req, 10)));
        on(server, "GET", "/category/categoryList", req -> ok(db.categories));
        on(server, "GET", "/category/current", req -> {
            for (Map<String, Object> top : db.categories) {
                @SuppressWarnings("unchecked")
                Map<String, Object> sub = Db.find((List<Map<String, Object>>) top.get("subCategoryList"), "id", req.get("id"));
                if (top.get("id").equals(req.get("id")) || sub != null) {
                    return ok(sub != null ? sub : top);
                }
            }
            return fail("分类不存在");
        });
        on(server, "GET", "/goods/list", req -> ok(page(search(db, -1, req.get("type"), null, null, 0, 0, null, null), req, 4)));
        on(server, "GET", "/search/seachList", req -> ok(page(search(db, req.getInt("goodsType", -1), req.get("type"),
                req.get("keyword"), req.get("categoryIds"), req.getInt("minPrice", 0), req.getInt("maxPrice", 0),
                req.get("order"), req.get("sortType")), req, 20)));
        Server.Handler detail = req -> {
            Map<String, Object> goods = db.goodsById(String.valueOf(req.get("goodsId")));
            return goods == null ? fail("商品不存在或已下架") : ok(Db.map("info", goods, "issue", db.issues));
        };
        on(server, "GET", "/goods/detail", detail);
        on(server, "GET", "/goods/otherDetail", detail);
        on(server, "POST", "/cart/add", req -> {
            Db.User user = req.user();
            String problem = checkPick(db, req);
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> line = Db.find(user.cart, "skuId", req.get("skuId"));
            if (line == null) {
                user.cart.add(Db.map("skuId", req.get("skuId"), "goodsId", req.get("goodsId"), "number", req.getInt("number", 1),
                        "selectedText", req.get("selectedText"), "referrerUserId", req.get("referrerUserId")));
            } else {
                line.put("number", (Integer) line.get("number") + req.getInt("number", 1));
            }
            return env(0, "success", "cartTotal", cartTotal(db, user));
        });
        on(server, "POST", "/buy/add", req -> {
            Db.User user = req.user();
            String problem = checkPick(db, req);
            if (problem != null) {
                return fail(problem);
            }
            user.buy = Db.map("skuId", req.get("skuId"), "goodsId", req.get("goodsId"), "number", req.getInt("number", 1),
                    "selectedText", req.get("selectedText"));
            return env(0, "success", "cartTotal", cartTotal(db, user));
        });
        on(server, "GET", "/cart/checkout", req -> {
            Db.User user = req.user();
            List<Map<String, Object>> lines = lines(db, user, req.get("type"));
            if (lines.isEmpty()) {
                return fail("请先选择商品");
            }
            BigDecimal total = Db.money(0);
            for (Map<String, Object> line : lines) {
                line.put("checked", "1");
                total = total.add(Db.money(line.get("retailPrice")).multiply(Db.money(line.get("number")))).setScale(2);
            }
            Map<String, Object> address = Db.find(user.addresses, "id", req.get("addressId"));
            return env(0, "success", "checkedGoodsList", lines, "orderTotalPrice", total.toPlainString(),
                    "checkedAddress", address != null ? address : Db.defaultAddress(user));
        });
    }

    /** Goods that pass the filters, sorted; -1, null and 0 leave a filter out; goodsType filters only a search without categories. */
    private static List<Map<String, Object>> search(Db db, int goodsType, String type, String keyword, String categoryIds,
                                                    int minPrice, int maxPrice, String order, String sortType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> goods : db.goods) {
            BigDecimal price = (BigDecimal) goods.get("retailPrice");
            boolean match = (goodsType < 0 || !empty(categoryIds) || goods.get("goodsType").equals(goodsType))
                    && (!"IS_HOT".equals(type) || goods.get("isHot").equals(1))
                    && (!"IS_NEW".equals(type) || goods.get("isNew").equals(1))
                    && (empty(keyword) || ((String) goods.get("name")).contains(keyword.trim())
                    || ((String) goods.get("goodsBrief")).contains(keyword.trim())
                    || ((String) goods.get("categoryName")).contains(keyword.trim()))
                    && (empty(categoryIds) || ("," + categoryIds + ",").contains("," + goods.get("categoryId") + ",")
                    || ("," + categoryIds + ",").contains("," + goods.get("parentCategoryId") + ","))
                    && price.compareTo(BigDecimal.valueOf(minPrice)) >= 0
                    && (maxPrice <= 0 || price.compareTo(BigDecimal.valueOf(maxPrice)) <= 0);
            if (match) {
                found.add(goods);
            }
        }
        Comparator<Map<String, Object>> by = "RETAIL_PRICE".equals(order)
                ? Comparator.comparing(g -> (BigDecimal) g.get("retailPrice"))
                : "SALES".equals(order) ? Comparator.comparing(g -> (Integer) g.get("sales"))
                : Comparator.comparing(g -> (String) g.get("createTime"));
        found.sort("ASC".equals(sortType) ? by : by.reversed());
        return found;
    }

    /** Why the request's SKU and number can't be picked, or null. */
    private static String checkPick(Db db, Req req) {
        Map<String, Object> goods = db.goodsById(String.valueOf(req.get("goodsId")));
        Map<String, Object> sku = goods == null ? null : Db.sku(goods, req.get("skuId"));
        int number = req.getInt("number", 1);
        if (sku == null) {
            return "商品不存在或已下架";
        } else if (number < (Integer) sku.get("minSell")) {
            return "起售数量为" + sku.get("minSell");
        } else if (number > (Integer) sku.get("goodsNumber")) {
            return "库存不足";
        } else if ((Integer) goods.get("upNumber") > 0 && number > (Integer) goods.get("upNumber")) {
            return "每人限购" + goods.get("upNumber") + "件";
        }
        return null;
    }

    private static Map<String, Object> cartTotal(Db db, Db.User user) {
        int count = 0;
        BigDecimal amount = Db.money(0);
        for (Map<String, Object> line : lines(db, user, "cart")) {
            count += (Integer) line.get("number");
            amount = amount.add(Db.money(line.get("retailPrice")).multiply(Db.money(line.get("number")))).setScale(2);
        }
        return Db.map("goodsCount", count, "goodsAmount", amount, "checkedGoodsCount", String.valueOf(count),
                "checkedGoodsAmount", amount);
    }

    /** Order lines of the "buy now" pick (type "buy") or of the cart. */
    private static List<Map<String, Object>> lines(Db db, Db.User user, String type) {
        List<Map<String, Object>> picks = new ArrayList<>();
        if ("buy".equals(type)) {
            if (user.buy != null) {
                picks.add(user.buy);
            }
        } else {
            picks.addAll(user.cart);
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> pick : picks) {
            lines.add(db.orderLine((String) pick.get("goodsId"), (String) pick.get("skuId"), (Integer) pick.get("number"),
                    (String) pick.get("selectedText")));
        }
        return lines;
    }

    // ---------------------------------------------------------------- orders and addresses

    /** An order as the app's OrderInfo / OrderListBean read it. */
    static Map<String, Object> view(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<>(order);
        view.remove("goods");
        view.put("orderGoodsEntityList", order.get("goods"));
        return view;
    }

    static Map<String, Object> ownOrder(Db db, Db.User user, String orderId) {
        Map<String, Object> order = Db.find(db.orders, "id", orderId);
        return order != null && user.id.equals(order.get("userId")) ? order : null;
    }

    /** Why the order can't be paid, or null. */
    static String unpayable(Map<String, Object> order) {
        return order == null ? "订单不存在" : !order.get("orderStatus").equals(0) ? "订单状态异常，无法支付" : null;
    }

    @SuppressWarnings("unchecked")
    private static void orders(Server server) {
        Db db = server.db;
        on(server, "POST", "/order/submitOrder", req -> {
            Db.User user = req.user();
            JsonElement checked = req.json == null ? null : req.json.getAsJsonObject().get("checkedAddress");
            Map<String, Object> address = checked == null || !checked.isJsonObject() ? null : Server.GSON.fromJson(checked, Map.class);
            if (address == null || empty((String) address.get("userName")) || empty((String) address.get("mobile"))
                    || empty((String) address.get("detailInfo"))) {
                return fail("请选择收货地址");
            }
            String type = req.get("type");
            List<Map<String, Object>> lines = lines(db, user, type);
            if (lines.isEmpty()) {
                return fail("请先选择商品");
            }
            for (Map<String, Object> line : lines) {
                Map<String, Object> sku = Db.sku(db.goodsById((String) line.get("goodsId")), (String) line.get("skuId"));
                if ((Integer) sku.get("goodsNumber") < (Integer) line.get("number")) {
                    return fail(line.get("goodsName") + "库存不足");
                }
            }
            for (Map<String, Object> line : lines) {
                Map<String, Object> sku = Db.sku(db.goodsById((String) line.get("goodsId")), (String) line.get("skuId"));
                sku.put("goodsNumber", (Integer) sku.get("goodsNumber") - (Integer) line.get("number"));
            }
            if ("buy".equals(type)) {
                user.buy = null;
            } else {
                user.cart.clear();
            }
            return ok(view(db.newOrder(user, lines, address, req.getInt("orderType", 1))));
        });
        on(server, "POST", "/pay/buyByYue", req -> {
            Db.User user = req.user();
            Map<String, Object> order = ownOrder(db, user, req.get("orderId"));
            String problem = unpayable(order);
            BigDecimal price = order == null ? null : (BigDecimal) order.get("actualPrice");
            if (problem != null) {
                return fail(problem);
            } else if (user.balance.compareTo(price) < 0) {
                return fail("余额不足");
            }
            user.balance = user.balance.subtract(price);
            PlatformMoney.paid(db, user, order, "余额支付");
            return env(0, "支付成功");
        });
        on(server, "POST", "/pay/buyByWx", req -> {
            Map<String, Object> order = ownOrder(db, req.user(), req.get("orderId"));
            String problem = unpayable(order);
            if (problem != null) {
                return fail(problem);
            }
            order.put("prepayId", "wx" + System.currentTimeMillis() + db.random(6));
            return ok(PlatformMoney.wxPayParams(db, (String) order.get("prepayId")));
        });
        on(server, "POST", "/pay/aliPayBuyByYue", req -> {
            Map<String, Object> order = ownOrder(db, req.user(), req.get("orderId"));
            String problem = unpayable(order);
            return problem != null ? fail(problem)
                    : ok(PlatformMoney.aliPayOrder((String) order.get("orderSn"), (BigDecimal) order.get("actualPrice"), "商城订单"));
        });
        on(server, "GET", "/order/list", req -> {
            int status = req.getInt("orderStatus", -2);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : own(db.orders, req.user())) {
                if (status == -2 || String.valueOf(status).equals(String.valueOf(order.get("orderStatus")))) {
                    list.add(view(order));
                }
            }
            return ok(page(list, req, 10));
        });
        on(server, "GET", "/order/detail", req -> {
            Map<String, Object> order = ownOrder(db, req.user(), req.get("orderId"));
            return order == null ? fail("订单不存在") : env(0, "success", "orderInfo", view(order), "orderGoods", order.get("goods"));
        });
        on(server, "POST", "/order/cancelOrder", req -> {
            Map<String, Object> order = ownOrder(db, req.user(), req.get("orderId"));
            if (order == null || !order.get("orderStatus").equals(0)) {
                return fail("当前订单不能取消");
            }
            for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
                Map<String, Object> goods = db.goodsById((String) line.get("goodsId"));
                Map<String, Object> sku = goods == null ? null : Db.sku(goods, (String) line.get("skuId"));
                if (sku != null) {
                    sku.put("goodsNumber", (Integer) sku.get("goodsNumber") + (Integer) line.get("number"));
                }
            }
            Db.setStatus(order, 101);
            return env(0, "订单已取消");
        });
        on(server, "POST", "/order/confirmOrder", req -> {
            Map<String, Object> order = ownOrder(db, req.user(), req.get("orderId"));
            if (order == null || !order.get("orderStatus").equals(300)) {
                return fail("当前订单不能确认收货");
            }
            Db.setStatus(order, 301);
            order.put("confirmTime", Db.now());
            return env(0, "确认收货成功");
        });
        on(server, "POST", "/order/queryOrderMessage", req -> {
            req.user();
            List<Map<String, Object>> list = db.logistics.get(String.valueOf(req.get("shippingNo")));
            return list == null ? fail("暂无物流信息") : ok(Db.map("list", list));
        });

        on(server, "GET", "/address/list", req -> ok(req.user().addresses));
        on(server, "POST", "/address/saveOrUpdate", req -> {
            Db.User user = req.user();
            String[] keys = {"userName", "mobile", "provinceName", "cityName", "countyName", "detailInfo"};
            for (String key : keys) {
                if (empty(req.get(key))) {
                    return fail("请完善收货信息");
                }
            }
            if (!req.get("mobile").matches("\\d{11}")) {
                return fail("请输入正确的手机号");
            }
            Map<String, Object> address = Db.find(user.addresses, "id", req.get("id"));
            if (address == null) {
                address = Db.map("id", db.newId(), "userId", user.id);
                user.addresses.add(address);
            }
            for (String key : keys) {
                address.put(key, req.get(key));
            }
            address.put("postalCode", req.get("postalCode"));
            boolean isDefault = req.getInt("isDefault", 0) == 1 || Db.find(user.addresses, "isDefault", 1) == null;
            for (Map<String, Object> other : user.addresses) {
                if (isDefault) {
                    other.put("isDefault", other == address ? 1 : 0);
                } else if (other == address) {
                    other.put("isDefault", 0);
                }
            }
            return env(0, "保存成功");
        });
        on(server, "POST", "/address/delete", req -> {
            Db.User user = req.user();
            Map<String, Object> address = Db.find(user.addresses, "id", req.get("id"));
            if (address == null) {
                return fail("地址不存在");
            }
            user.addresses.remove(address);
            if (address.get("isDefault").equals(1) && !user.addresses.isEmpty()) {
                user.addresses.get(0).put("isDefault", 1);
            }
            return env(0, "删除成功");
        });
    }
}
