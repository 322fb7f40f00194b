package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server stand-in's state, in memory: users and their tokens, the SMS codes sent, and the
 * platform's data. Seeded with a little data on creation. Records are maps keyed by the wire
 * names of the app's beans; an image is named "local:NAME" and served by the platform API at
 * /platform-api/app/file/NAME (PlatformApi.withBase turns the name into a URL of this server).
 */
public class Db {

    /** A user; serialised as it is as the app's `userInfo` (transient fields stay on the server). */
    public static class User {
        public String id;
        public String mobile;
        public String nickname;
        public String headImgUrl;
        transient String passwordSha256;
        public String trueName;
        public String idCard;
        public Integer isAuth = 0;
        public String invitationCode;
        public String registerTime;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String openId;
        public String isStore = "0";
        public String isCloudStore = "0";
        public String isAgency = "0";
        public BigDecimal balance = money(0);
        public BigDecimal remainAmount = money(0);
        public BigDecimal availableIntegral = money(0);
        public BigDecimal integralsToBeReleased = money(0);
        public BigDecimal accumulateIntegral = money(0);
        public BigDecimal freezingIntegral = money(0);
        public BigDecimal shoppingIntegrals = money(0);
        public BigDecimal hashRate = money(0);
        public BigDecimal tokenValue = money(0);
        /** The device the user signs in from; null until the first sign-in that names one. */
        transient String deviceSn;
        /** SHA-256 of the trade password; null while unset. */
        public transient String tradePasswordSha256;
        /** Set by a right trade password, used up by the points transfer that follows. */
        transient boolean tradePasswordChecked;
        /** The last "buy now" pick: skuId, goodsId, number, selectedText. */
        public transient Map<String, Object> buy;
        public transient List<Map<String, Object>> cart = new ArrayList<>();
        public transient List<Map<String, Object>> addresses = new ArrayList<>();
        /** Bound Alipay and bank data, keyed as Bean.TradeFkInfo. */
        transient Map<String, Object> fkInfo = new LinkedHashMap<>();
        /** The quick-pay bank card, keyed as Bean.QueryBankCardBean; null while none is bound. */
        public transient Map<String, Object> bankCard;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** Tokens of sign-ins that wait for a face verification (new device or no real name yet). */
    public final Map<String, User> pendingTokens = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /**
     * Every order, platform and offline-store alike, as maps keyed by the wire names of the app's
     * Bean.OrderInfo / Bean.OrderListBean, plus "userId" and "goods" (a list of maps keyed as
     * Bean.OrderGoods). Offline-store orders have orderType 5.
     */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Mall goods, keyed as Bean.MallGoodsEntity and Bean.GoodsDetailsInfo (SKUs as MallGoodsSkuEntity). */
    public final List<Map<String, Object>> goods = new ArrayList<>();
    /** Level-1 categories, each with its subCategoryList (Bean.CategoryBean). */
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> channels = new ArrayList<>();
    public final List<Map<String, Object>> tutorials = new ArrayList<>();
    /** Goods questions and answers (Bean.SueBean). */
    public final List<Map<String, Object>> issues = new ArrayList<>();
    /** Agreement texts by type: 0 about us, 1 user agreement, 2 privacy policy. */
    public final Map<Integer, String> treaties = new LinkedHashMap<>();
    /** App versions, oldest first: name, number, version, notes (a list of upgrade notes). */
    public final List<Map<String, Object>> versions = new ArrayList<>();
    /** Tracking entries (Bean.LogisticsMessageBean) by shipping number. */
    public final Map<String, List<Map<String, Object>>> logistics = new LinkedHashMap<>();
    /** Points log (Bean.IntegralDetailLogBean, plus userId); type 3 available, 2 frozen, 1 to release, 0 shopping. */
    public final List<Map<String, Object>> integralLogs = new ArrayList<>();
    public final List<Map<String, Object>> releaseTypes = new ArrayList<>();
    /** Points release plans (Bean.IntegralReleaseListRecord); status 0 new, 1 releasing, 2 done. */
    public final List<Map<String, Object>> releases = new ArrayList<>();
    /** Consumption-quota log (Bean.AmountLogBean). */
    public final List<Map<String, Object>> amountLogs = new ArrayList<>();
    public final List<Map<String, Object>> hashrateServices = new ArrayList<>();
    /**
     * Dividends (Bean.ProfitSharingBean) and withdrawals (Bean.WithdrawalBean; status 0 not paid
     * out, 1 paid out, 2 complained), each with "userId" and "kind": "user" for a user's own,
     * "cloud" for a cloud store's (its owner's userId).
     */
    public final List<Map<String, Object>> profitSharing = new ArrayList<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /**
     * Offline stores (Bean.StoreBean) as the platform's cloud-store routes list them; region fields
     * hold names, as the Nearby tab sends them. The same stores as StoreSeed's.
     */
    public final List<Map<String, Object>> stores = new ArrayList<>();
    /** Cloud-store applications by user id (Bean.AuditInfo; supperStore* is the bound offline store). */
    public final Map<String, Map<String, Object>> cloudStores = new LinkedHashMap<>();
    /** Face verifications started: certifyId -> userId, realName, idCard. */
    public final Map<String, Map<String, Object>> certifies = new LinkedHashMap<>();
    /** Alipay authorisations started: verifyId -> userId, account, realName, idCard, kind. */
    public final Map<String, Map<String, Object>> aliPayVerifies = new LinkedHashMap<>();
    /** Balance top-ups: id, userId, amount, channel, paid. */
    public final List<Map<String, Object>> topUps = new ArrayList<>();
    /** Uploaded images by file name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final BigDecimal minTopUp = money(10);
    /** Tokens (通证) an online cloud store costs. */
    public final BigDecimal cloudStoreFee = money(100);
    /** The update package the version record points at. */
    public final byte[] apk = new byte[4096];

    private final Random random = new Random();
    private int nextId = 1000;

    public Db() {
        seed();
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public User userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User userOfMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** Records and prints the code an SMS would carry. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[eshop server stand-in] SMS to " + mobile + ": " + code);
        return code;
    }

    /** True when code is the last one sent to mobile; a right code is used up. */
    public boolean useSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    public String random(int digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    public static BigDecimal money(Object value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    /** The text's UTF-8 bytes hashed by the named algorithm (SHA-256, SHA-1, MD5), in lowercase hex. */
    public static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    static String daysAgo(int days) {
        return time(System.currentTimeMillis() - days * 86400000L);
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public Map<String, Object> goodsById(String id) {
        return find(goods, "id", id);
    }

    public static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get(key)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> sku(Map<String, Object> goods, String skuId) {
        return find((List<Map<String, Object>>) goods.get("goodsSkuEntityList"), "id", skuId);
    }

    /** The user's default address, else the first one, else null. */
    public static Map<String, Object> defaultAddress(User user) {
        Map<String, Object> found = find(user.addresses, "isDefault", 1);
        return found != null ? found : user.addresses.isEmpty() ? null : user.addresses.get(0);
    }

    // ---------------------------------------------------------------- orders

    /** An order line (Bean.OrderGoods) for number pieces of a SKU. */
    public Map<String, Object> orderLine(String goodsId, String skuId, int number, String selectedText) {
        Map<String, Object> g = goodsById(goodsId);
        Map<String, Object> sku = sku(g, skuId);
        @SuppressWarnings("unchecked")
        String value = (String) ((List<Map<String, Object>>) sku.get("keyValue")).get(0).get("value");
        return map("id", newId(), "goodsId", goodsId, "goodsName", g.get("name"), "goodsSn", sku.get("goodsSn"),
                "skuId", skuId, "goodsType", g.get("goodsType"), "retailPrice", sku.get("retailPrice"),
                "goodsSpecifitionNameValue", selectedText + "：" + value, "number", number,
                "marketPrice", sku.get("marketPrice"), "listPicUrl", sku.get("listPicUrl"),
                "shoppingHashRate", money(sku.get("shoppingHashRate")).multiply(money(number)).setScale(2),
                "availableIntegral", money(sku.get("shoppingIntegrals")).multiply(money(number)).setScale(2));
    }

    /** A new unpaid mall order of the lines, sent to the address (Bean.AddressInfo keys). */
    public Map<String, Object> newOrder(User user, List<Map<String, Object>> lines, Map<String, Object> address,
                                        int orderType) {
        String id = newId();
        BigDecimal price = money(0);
        BigDecimal integrals = money(0);
        int count = 0;
        for (Map<String, Object> line : lines) {
            line.put("orderId", id);
            price = price.add(money(line.get("retailPrice")).multiply(money(line.get("number")))).setScale(2);
            integrals = integrals.add(money(line.get("availableIntegral")));
            count += (Integer) line.get("number");
        }
        Map<String, Object> order = map("id", id, "orderSn", "E" + System.currentTimeMillis() + id, "userId", user.id,
                "nickname", user.nickname, "orderType", orderType, "type", lines.get(0).get("goodsType"),
                "orderTypeText", orderType == 6 ? "寄售" : "快递", "orderPrice", price, "actualPrice", price,
                "goodsCount", count, "sumShoppingIntegrals", integrals,
                "consignee", address.get("userName"), "mobile", address.get("mobile"),
                "province", address.get("provinceName"), "city", address.get("cityName"),
                "district", address.get("countyName"), "address", address.get("detailInfo"),
                "addTime", now(), "fromType", "4", "goods", lines);
        setStatus(order, 0);
        orders.add(order);
        return order;
    }

    /** Sets an order's status with its text and the actions it allows. */
    public static void setStatus(Map<String, Object> order, int status) {
        order.put("orderStatus", status);
        String[] texts = {"0", "待付款", "101", "已取消", "201", "待发货", "300", "待收货", "301", "已完成", "400", "待自提"};
        for (int i = 0; i < texts.length; i += 2) {
            if (texts[i].equals(String.valueOf(status))) {
                order.put("orderStatusText", texts[i + 1]);
            }
        }
        order.put("payStatus", status == 0 || status == 101 ? "0" : "2");
        order.put("payStatusText", status == 0 || status == 101 ? "未付款" : "已付款");
        order.put("handleOption", map("pay", status == 0, "cancel", status == 0, "delete", status == 101,
                "delivery", status == 300, "confirm", status == 300, "comment", status == 301, "buy", status == 301));
    }

    /** Adds an entry to the user's points log. */
    public void integralLog(User user, int type, BigDecimal change, BigDecimal before, String remarks, String trader) {
        integralLogs.add(map("id", newId(), "userId", user.id, "type", String.valueOf(type),
                "expenditure", change, "balanceBeforeConsumption", before, "balanceAfterConsumption", before.add(change),
                "gmtCreate", now(), "traderName", trader, "remarks", remarks, "operatorType", change.signum() < 0 ? 1 : 0));
    }

    // ---------------------------------------------------------------- seed

    public User user(String id, String mobile, String password, String nickname, String trueName, String idCard) {
        User user = new User();
        user.id = id;
        user.mobile = mobile;
        user.passwordSha256 = sha256(password);
        user.nickname = nickname;
        user.trueName = trueName;
        user.idCard = idCard;
        user.isAuth = 1;
        user.invitationCode = "YQ" + id;
        user.registerTime = daysAgo(120);
        user.headImgUrl = "local:head-" + id + ".png";
        users.put(id, user);
        return user;
    }

    private void goods(String id, String name, String categoryId, int goodsType, int price, int integrals,
                       String hashRate, int isHot, int isNew, int sales, String spec, String... values) {
        List<Map<String, Object>> skus = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            BigDecimal skuPrice = money(price + i * 10);
            skus.add(map("id", id + "0" + (i + 1), "goodsId", id, "goodsNumber", 100, "goodsSn", "SN" + id + "0" + (i + 1),
                    "retailPrice", skuPrice, "marketPrice", skuPrice, "listPicUrl", "local:goods-" + id + "-" + (i + 1) + ".png",
                    "minSell", 1, "upNumber", 0, "addNumber", 1,
                    "keyValue", new ArrayList<>(Arrays.asList(map("key", spec, "value", values[i]))),
                    "shoppingIntegrals", money(integrals), "shoppingHashRate", money(hashRate)));
        }
        Map<String, Object> category = null;
        for (Map<String, Object> top : categories) {
            @SuppressWarnings("unchecked")
            Map<String, Object> sub = find((List<Map<String, Object>>) top.get("subCategoryList"), "id", categoryId);
            category = sub != null ? sub : category;
        }
        goods.add(map("id", id, "name", name, "goodsBrief", name + "，品质保证，全国包邮",
                "goodsDesc", "<p>" + name + "</p><img src=\"local:goods-" + id + "-1.png\"/>",
                "categoryId", categoryId, "categoryName", category.get("name"), "parentCategoryId", category.get("parentId"),
                "goodsType", goodsType, "type", goodsType, "isHot", isHot, "isNew", isNew, "isOnSale", 1,
                "sales", sales, "minSell", 1, "upNumber", 0, "goodsNumber", 100 * values.length,
                "listPicUrl", "local:goods-" + id + "-1.png", "retailPrice", money(price), "marketPrice", money(price),
                "unitPrice", money(price), "profit", money(price).multiply(money("0.10")).setScale(2),
                "maxShoppingIntegrals", money(integrals), "maxShoppingHashRate", money(hashRate),
                "availableIntegral", money(integrals), "createTime", daysAgo(60 - sales % 50),
                "goodsSkuEntityList", skus,
                "specificationEntityList", new ArrayList<>(Arrays.asList(map("id", id + "1", "goodsId", id, "name", spec, "sort", 1))),
                "attachmentEntityList", new ArrayList<>(Arrays.asList(
                        map("id", id + "1", "url", "local:goods-" + id + "-1.png", "bussinessId", id, "orderSort", 1, "name", name),
                        map("id", id + "2", "url", "local:goods-" + id + "-2.png", "bussinessId", id, "orderSort", 2, "name", name)))));
    }

    private void category(String id, String name, String frontName, String... subs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < subs.length; i++) {
            list.add(map("id", id + "0" + (i + 1), "name", subs[i], "iconUrl", "local:category-" + id + "0" + (i + 1) + ".png",
                    "imgUrl", "local:category-" + id + "0" + (i + 1) + ".png", "frontName", subs[i], "parentId", id,
                    "parentName", name, "level", "2", "sort", String.valueOf(i + 1), "isShow", "1"));
        }
        categories.add(map("id", id, "name", name, "iconUrl", "local:category-" + id + ".png",
                "imgUrl", "local:category-banner-" + id + ".png", "frontName", frontName, "parentId", "0", "level", "1",
                "sort", id, "isShow", "1", "subCategoryList", list));
        channels.add(map("id", id, "name", name, "iconUrl", "local:category-" + id + ".png", "sort", Integer.parseInt(id),
                "status", 1, "url", ""));
    }

    private void store(String id, String categoryId, String name, String area, String address, String lat, String lng,
                       String mobile, String description) {
        stores.add(map("id", id, "storeName", name, "storeLogo", "local:store-" + id + ".png", "linkAddress", address,
                "provinceCode", "广东省", "cityCode", "深圳市", "areaCode", area, "storeDescription", description,
                "categoryId", categoryId, "linkMobile", mobile, "businessWeekTime", "周一至周日",
                "businessStartTime", "09:00", "businessEndTime", "23:00", "longitude", lng, "latitude", lat, "isBusiness", "1"));
    }

    private void seed() {
        User zhang = user("10001", "13800000000", "123456", "张三", "张三", "440305199001011234");
        zhang.balance = money(1000);
        zhang.remainAmount = money(5000);
        zhang.availableIntegral = money(2000);
        zhang.integralsToBeReleased = money(300);
        zhang.accumulateIntegral = money(5000);
        zhang.shoppingIntegrals = money(120);
        zhang.tokenValue = money(500);
        zhang.provinceName = "广东省";
        zhang.cityName = "深圳市";
        zhang.areaName = "南山区";
        zhang.addresses.add(map("id", "20001", "userId", zhang.id, "userName", "张三", "mobile", "13800000000",
                "provinceName", "广东省", "cityName", "深圳市", "countyName", "南山区", "detailInfo", "科技园南区8栋101",
                "postalCode", "518057", "isDefault", 1));
        User li = user("10002", "13900000000", "123456", "李四", "李四", "440304199202022345");
        li.tradePasswordSha256 = sha256("666666");
        li.balance = money(200);
        li.remainAmount = money(1000);
        li.availableIntegral = money(500);
        li.accumulateIntegral = money(800);
        li.tokenValue = money(300);
        li.isStore = "1";
        li.isCloudStore = "3";
        li.provinceName = "广东省";
        li.cityName = "深圳市";
        li.areaName = "福田区";

        category("1", "食品生鲜", "新鲜直达，安心食材", "休闲零食", "粮油调味");
        category("2", "酒水饮料", "名酒好茶，一站购齐", "白酒", "茶叶");
        category("3", "家居日用", "品质生活，居家必备", "厨房用品", "清洁日用");
        category("4", "算力专区", "购物赠送算力", "算力套餐");
        goods("501", "坚果礼盒", "101", 0, 99, 99, "0", 1, 0, 320, "规格", "500g", "1000g");
        goods("502", "五常大米", "102", 0, 69, 69, "0", 1, 1, 210, "规格", "5kg", "10kg");
        goods("503", "酱香白酒", "201", 0, 399, 399, "0", 0, 1, 85, "规格", "500ml", "1L");
        goods("504", "明前龙井", "202", 0, 199, 199, "0", 1, 0, 150, "规格", "250g", "500g");
        goods("505", "不粘炒锅", "301", 0, 159, 159, "0", 0, 1, 60, "尺寸", "30cm", "32cm");
        goods("506", "洗衣凝珠", "302", 0, 39, 39, "0", 1, 1, 540, "规格", "30颗", "60颗");
        goods("507", "算力套餐A", "401", 1, 1000, 0, "1.5", 1, 1, 40, "套餐", "标准版", "加强版");
        goods("508", "算力套餐B", "401", 1, 3000, 0, "5", 0, 1, 12, "套餐", "标准版");
        issues.add(map("id", "1", "question", "多久发货？", "answer", "付款后48小时内发货。"));
        issues.add(map("id", "2", "question", "赠送的积分何时到账？", "answer", "付款后进入待释放积分，可在积分释放中选择释放方式。"));

        for (int i = 1; i <= 3; i++) {
            banners.add(map("id", String.valueOf(i), "title", "活动" + i, "link", "", "imageUrl", "local:banner-" + i + ".png",
                    "videoUrl", "", "mediaType", 0, "enabled", 1, "content", "", "endTime", daysAgo(-30)));
        }
        String[][] lessons = {{"新手注册与登录", "0"}, {"如何下单购物", "1"}, {"积分转赠说明", "2"}, {"积分释放图解", "3"},
                {"收货地址管理", "0"}, {"申请云商", "1"}, {"提现说明", "0"}, {"常见问题", "0"}, {"联系客服", "3"},
                {"账户安全", "0"}, {"交易密码设置", "0"}, {"分红说明", "0"}};
        for (int i = 0; i < lessons.length; i++) {
            String type = lessons[i][1];
            String ext = type.equals("1") ? ".mp4" : type.equals("2") ? ".mp3" : type.equals("3") ? ".png" : ".txt";
            tutorials.add(map("id", String.valueOf(i + 1), "tittle", lessons[i][0], "type", Integer.parseInt(type),
                    "url", "local:tutorial-" + (i + 1) + ext, "platform", "1", "isDelete", "0",
                    "createTime", daysAgo(90 - i), "updateTime", daysAgo(90 - i)));
        }
        treaties.put(0, "<h3>关于我们</h3><p>本商城为会员提供优质商品、积分与线下门店服务。客服电话：400-800-8000。</p>");
        treaties.put(1, "<h3>用户协议</h3><p>一、用户须使用本人手机号注册并妥善保管密码。</p><p>二、积分仅限平台内使用，不得用于违法用途。</p>");
        treaties.put(2, "<h3>隐私政策</h3><p>我们仅为完成订单、支付与实名认证收集必要信息，未经您的同意不会向第三方提供。</p>");
        versions.add(map("name", "商城", "number", 39, "version", "v.3.0.9", "notes", new ArrayList<>()));
        versions.add(map("name", "商城", "number", 40, "version", "v.3.1.0",
                "notes", new ArrayList<>(Arrays.asList("新增云商申请", "优化积分释放体验", "修复已知问题"))));
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }

        store("101", "1", "优选便利店(科技园店)", "南山区", "科技南十二路18号", "22.5412", "113.9361",
                "0755-86001101", "24小时便利店，日用百货、饮料零食");
        store("102", "1", "鲜果时光(海岸城店)", "南山区", "文心五路33号海岸城一楼", "22.5178", "113.9380",
                "0755-86001102", "当季水果，现切果盘");
        store("103", "2", "湘味小厨(深大店)", "南山区", "南海大道3688号", "22.5336", "113.9310",
                "0755-86001103", "正宗湘菜，堂食外带");
        store("104", "3", "星光影城(南山店)", "南山区", "南山大道2088号星光广场5楼", "22.5290", "113.9235",
                "0755-86001104", "IMAX影厅，观影套票");
        store("105", "1", "惠民便利店(福田店)", "福田区", "福华三路88号", "22.5333", "114.0550", "0755-86001105", "日用百货");
        cloudStores.put(li.id, map("id", "40001", "userId", li.id, "storeName", "李四云店", "storeLogo", "local:cloud-40001.png",
                "linkAddress", "科技园北区2栋", "linkMobile", li.mobile, "realName", li.trueName, "idCard", li.idCard,
                "aliPayAccount", "13900000000", "provinceCode", "440000", "cityCode", "440300", "areaCode", "440305",
                "supperStoreId", "101", "supperStoreName", "优选便利店(科技园店)", "businessStartTime", "09:00",
                "businessEndTime", "23:00", "auditStatus", 1, "reason", "", "registerTime", daysAgo(100),
                "auditTime", daysAgo(98)));

        Map<String, Object> address = zhang.addresses.get(0);
        Map<String, Object> shipped = newOrder(zhang, new ArrayList<>(Arrays.asList(orderLine("501", "50101", 2, "规格"))), address, 1);
        shipped.put("addTime", daysAgo(5));
        shipped.put("payTime", daysAgo(5));
        shipped.put("shippingName", "顺丰速运");
        shipped.put("shippingNo", "SF1234567890");
        setStatus(shipped, 300);
        logistics.put("SF1234567890", new ArrayList<>(Arrays.asList(
                map("acceptStation", "快件已到达【深圳南山科技园营业点】，快递员正在派送", "acceptTime", daysAgo(1), "location", "深圳市"),
                map("acceptStation", "快件已到达【深圳转运中心】", "acceptTime", daysAgo(2), "location", "深圳市"),
                map("acceptStation", "快件已从【杭州转运中心】发出", "acceptTime", daysAgo(3), "location", "杭州市"),
                map("acceptStation", "商家已发货，顺丰速运已揽收", "acceptTime", daysAgo(4), "location", "杭州市"))));
        Map<String, Object> done = newOrder(zhang, new ArrayList<>(Arrays.asList(orderLine("504", "50401", 1, "规格"))), address, 1);
        done.put("addTime", daysAgo(20));
        done.put("payTime", daysAgo(20));
        done.put("shippingName", "中通快递");
        done.put("shippingNo", "ZT9876543210");
        done.put("confirmTime", daysAgo(15));
        setStatus(done, 301);
        logistics.put("ZT9876543210", new ArrayList<>(Arrays.asList(
                map("acceptStation", "快件已签收，签收人：本人", "acceptTime", daysAgo(15), "location", "深圳市"),
                map("acceptStation", "商家已发货，中通快递已揽收", "acceptTime", daysAgo(18), "location", "长沙市"))));
        Map<String, Object> toShip = newOrder(zhang, new ArrayList<>(Arrays.asList(orderLine("506", "50602", 1, "规格"))), address, 1);
        toShip.put("addTime", daysAgo(1));
        toShip.put("payTime", daysAgo(1));
        setStatus(toShip, 201);

        releaseTypes.add(map("id", "1", "typeName", "立即释放", "releaseRuleDesc", "立即释放80%", "refreshDays", 0, "refundRatio", 80));
        releaseTypes.add(map("id", "2", "typeName", "锁仓30天", "releaseRuleDesc", "锁仓30天释放100%", "refreshDays", 30, "refundRatio", 100));
        releaseTypes.add(map("id", "3", "typeName", "锁仓90天", "releaseRuleDesc", "锁仓90天释放120%", "refreshDays", 90, "refundRatio", 120));
        releaseTypes.add(map("id", "4", "typeName", "锁仓180天", "releaseRuleDesc", "锁仓180天释放150%", "refreshDays", 180, "refundRatio", 150));
        releases.add(map("id", newId(), "orderId", toShip.get("orderSn"), "userId", zhang.id, "integrationReleaseTypeId", null,
                "status", 0, "refreshDays", 0, "refundRatio", "0", "refund", money(0), "toRefund", money(0), "lastRefund", money(0),
                "sumShoppingIntegrals", money(100), "gmtCreate", daysAgo(1), "gmtUpdate", daysAgo(1)));
        releases.add(map("id", newId(), "orderId", done.get("orderSn"), "userId", zhang.id, "integrationReleaseTypeId", "2",
                "status", 1, "refreshDays", 30, "refundRatio", "100", "refund", money(160), "toRefund", money(39),
                "lastRefund", money("6.63"), "sumShoppingIntegrals", money(199), "gmtCreate", daysAgo(20), "gmtUpdate", daysAgo(6)));
        releases.add(map("id", newId(), "orderId", shipped.get("orderSn"), "userId", zhang.id, "integrationReleaseTypeId", null,
                "status", 0, "refreshDays", 0, "refundRatio", "0", "refund", money(0), "toRefund", money(0), "lastRefund", money(0),
                "sumShoppingIntegrals", money(200), "gmtCreate", daysAgo(5), "gmtUpdate", daysAgo(5)));

        Object[][] logs = {{3, "1000", "0", "注册赠送", 40}, {3, "1200", "1000", "积分释放", 30}, {3, "-200", "2200", "转赠给13900000000", 10},
                {1, "199", "0", "购物赠送待释放积分", 20}, {1, "-99", "199", "积分释放", 6}, {1, "200", "100", "购物赠送待释放积分", 5},
                {0, "120", "0", "购物积分", 8}, {2, "0", "0", "冻结积分", 3}};
        for (Object[] log : logs) {
            BigDecimal change = money(log[1]);
            integralLogs.add(map("id", newId(), "userId", zhang.id, "type", String.valueOf(log[0]), "expenditure", change,
                    "balanceBeforeConsumption", money(log[2]), "balanceAfterConsumption", money(log[2]).add(change),
                    "gmtCreate", daysAgo((Integer) log[4]), "remarks", log[3], "operatorType", change.signum() < 0 ? 1 : 0));
        }
        Object[][] amounts = {{"5000", "0", "开通消费额度"}, {"-99", "1", "购物消费"}, {"99", "0", "额度返还"}};
        for (int i = 0; i < amounts.length; i++) {
            amountLogs.add(map("id", newId(), "userId", zhang.id, "amount", money(amounts[i][0]), "type", amounts[i][1],
                    "description", amounts[i][2], "gmtUpdate", daysAgo(30 - i * 10)));
        }
        hashrateServices.add(map("id", "1", "kindName", "算力交易手续费", "moneyKind", 1, "serviceValue", 3, "floatValue", 0.0));
        hashrateServices.add(map("id", "2", "kindName", "通证交易手续费", "moneyKind", 2, "serviceValue", 2, "floatValue", 0.0));
        hashrateServices.add(map("id", "3", "kindName", "提现手续费", "moneyKind", 3, "serviceValue", 1, "floatValue", 0.0));
        hashrateServices.add(map("id", "4", "kindName", "积分转赠手续费", "moneyKind", 4, "serviceValue", 5, "floatValue", 0.0));

        Object[][] shares = {{zhang, "user", "坚果礼盒", "99", 2, "19.80"}, {zhang, "user", "明前龙井", "199", 1, "19.90"},
                {zhang, "user", "酱香白酒", "399", 1, "39.90"}, {li, "cloud", "五常大米", "69", 3, "20.70"},
                {li, "cloud", "洗衣凝珠", "39", 4, "15.60"}};
        for (int i = 0; i < shares.length; i++) {
            Object[] s = shares[i];
            profitSharing.add(map("id", newId(), "userId", ((User) s[0]).id, "kind", s[1], "createTime", daysAgo(30 - i),
                    "updateTime", daysAgo(30 - i), "orderSn", "E" + (20230000 + i), "storeName", s[1].equals("cloud") ? "李四云店" : "",
                    "profitRate", "10", "goodsSkuSharingMoney", money(s[5]), "goodsName", s[2], "skuName", "标准",
                    "goodsSkuProfit", money(s[5]), "goodsSkuSellingPrice", money(s[3]), "number", s[4], "type", "1",
                    "url", "local:goods-share-" + i + ".png"));
        }
        withdrawals.add(map("id", newId(), "userId", zhang.id, "kind", "user", "createTime", daysAgo(12), "updateTime", daysAgo(10),
                "status", 1, "type", "1", "money", money(20), "complainant", null, "aliPayAccountNumber", "zhangsan@alipay.example",
                "causeOfComplaint", null));
        withdrawals.add(map("id", newId(), "userId", li.id, "kind", "cloud", "createTime", daysAgo(8), "updateTime", daysAgo(7),
                "status", 1, "type", "0", "money", money(10), "complainant", null, "aliPayAccountNumber", "13900000000",
                "causeOfComplaint", null));
    }
}
