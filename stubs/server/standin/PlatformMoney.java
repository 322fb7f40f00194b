/*
 * Registers the points, wallet, dividend, cloud-store and file routes on the server, and keeps
 * every balance, record, verification and upload in the Db object's fields. It also draws its own
 * QR codes and PNG images.
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static standin.PlatformApi.empty;
import static standin.PlatformApi.env;
import static standin.PlatformApi.fail;
import static standin.PlatformApi.ok;
import static standin.PlatformApi.on;
import static standin.PlatformApi.own;
import static standin.PlatformApi.page;

/**
 * The platform API's points, wallet, dividends, cloud-store and file routes (see PlatformApi), and the
 * pictures the stand-in makes: QR codes and plain PNGs.
 */
public class PlatformMoney {

    /**
     * The bank's quick-pay gateway behind a bank-card top-up is billing: it answers unpaid unless a
     * test's own call sets this.
     */
    public static boolean bankGatewayPays = false;

    /** Region codes of the app's address picker (assets/address.txt) and their names. */
    private static final String[] REGIONS = {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110105", "朝阳区",
            "110108", "海淀区", "310000", "上海市", "310100", "上海市", "310101", "黄浦区", "310115", "浦东新区", "330000", "浙江省",
            "330100", "杭州市", "330102", "上城区", "330106", "西湖区", "430000", "湖南省", "430100", "长沙市", "430104", "岳麓区",
            "431000", "郴州市", "431002", "北湖区", "431003", "苏仙区", "440000", "广东省", "440100", "广州市", "440104", "越秀区",
            "440106", "天河区", "440300", "深圳市", "440303", "罗湖区", "440304", "福田区", "440305", "南山区"};

    static void register(Server server) {
        points(server);
        wallet(server);
        dividends(server);
        cloudStore(server);
        files(server);
    }

    /** Marks an order paid: its points wait for release, hash rate is credited, sales grow. */
    @SuppressWarnings("unchecked")
    static void paid(Db db, Db.User user, Map<String, Object> order, String payType) {
        Db.setStatus(order, 201);
        order.put("payTime", Db.now());
        order.put("payType", payType);
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("goods")) {
            Map<String, Object> goods = db.goodsById((String) line.get("goodsId"));
            goods.put("sales", (Integer) goods.get("sales") + (Integer) line.get("number"));
            user.hashRate = user.hashRate.add(Db.money(line.get("shoppingHashRate")));
        }
        BigDecimal integrals = (BigDecimal) order.get("sumShoppingIntegrals");
        if (integrals.signum() > 0) {
            db.integralLog(user, 1, integrals, user.integralsToBeReleased, "购物赠送待释放积分", null);
            user.integralsToBeReleased = user.integralsToBeReleased.add(integrals);
            db.releases.add(Db.map("id", db.newId(), "orderId", order.get("orderSn"), "userId", user.id,
                    "integrationReleaseTypeId", null, "status", 0, "refreshDays", 0, "refundRatio", "0", "refund", Db.money(0),
                    "toRefund", Db.money(0), "lastRefund", Db.money(0), "sumShoppingIntegrals", integrals,
                    "gmtCreate", Db.now(), "gmtUpdate", Db.now()));
        }
    }

    /** The parameters the WeChat SDK's PayReq takes for a prepay id, signed. */
    static Map<String, Object> wxPayParams(Db db, String prepayId) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String partnerId = "1900000109";
        // The sign is an uppercased SHA-256 digest of the parameter string with no merchant key
        // appended. WeChat Pay's own signing uses the merchant key, so a real WeChat Pay check
        // would not accept this value.
        String sign = Db.sha256("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp).toUpperCase();
        return Db.map("appid", "YOUR_WECHAT_APP_ID", "partnerId", partnerId, "prepayId", prepayId, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", sign);
    }

    /** An order string for the Alipay SDK's payV2. */
    static String aliPayOrder(String tradeNo, BigDecimal amount, String subject) {
        String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + amount.toPlainString() + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Db.now() + "&version=1.0";
        // sign_type declares RSA2, but the appended sign is a SHA-256 digest of the unencoded
        // content rather than an RSA signature, which Alipay's RSA2 scheme requires.
        return content + "&sign=" + Db.sha256(content);
    }

    // ---------------------------------------------------------------- points

    private static void points(Server server) {
        Db db = server.db;
        on(server, "GET", "/jifen/passJySmsCode", req -> {
            db.sendSms(req.user().mobile);
            return env(0, "验证码已发送");
        });
        on(server, "POST", "/jifen/savePasswJy", req -> {
            Db.User user = req.user();
            if (req.get("passwJy") == null || !req.get("passwJy").matches("\\d{6}")) {
                return fail("请输入6位数字交易密码");
            } else if (!db.useSms(user.mobile, req.get("code"))) {
                return fail("验证码错误");
            }
            user.tradePasswordSha256 = Db.sha256(req.get("passwJy"));
            return env(0, "success");
        });
        on(server, "POST", "/jifen/checkPasswJy", req -> {
            Db.User user = req.user();
            String problem = tradePasswordProblem(user, req.get("passwJy"));
            user.tradePasswordChecked = problem == null;
            return problem != null ? fail(problem) : env(0, "success");
        });
        on(server, "POST", "/jifen/jifenZsubmit", req -> {
            Db.User user = req.user();
            String to = String.valueOf(req.get("zhuanUserId")).trim();
            Db.User target = db.users.containsKey(to) ? db.users.get(to) : db.userOfMobile(to);
            BigDecimal amount = PlatformApi.amount(String.valueOf(req.get("zhuanNum")));
            BigDecimal fee = amount == null ? null
                    : amount.multiply(BigDecimal.valueOf(serviceValue(db, 4))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            if (!user.tradePasswordChecked) {
                return fail("请先验证交易密码");
            } else if (target == null) {
                return fail("转赠用户不存在");
            } else if (target == user) {
                return fail("不能转赠给自己");
            } else if (amount == null || amount.signum() <= 0) {
                return fail("请输入正确的转赠数量");
            } else if (amount.add(fee).compareTo(user.availableIntegral) > 0) {
                return fail("可用积分不足");
            }
            user.tradePasswordChecked = false;
            db.integralLog(user, 3, amount.add(fee).negate(), user.availableIntegral, "转赠给" + target.mobile
                    + (fee.signum() > 0 ? "（服务费" + fee + "）" : ""), target.nickname);
            user.availableIntegral = user.availableIntegral.subtract(amount.add(fee));
            db.integralLog(target, 3, amount, target.availableIntegral, "收到" + user.mobile + "转赠", user.nickname);
            target.availableIntegral = target.availableIntegral.add(amount);
            target.accumulateIntegral = target.accumulateIntegral.add(amount);
            return env(0, "success");
        });
        on(server, "GET", "/tongz/getTokenHashrateService", req -> ok(db.hashrateServices));
        on(server, "GET", "/integralLog/getIntegralDetailLogPage", req -> {
            String type = req.get("type");
            String begin = req.get("beginDateTime");
            String end = req.get("endDateTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> log : own(db.integralLogs, req.user())) {
                String day = ((String) log.get("gmtCreate")).substring(0, 10);
                if ((empty(type) || type.equals(log.get("type"))) && (empty(begin) || day.compareTo(begin) >= 0)
                        && (empty(end) || day.compareTo(end) <= 0)) {
                    list.add(log);
                }
            }
            list.sort((a, b) -> ((String) b.get("gmtCreate")).compareTo((String) a.get("gmtCreate")));
            return Server.reply(200, "success", page(list, req, 20));
        });
        on(server, "POST", "/integrationreleasetypeinfo/queryAll", req -> env(0, "success", "list", db.releaseTypes));
        on(server, "POST", "/integrationRelease/list", req -> {
            String status = req.get("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> release : own(db.releases, req.user())) {
                if (empty(status) || status.equals(String.valueOf(release.get("status")))) {
                    list.add(release);
                }
            }
            return ok(page(list, req, 10));
        });
        on(server, "POST", "/integrationRelease/releaseIntegral", req -> {
            Db.User user = req.user();
            Map<String, Object> type = Db.find(db.releaseTypes, "id", req.get("integrationReleaseTypeId"));
            Map<String, Object> release = null;
            for (Map<String, Object> mine : own(db.releases, user)) {
                release = mine.get("orderId").equals(req.get("orderId")) ? mine : release;
            }
            if (type == null) {
                return fail("请选择积分释放类型");
            } else if (release == null || !release.get("status").equals(0)) {
                return fail("该订单积分已处理");
            }
            BigDecimal sum = (BigDecimal) release.get("sumShoppingIntegrals");
            BigDecimal back = sum.multiply(BigDecimal.valueOf((Integer) type.get("refundRatio")))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            int days = (Integer) type.get("refreshDays");
            release.putAll(Db.map("integrationReleaseTypeId", type.get("id"), "refreshDays", days,
                    "refundRatio", String.valueOf(type.get("refundRatio")), "status", days == 0 ? 2 : 1,
                    "refund", days == 0 ? Db.money(0) : back, "toRefund", days == 0 ? back : Db.money(0),
                    "lastRefund", days == 0 ? back : Db.money(0), "gmtUpdate", Db.now()));
            db.integralLog(user, 1, sum.negate(), user.integralsToBeReleased, "积分释放：" + type.get("typeName"), null);
            user.integralsToBeReleased = user.integralsToBeReleased.subtract(sum);
            if (days == 0) {
                db.integralLog(user, 3, back, user.availableIntegral, "积分释放", null);
                user.availableIntegral = user.availableIntegral.add(back);
                user.accumulateIntegral = user.accumulateIntegral.add(back);
            }
            return env(0, "success");
        });
        on(server, "GET", "/amountlog/list", req -> ok(page(own(db.amountLogs, req.user()), req, 10)));
        on(server, "POST", "/qrcode/generate", req -> ok(qrDataUri("invitationCode=" + req.user().invitationCode)));
    }

    private static int serviceValue(Db db, int moneyKind) {
        Map<String, Object> service = Db.find(db.hashrateServices, "moneyKind", moneyKind);
        return service == null ? 0 : (Integer) service.get("serviceValue");
    }

    private static String tradePasswordProblem(Db.User user, String password) {
        return user.tradePasswordSha256 == null ? "请先设置交易密码"
                : password == null || !Db.sha256(password).equals(user.tradePasswordSha256) ? "交易密码错误" : null;
    }

    // ---------------------------------------------------------------- wallet: top-up, bank card, Alipay binding

    private static void wallet(Server server) {
        Db db = server.db;
        on(server, "GET", "/conf/getTheMinimumTopUpAmount", req -> ok(db.minTopUp.toPlainString()));
        on(server, "POST", "/user/wxPay", req -> topUp(db, req, "wx"));
        on(server, "POST", "/user/alipayPay", req -> topUp(db, req, "alipay"));
        on(server, "POST", "/user/cardBinding", req -> {
            Db.User user = req.user();
            for (String key : new String[]{"bankName", "bankCard", "mobile", "userName"}) {
                if (empty(req.get(key))) {
                    return fail("请完善银行卡信息");
                }
            }
            user.bankCard = Db.map("id", db.newId(), "memberId", user.id, "type", 1, "mobile", req.get("mobile"),
                    "smsNo", db.sendSms(user.mobile).substring(0, 2) + db.random(8), "bankName", req.get("bankName"),
                    "bankNum", req.get("bankCard"), "idCard", user.idCard, "userName", req.get("userName"),
                    "createTime", Db.now(), "createUserId", user.id, "status", 0);
            return env(0, "验证码已发送");
        });
        on(server, "POST", "/user/queryBankCard", req -> {
            Db.User user = req.user();
            return user.bankCard == null ? fail("未绑定银行卡") : ok(user.bankCard);
        });
        on(server, "POST", "/user/queryBankCardNotarize", req -> {
            Db.User user = req.user();
            if (user.bankCard == null) {
                return fail("请先绑定银行卡");
            } else if (!db.useSms(user.mobile, req.get("smsCode"))) {
                return fail("验证码错误");
            }
            user.bankCard.put("status", 1);
            user.bankCard.put("updateTime", Db.now());
            return env(0, "银行卡绑定成功");
        });
        on(server, "POST", "/user/notarizeTransaction", req -> {
            Db.User user = req.user();
            Map<String, Object> topUp = null;
            for (Map<String, Object> mine : own(db.topUps, user)) {
                topUp = topUp == null && "bank".equals(mine.get("channel")) && mine.get("paid").equals(false) ? mine : topUp;
            }
            if (topUp == null) {
                return fail("没有待确认的充值");
            } else if (!db.useSms(user.mobile, req.get("smsCode"))) {
                return fail("验证码错误");
            } else if (!bankGatewayPays) {
                return fail("银行扣款未成功，充值未到账");
            }
            topUp.put("paid", true);
            user.balance = user.balance.add((BigDecimal) topUp.get("amount"));
            return env(0, "充值成功");
        });
        on(server, "GET", "/jifen/getFkInfo", req -> {
            Db.User user = req.user();
            Map<String, Object> info = Db.map("userId", user.id);
            info.putAll(user.fkInfo);
            return ok(Db.map("have", user.fkInfo.containsKey("bankNum") || user.fkInfo.containsKey("zfbNum") ? 1 : 0, "bankInfo", info));
        });
        on(server, "POST", "/tongz/appSaveBank", req -> {
            Db.User user = req.user();
            for (String key : new String[]{"userMobile", "bankName", "bankNum", "nameTrue"}) {
                if (empty(req.get(key))) {
                    return fail("请完善银行卡信息");
                }
            }
            user.fkInfo.putAll(Db.map("bankName", req.get("bankName"), "bankNum", req.get("bankNum"),
                    "nameTrue", req.get("nameTrue"), "bankMobile", req.get("userMobile")));
            return env(0, "保存成功");
        });
        on(server, "POST", "/aliPayVerify/checkAliPayInfo", req ->
                startAliPay(db, req, "user", req.get("zfbNum"), req.get("nameTrue"), req.get("userMobile")));
        on(server, "POST", "/aliPayVerify/getAliPayAuthInfo/{verifyId}", req -> aliPayAuthInfo(db, req, "user"));
        on(server, "POST", "/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}", req -> aliPayDone(db, req, "user"));
        on(server, "POST", "/store/aliPayVerify/checkStoreAliPayInfo", req ->
                startAliPay(db, req, "cloud", req.get("zfbAccount"), req.get("realName"), req.get("idCard")));
        on(server, "GET", "/store/aliPayVerify/getAliPayAuthInfo/{verifyId}", req -> aliPayAuthInfo(db, req, "cloud"));
        on(server, "GET", "/store/aliPayVerify/handlerAliPayInfo/{verifyId}/{authCode}", req -> aliPayDone(db, req, "cloud"));
    }

    /**
     * A balance top-up of actualPrice: type 2 pays by the bound bank card (an SMS code, then
     * notarizeTransaction); otherwise WeChat or Alipay parameters, and it stays unpaid here.
     */
    private static Object topUp(Db db, Req req, String channel) throws Req.Unauthorized {
        Db.User user = req.user();
        BigDecimal amount = PlatformApi.amount(String.valueOf(req.get("actualPrice")));
        boolean bank = req.getInt("type", 0) == 2;
        if (amount == null || amount.compareTo(db.minTopUp) < 0) {
            return fail("充值金额不能低于" + db.minTopUp.toPlainString() + "元");
        } else if (bank && (user.bankCard == null || !user.bankCard.get("status").equals(1))) {
            return fail("请先绑定银行卡");
        }
        String id = "CZ" + System.currentTimeMillis() + db.random(4);
        db.topUps.add(Db.map("id", id, "userId", user.id, "amount", amount, "channel", bank ? "bank" : channel,
                "paid", false, "createTime", Db.now()));
        if (bank) {
            db.sendSms(user.mobile);
            return Server.reply(0, "验证码已发送", "wx".equals(channel) ? null : id);
        }
        return ok("wx".equals(channel) ? wxPayParams(db, "wx" + id) : aliPayOrder(id, amount, "余额充值"));
    }

    private static Object startAliPay(Db db, Req req, String kind, String account, String realName, String third)
            throws Req.Unauthorized {
        Db.User user = req.user();
        if (empty(account) || empty(realName) || empty(third)) {
            return fail("请完善支付宝信息");
        }
        String verifyId = "av" + db.newId() + db.random(6);
        db.aliPayVerifies.put(verifyId, Db.map("userId", user.id, "kind", kind, "account", account, "realName", realName,
                "third", third));
        return ok(verifyId);
    }

    private static Object aliPayAuthInfo(Db db, Req req, String kind) throws Req.Unauthorized {
        Map<String, Object> verify = verifyOf(db, req, kind);
        // The auth string's sign is a digest of the verifyId alone, not an RSA2 signature over the
        // parameters as Alipay's SDK expects.
        return verify == null ? fail("授权信息不存在") : ok("apiname=com.alipay.account.auth&app_id=2021000000000000"
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + req.get("verifyId")
                + "&sign=" + Db.sha256(String.valueOf(req.get("verifyId"))));
    }

    /**
     * Any non-empty authCode completes the binding here. No call goes to Alipay to exchange the
     * code, which the real account-authorization flow does before trusting the account.
     */
    private static Object aliPayDone(Db db, Req req, String kind) throws Req.Unauthorized {
        Db.User user = req.user();
        Map<String, Object> verify = verifyOf(db, req, kind);
        if (verify == null) {
            return fail("授权信息不存在");
        } else if (empty(req.get("authCode"))) {
            return fail("支付宝授权失败");
        }
        db.aliPayVerifies.remove(req.get("verifyId"));
        if (kind.equals("user")) {
            user.fkInfo.putAll(Db.map("zfbNum", verify.get("account"), "nameTrue", verify.get("realName"),
                    "userMobile", verify.get("third")));
        } else {
            application(db, user).putAll(Db.map("aliPayAccount", verify.get("account"), "realName", verify.get("realName"),
                    "idCard", verify.get("third")));
        }
        return env(0, "支付宝授权成功");
    }

    private static Map<String, Object> verifyOf(Db db, Req req, String kind) throws Req.Unauthorized {
        Map<String, Object> verify = db.aliPayVerifies.get(String.valueOf(req.get("verifyId")));
        return verify != null && verify.get("userId").equals(req.user().id) && verify.get("kind").equals(kind) ? verify : null;
    }

    // ---------------------------------------------------------------- dividends and withdrawals

    private static void dividends(Server server) {
        Db db = server.db;
        on(server, "GET", "/user/getUserWithdrawDepositBaseInfo", req -> ok(withdrawInfo(db, req.user(), "user", null)));
        on(server, "POST", "/user/withdrawDeposit", req -> withdraw(db, req, req.user(), "user"));
        on(server, "GET", "/profitsharinglog/userProfitsharingLogs", req -> ok(page(mine(db.profitSharing, req.user(), "user"), req, 10)));
        on(server, "GET", "/ywselect/profitapplicationforwithdrawal/userWithdrawDepositLog",
                req -> ok(page(mine(db.withdrawals, req.user(), "user"), req, 10)));
        on(server, "POST", "/user/updateWithdrawDeposit", req -> {
            Db.User user = req.user();
            Map<String, Object> record = Db.find(db.withdrawals, "id", req.get("id"));
            if (record == null || !user.id.equals(record.get("userId"))) {
                return fail("提现记录不存在");
            } else if (!record.get("status").equals(1)) {
                return fail("只能投诉已拨款的提现");
            } else if (empty(req.get("causeOfComplaint"))) {
                return fail("请输入投诉内容");
            }
            record.putAll(Db.map("status", 2, "complainant", user.nickname, "causeOfComplaint", req.get("causeOfComplaint"),
                    "updateTime", Db.now()));
            return env(0, "投诉已提交");
        });
        on(server, "POST", "/user/getLastTimeUserWithdrawDepositAliPayAccountNumber", req -> {
            Db.User user = req.user();
            return ok(lastAccount(db, user, "user", (String) user.fkInfo.get("zfbNum")));
        });
        on(server, "GET", "/cloudStore/getCloudStoreWithdraw", req -> {
            Db.User user = req.user();
            Map<String, Object> store = db.cloudStores.get(user.id);
            return "0".equals(user.isCloudStore) || store == null ? fail("您还不是云商")
                    : ok(withdrawInfo(db, user, "cloud", (String) store.get("id")));
        });
        on(server, "POST", "/cloudStore/getLastTimeCloudStoreWithdrawDepositAliPayAccountNumber", req -> {
            Db.User user = req.user();
            Map<String, Object> store = db.cloudStores.get(user.id);
            return ok(lastAccount(db, user, "cloud", store == null ? null : (String) store.get("aliPayAccount")));
        });
        on(server, "POST", "/cloudStore/cloudStoreWithdrawDeposit", req -> {
            Db.User user = req.user();
            return "0".equals(user.isCloudStore) || !db.cloudStores.containsKey(user.id) ? fail("您还不是云商")
                    : withdraw(db, req, user, "cloud");
        });
    }

    /** The user's records of a kind ("user" or "cloud"), newest first. */
    static List<Map<String, Object>> mine(List<Map<String, Object>> list, Db.User user, String kind) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> item : own(list, user)) {
            if (kind.equals(item.get("kind"))) {
                mine.add(item);
            }
        }
        return mine;
    }

    /** Bean.CloudStoreWithdrawBean: dividends in total, withdrawn so far, and what may still be withdrawn. */
    static Map<String, Object> withdrawInfo(Db db, Db.User user, String kind, String storeId) {
        BigDecimal sum = Db.money(0);
        BigDecimal withdrawn = Db.money(0);
        BigDecimal complained = Db.money(0);
        for (Map<String, Object> share : mine(db.profitSharing, user, kind)) {
            sum = sum.add((BigDecimal) share.get("goodsSkuSharingMoney"));
        }
        for (Map<String, Object> record : mine(db.withdrawals, user, kind)) {
            withdrawn = withdrawn.add((BigDecimal) record.get("money"));
            complained = record.get("status").equals(2) ? complained.add((BigDecimal) record.get("money")) : complained;
        }
        return Db.map("storeId", storeId, "sumAmount", sum, "withdrawn", withdrawn, "withdrawAmount", sum.subtract(withdrawn),
                "complainantWithdrawn", complained);
    }

    private static Object withdraw(Db db, Req req, Db.User user, String kind) {
        BigDecimal money = PlatformApi.amount(String.valueOf(req.get("money")));
        BigDecimal available = (BigDecimal) withdrawInfo(db, user, kind, null).get("withdrawAmount");
        if (money == null || money.signum() <= 0) {
            return fail("请输入正确的提现金额");
        } else if (empty(req.get("aliPayAccountNumber"))) {
            return fail("请输入支付宝账号");
        } else if (money.compareTo(available) > 0) {
            return fail("可提现金额不足");
        }
        db.withdrawals.add(Db.map("id", db.newId(), "userId", user.id, "kind", kind, "createTime", Db.now(),
                "updateTime", Db.now(), "status", 0, "type", kind.equals("cloud") ? "0" : "1", "money", money,
                "complainant", null, "aliPayAccountNumber", req.get("aliPayAccountNumber").trim(),
                "offileStoreId", req.get("offileStoreId"), "causeOfComplaint", null));
        return env(0, "提现申请已提交");
    }

    private static String lastAccount(Db db, Db.User user, String kind, String otherwise) {
        List<Map<String, Object>> records = mine(db.withdrawals, user, kind);
        return !records.isEmpty() ? (String) records.get(0).get("aliPayAccountNumber") : otherwise != null ? otherwise : "";
    }

    // ---------------------------------------------------------------- cloud store

    /** The user's cloud-store application, a draft (auditStatus -1) if none was made. */
    private static Map<String, Object> application(Db db, Db.User user) {
        return db.cloudStores.computeIfAbsent(user.id, id -> Db.map("id", db.newId(), "userId", id, "auditStatus", -1,
                "linkMobile", user.mobile, "realName", user.trueName, "idCard", user.idCard));
    }

    private static boolean sameRegion(Object storeValue, String asked) {
        if (empty(asked) || asked.equals(storeValue)) {
            return true;
        }
        for (int i = 0; i < REGIONS.length; i += 2) {
            if (REGIONS[i].equals(asked)) {
                return REGIONS[i + 1].equals(storeValue);
            }
        }
        return false;
    }

    private static List<Map<String, Object>> storesIn(Db db, String province, String city, String area) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> store : db.stores) {
            if (sameRegion(store.get("provinceCode"), province) && sameRegion(store.get("cityCode"), city)
                    && sameRegion(store.get("areaCode"), area)) {
                found.add(store);
            }
        }
        return found;
    }

    private static void cloudStore(Server server) {
        Db db = server.db;
        on(server, "POST", "/cloudStore/getCloudStoreAuditInfo", req -> {
            Map<String, Object> store = db.cloudStores.get(req.user().id);
            return ok(store != null ? store : Db.map("auditStatus", -1));
        });
        on(server, "POST", "/cloudStore/applyForCloudStore", req -> {
            Db.User user = req.user();
            if ("2".equals(user.isCloudStore)) {
                return fail("您的云商申请正在审核中");
            } else if (!"0".equals(user.isCloudStore)) {
                return fail("您已是云商，无需重复申请");
            } else if (user.tokenValue.compareTo(db.cloudStoreFee) < 0) {
                return fail("通证不足，需要" + db.cloudStoreFee.toPlainString() + "通证");
            }
            user.tokenValue = user.tokenValue.subtract(db.cloudStoreFee);
            user.isStore = "1";
            user.isCloudStore = "1";
            application(db, user).putAll(Db.map("storeName", user.nickname + "的云店", "auditStatus", 3,
                    "registerTime", Db.now(), "auditTime", Db.now()));
            return env(0, "申请成功");
        });
        on(server, "POST", "/cloudStore/getApplyForOfflineStoreToken", req -> {
            Db.User user = req.user();
            Map<String, Object> store = db.cloudStores.get(user.id);
            int status = store == null ? -1 : (Integer) store.get("auditStatus");
            boolean paid = "1".equals(user.isCloudStore) || status == 0 || status == 1 || status == 3;
            return ok(paid ? "0.00" : db.cloudStoreFee.toPlainString());
        });
        on(server, "POST", "/cloudStore/applyForCloudStoreFirstStep", req -> {
            application(db, req.user());
            return env(0, "success");
        });
        on(server, "POST", "/cloudStore/applyForCloudStoreSecondStep", req -> {
            Db.User user = req.user();
            Map<String, Object> store = application(db, user);
            Map<String, Object> upline = Db.find(db.stores, "id", req.get("supperStoreId"));
            boolean online = "1".equals(user.isCloudStore);
            if (store.get("auditStatus").equals(0) || store.get("auditStatus").equals(1)) {
                return fail("您的云商申请正在审核或已通过");
            }
            for (String key : new String[]{"storeName", "linkAddress", "linkMobile", "realName", "idCard", "areaCode"}) {
                if (empty(req.get(key))) {
                    return fail("请完善云商资料");
                }
            }
            if (!online && user.tokenValue.compareTo(db.cloudStoreFee) < 0) {
                return fail("通证不足，需要" + db.cloudStoreFee.toPlainString() + "通证");
            } else if (!online) {
                user.tokenValue = user.tokenValue.subtract(db.cloudStoreFee);
            }
            for (String key : new String[]{"storeName", "storeLogo", "linkAddress", "linkMobile", "realName", "idCard",
                    "aliPayAccount", "businessStartTime", "businessEndTime", "longitude", "latitude", "provinceCode",
                    "cityCode", "areaCode", "supperStoreId"}) {
                store.put(key, req.get(key));
            }
            store.putAll(Db.map("supperStoreName", upline == null ? null : upline.get("storeName"), "auditStatus", 0,
                    "reason", "", "registerTime", Db.now()));
            user.isCloudStore = "2";
            return env(0, "提交成功，请等待审核");
        });
        on(server, "POST", "/cloudStore/getOfflienStoreList", req -> {
            req.user();
            if (empty(req.get("provinceCode")) && empty(req.get("cityCode")) && empty(req.get("areaCode"))) {
                return fail("请先选择所在地区");
            }
            return ok(storesIn(db, req.get("provinceCode"), req.get("cityCode"), req.get("areaCode")));
        });
        on(server, "POST", "/cloudStore/getOfflienStoreListByCloudStoreAddress", req -> {
            Map<String, Object> store = db.cloudStores.get(req.user().id);
            return store == null ? fail("您还不是云商") : ok(storesIn(db, (String) store.get("provinceCode"),
                    (String) store.get("cityCode"), (String) store.get("areaCode")));
        });
        on(server, "POST", "/cloudStore/cloudStoreBindOfflienStore/{offlienStoreId}", req -> {
            Db.User user = req.user();
            Map<String, Object> store = db.cloudStores.get(user.id);
            if (!"3".equals(user.isCloudStore) || store == null) {
                return fail("云店审核通过后才能绑定实体店");
            }
            Map<String, Object> offline = Db.find(storesIn(db, (String) store.get("provinceCode"), (String) store.get("cityCode"),
                    (String) store.get("areaCode")), "id", req.get("offlienStoreId"));
            if (offline == null) {
                return fail("只能绑定云店所在区域的实体店");
            }
            store.put("supperStoreId", offline.get("id"));
            store.put("supperStoreName", offline.get("storeName"));
            return env(0, "绑定成功");
        });
        on(server, "POST", "/cloudStore/cancelCloudStore", req -> {
            Db.User user = req.user();
            String problem = tradePasswordProblem(user, req.get("jyPassword"));
            if ("0".equals(user.isCloudStore)) {
                return fail("您还不是云商");
            } else if (problem != null) {
                return fail(problem);
            }
            db.cloudStores.remove(user.id);
            user.isStore = "0";
            user.isCloudStore = "0";
            return env(0, "云店已注销");
        });
        on(server, "GET", "/cloudStore/getWeChatOpenId/{code}", req -> {
            Db.User user = req.user();
            if (empty(req.get("code"))) {
                return fail("微信授权失败");
            }
            // The openid is derived from a hash of the code, not obtained by exchanging the code
            // with WeChat's OAuth service.
            user.openId = "o" + Db.sha256(req.get("code")).substring(0, 27);
            return env(0, "微信授权成功");
        });
    }

    // ---------------------------------------------------------------- files

    private static void files(Server server) {
        Db db = server.db;
        on(server, "POST", "/jifen/tradeUpload", req -> {
            req.user();
            byte[] file = part(req, "file");
            if (file == null || file.length == 0) {
                return fail("请选择图片");
            }
            String name = "upload-" + db.newId() + ".png";
            db.files.put(name, file);
            return env(0, "上传成功", "url", "local:" + name);
        });
        on(server, "GET", "/file/{name}", req -> {
            byte[] file = db.files.get(req.get("name"));
            int color = req.get("name").hashCode() & 0x7F7F7F | 0x404040;
            return file != null ? file : png(64, 64, (x, y) -> color);
        });
    }

    /** The bytes of a multipart/form-data part, or null. */
    private static byte[] part(Req req, String name) {
        String type = String.valueOf(req.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = req.raw;
        for (int start = indexOf(raw, boundary, 0); start >= 0; ) {
            int next = indexOf(raw, boundary, start + boundary.length);
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                byte[] body = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(raw, headersEnd + 4, body, 0, body.length);
                return body;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** "data:image/png;base64,..." of a 240-pixel QR code that a scanner reads as the given text. */
    static String qrDataUri(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] png = png(matrix.getWidth(), matrix.getHeight(), (x, y) -> matrix.get(x, y) ? 0 : 0xFFFFFF);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
    }

    /** A PNG image of the given size whose pixels' RGB values come from rgb(x, y). */
    static byte[] png(int width, int height, IntBinaryOperator rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (OutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    int c = rgb.applyAsInt(x, y);
                    deflate.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typed = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.ISO_8859_1), 0, typed, 0, 4);
        System.arraycopy(data, 0, typed, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(typed);
        int length = data.length;
        long sum = crc.getValue();
        out.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        out.write(typed);
        out.write(new byte[]{(byte) (sum >> 24), (byte) (sum >> 16), (byte) (sum >> 8), (byte) sum});
    }
}
