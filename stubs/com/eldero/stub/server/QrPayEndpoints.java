// Part of the server stand-in (see StubServer): the bus QR-code pay server (com.tordevia.jnqrcodepay,
// Const paths under the base url the host passes). Answers are {"status":{code,msg},"result":...},
// signed as the module checks them (Sign = md5(Date + body + response salt)). Its data lives in the
// store's "qrpay" object, seeded here on first use: the card types offered, day tickets, a coupon,
// earlier orders and rides. Amounts are in fen.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class QrPayEndpoints {

    /** The response salt the module is given (QRCodePayUtils.getToken sets the same). */
    static final String RESPONSE_SALT = "YOUR_MD5_RESPONSE_SALT";

    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).withZone(ZoneId.of("GMT"));

    private interface Handler {
        JsonElement handle(JsonObject data, StubServer.Req req, String[] args) throws Failure;
    }

    private static final class Failure extends Exception {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private QrPayEndpoints() {
    }

    static void register(StubServer server) {
        data(server.store());
        add(server, "user/loginByQcb", (d, req, a) -> {
            String ticket = str(req.biz, "ticket");
            String token = str(req.biz, "token");
            if (ticket.isEmpty() && token.isEmpty()) {
                throw new Failure("101", "ticket和token不能都为空");
            }
            JsonObject user = new JsonObject();
            user.addProperty("token", "qrpay-" + md5(ticket + token).substring(0, 16));
            return user;
        });
        add(server, "card/getCardList", (d, req, a) -> d.getAsJsonArray("cards"));
        add(server, "card/applyCard", (d, req, a) -> {
            int type = "3700".equals(arg(a, 0)) ? 2 : 1;
            JsonObject card = null;
            for (JsonElement e : d.getAsJsonArray("cards")) {
                if (e.getAsJsonObject().get("cardMainType").getAsInt() == type) {
                    card = e.getAsJsonObject();
                }
            }
            if (card == null || !"0".equals(str(card, "cardState"))) {
                throw new Failure("96", "已申领该卡");
            }
            card.addProperty("cardState", "1");
            card.addProperty("defaultCard", true);
            card.addProperty("cardNo", arg(a, 0) + "0000" + str(card, "cardId"));
            return card;
        });
        add(server, "card/getCardInfo", (d, req, a) -> card(d, arg(a, 0)));
        add(server, "card/getBalance", (d, req, a) -> card(d, arg(a, 0)));
        add(server, "card/undoCardCancel", (d, req, a) -> {
            JsonObject card = card(d, arg(a, 0));
            if (!"5".equals(str(card, "cardState"))) {
                throw new Failure("103", "该卡不在注销中");
            }
            card.addProperty("cardState", "1");
            return card;
        });
        add(server, "card/getCardAuth", (d, req, a) -> {
            JsonObject card = card(d, arg(a, 0));
            if (!"1".equals(str(card, "cardState"))) {
                throw new Failure("103", "该卡不可用");
            }
            card.addProperty("pubX", arg(a, 1));
            card.addProperty("pubY", arg(a, 2));
            JsonObject auth = new JsonObject();
            auth.addProperty("authData", authData(card, arg(a, 1), arg(a, 2)));
            return auth;
        });
        add(server, "card/getQrCodeBanner", (d, req, a) -> d.getAsJsonObject("banner"));
        add(server, "recharge/getRechargeSet", (d, req, a) -> d.getAsJsonArray("rechargeSet"));
        add(server, "recharge/recharge", QrPayEndpoints::recharge);
        add(server, "recharge/queryRecharge", (d, req, a) -> {
            JsonObject bill = bill(d, arg(a, 0));
            String state = str(bill, "rechargeState");
            if ("0".equals(state)) {
                throw new Failure("105", "订单未支付");
            }
            if ("1".equals(state)) {
                JsonObject card = card(d, str(bill, "cardId"));
                if (bill.get("cardMainType").getAsInt() == 1) {
                    long money = Long.parseLong(str(card, "cardMoney")) + Long.parseLong(str(bill, "money"));
                    card.addProperty("cardMoney", String.valueOf(money));
                    bill.addProperty("rechargeState", "2");
                } else {
                    card.addProperty("cardSdate", str(bill, "enableTime") + ":00");
                    card.addProperty("cardVdate", str(bill, "disableTime") + ":00");
                    bill.addProperty("rechargeState", "12");
                    bill.addProperty("enableFund", true);
                }
            }
            return bill;
        });
        add(server, "recharge/getRecharge", (d, req, a) -> page(d.getAsJsonArray("bills"), req.biz));
        add(server, "recharge/getRechargeOrderDetail", (d, req, a) -> bill(d, arg(a, 0)));
        add(server, "dayly/getDayTicketList", (d, req, a) -> {
            JsonArray types = d.getAsJsonArray("dayTickets").deepCopy();
            String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L)) + " 00:00";
            for (JsonElement type : types) {
                for (JsonElement ticket : type.getAsJsonObject().getAsJsonArray("cards")) {
                    if ("tomorrow".equals(str(ticket.getAsJsonObject(), "enableTime"))) {
                        ticket.getAsJsonObject().addProperty("enableTime", tomorrow);
                    }
                }
            }
            return types;
        });
        add(server, "dayly/daylyRefund", (d, req, a) -> {
            JsonObject bill = bill(d, arg(a, 0));
            if (!bill.get("enableFund").getAsBoolean()) {
                throw new Failure("106", "该订单不可退款");
            }
            bill.addProperty("stateBeforeRefund", str(bill, "rechargeState"));
            bill.addProperty("rechargeState", "6");
            bill.addProperty("enableFund", false);
            return bill;
        });
        add(server, "dayly/daylyCardUndoCancel", (d, req, a) -> {
            JsonObject bill = bill(d, arg(a, 0));
            if (!"6".equals(str(bill, "rechargeState"))) {
                throw new Failure("106", "该订单不在等待退款");
            }
            bill.addProperty("rechargeState", str(bill, "stateBeforeRefund"));
            bill.addProperty("enableFund", true);
            return bill;
        });
        add(server, "bill/getBill", (d, req, a) -> page(d.getAsJsonArray("rides"), req.biz));
    }

    /** A recharge of a card (money), or a day ticket (daylyCardId): priced only, or ordered. */
    private static JsonElement recharge(JsonObject d, StubServer.Req req, String[] args) throws Failure {
        JsonObject b = req.biz;
        JsonObject card = card(d, str(b, "cardId"));
        String payType = str(b, "payType");
        JsonObject info = new JsonObject();
        JsonObject bill;
        String old = str(b, "rechargeId");
        if (!old.isEmpty()) {
            bill = bill(d, old);
            if (!"0".equals(str(bill, "rechargeState"))) {
                throw new Failure("107", "该订单已支付");
            }
        } else if (b.has("daylyCardId")) {
            JsonObject ticket = ticket(d, b.get("daylyCardId").getAsInt());
            long price = Long.parseLong(str(ticket, "price"));
            JsonArray usable = new JsonArray();
            JsonObject coupon = null;
            String couponId = "";
            JsonArray chosen = b.has("coupons") ? b.getAsJsonArray("coupons") : new JsonArray();
            if (chosen.size() > 0) {
                couponId = str(chosen.get(0).getAsJsonObject(), "couponInfoId");
            }
            for (JsonElement e : d.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("used").getAsBoolean()) {
                    usable.add(c);
                    if (c.get("couponInfoId").getAsString().equals(couponId)) {
                        coupon = c;
                    }
                }
            }
            boolean priceOnly = b.has("doNotCreateUrl") && b.get("doNotCreateUrl").getAsBoolean();
            if (couponId.isEmpty() && priceOnly && usable.size() > 0) {
                // priced without a choice: the best coupon (the first) is applied
                coupon = usable.get(0).getAsJsonObject();
            }
            long pay = Math.max(0, price - (coupon == null ? 0 : coupon.get("amount").getAsLong()));
            String enable = str(b, "enableTime");
            info.addProperty("name", str(ticket, "name"));
            info.addProperty("rechargeSum", String.valueOf(price));
            info.addProperty("money", String.valueOf(pay));
            info.addProperty("enableTime", enable);
            info.addProperty("disableTime", plusDays(enable, ticket.get("days").getAsInt()));
            info.addProperty("daylyCardId", b.get("daylyCardId").getAsString());
            info.addProperty("cardId", str(card, "cardId"));
            info.addProperty("payType", payType);
            info.add("coupons", usable);
            if (priceOnly) {
                return info;
            }
            bill = newBill(d, card, 2, str(ticket, "name"), String.valueOf(pay), String.valueOf(price), payType);
            bill.addProperty("enableTime", enable);
            bill.addProperty("disableTime", info.get("disableTime").getAsString());
            bill.addProperty("daylyCardId", info.get("daylyCardId").getAsString());
            bill.addProperty("couponInfoId", couponId);
        } else {
            String money = str(b, "money");
            if (!money.matches("[1-9][0-9]*")) {
                throw new Failure("101", "充值金额有误");
            }
            bill = newBill(d, card, 1, "乘车码充值", money, money, payType);
        }
        info.addProperty("rechargeId", str(bill, "rechargeId"));
        info.addProperty("payUrl", "out_trade_no=" + str(bill, "rechargeId") + "&total_amount="
                + new BigDecimal(str(bill, "money")).movePointLeft(2).toPlainString() + "&subject=" + str(bill, "name"));
        return info;
    }

    private static JsonObject newBill(JsonObject d, JsonObject card, int type, String name, String money, String sum, String payType) {
        int id = d.get("nextBillId").getAsInt();
        d.addProperty("nextBillId", id + 1);
        JsonObject bill = new JsonObject();
        bill.addProperty("rechargeId", String.valueOf(id));
        bill.addProperty("cardId", str(card, "cardId"));
        bill.addProperty("cardNo", str(card, "cardNo"));
        bill.addProperty("cardMainType", type);
        bill.addProperty("name", name);
        bill.addProperty("logo", "");
        bill.addProperty("detail", "");
        bill.addProperty("money", money);
        bill.addProperty("rechargeSum", sum);
        bill.addProperty("payType", payType);
        bill.addProperty("rechargeState", "0");
        bill.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        bill.addProperty("payTime", "");
        bill.addProperty("enableFund", false);
        JsonArray bills = d.getAsJsonArray("bills");
        JsonArray newest = new JsonArray();
        newest.add(bill);
        newest.addAll(bills);
        d.add("bills", newest);
        return bill;
    }

    /** Card data the bus readers trust, bound to the app's public key: 357 bytes, as hex. */
    private static String authData(JsonObject card, String pubX, String pubY) {
        StringBuilder hex = new StringBuilder();
        hex.append(pad(str(card, "cardNo").replaceAll("[^0-9]", ""), 20)).append(pubX).append(pubY);
        while (hex.length() < 376) {
            hex.append('0');
        }
        long validUntil = System.currentTimeMillis() / 1000 + 7 * 86400;
        hex.append(String.format("%08x", validUntil)).append(String.format("%04x", 60));
        hex.append(md5(hex.toString())).append(md5(hex.toString() + "mac"));
        while (hex.length() < 714) {
            hex.append('0');
        }
        return hex.toString();
    }

    private static JsonArray page(JsonArray all, JsonObject query) {
        int pageNo = Integer.parseInt(str(query, "pageNo").isEmpty() ? "0" : str(query, "pageNo"));
        int size = Integer.parseInt(str(query, "pageSize").isEmpty() ? "10" : str(query, "pageSize"));
        JsonArray page = new JsonArray();
        for (int i = pageNo * size; i < Math.min(all.size(), (pageNo + 1) * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static void add(StubServer server, String path, Handler handler) {
        server.path(path, req -> {
            String[] args = req.path.substring(req.path.indexOf(path) + path.length()).replaceFirst("^/", "").split("/");
            JsonObject status = new JsonObject();
            JsonObject answer = new JsonObject();
            synchronized (req.store) {
                JsonObject data = data(req.store);
                try {
                    String auth = req.headers.containsKey("Authorization") ? req.headers.get("Authorization").get(0) : "";
                    if (!path.equals("user/loginByQcb") && auth.isEmpty()) {
                        throw new Failure("101", "请先登录");
                    }
                    JsonElement result = handler.handle(data, req, args);
                    status.addProperty("code", "0");
                    status.addProperty("msg", "成功");
                    answer.add("status", status);
                    answer.add("result", result.deepCopy());
                } catch (Failure f) {
                    status.addProperty("code", f.code);
                    status.addProperty("msg", f.getMessage());
                    answer.add("status", status);
                    answer.addProperty("result", "");
                }
            }
            String body = answer.toString();
            // The HTTP server sets Date itself, to the second: sign with that value, not near a turn.
            long ms = System.currentTimeMillis() % 1000;
            if (ms > 800) {
                Thread.sleep(1010 - ms);
            }
            String date = HTTP_DATE.format(java.time.Instant.now());
            req.replyHeaders.put("Sign", md5(date + body + RESPONSE_SALT).toLowerCase());
            return body;
        });
    }

    private static JsonObject data(DataStore store) {
        JsonObject d = store.object("qrpay");
        if (!d.has("cards")) {
            JsonObject seed = JsonParser.parseString(SEED).getAsJsonObject();
            for (String key : seed.keySet()) {
                d.add(key, seed.get(key));
            }
        }
        return d;
    }

    private static JsonObject card(JsonObject d, String cardId) throws Failure {
        for (JsonElement e : d.getAsJsonArray("cards")) {
            if (str(e.getAsJsonObject(), "cardId").equals(cardId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("103", "卡不存在");
    }

    private static JsonObject bill(JsonObject d, String id) throws Failure {
        for (JsonElement e : d.getAsJsonArray("bills")) {
            if (str(e.getAsJsonObject(), "rechargeId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("104", "订单不存在");
    }

    private static JsonObject ticket(JsonObject d, int id) throws Failure {
        for (JsonElement type : d.getAsJsonArray("dayTickets")) {
            for (JsonElement e : type.getAsJsonObject().getAsJsonArray("cards")) {
                if (e.getAsJsonObject().get("daylyCardId").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure("104", "日票不存在");
    }

    private static String plusDays(String time, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    private static String arg(String[] args, int i) {
        return i < args.length ? args[i] : "";
    }

    private static String pad(String digits, int length) {
        StringBuilder builder = new StringBuilder(digits);
        while (builder.length() < length) {
            builder.insert(0, '0');
        }
        return builder.substring(builder.length() - length);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String SEED = "{"
            + "\"cards\":["
            + "{\"cardId\":\"1\",\"cardMainType\":1,\"cardName\":\"济南公交乘车码\",\"cardState\":\"0\",\"cardDescription\":\"余额乘车，先充值后乘车\","
            + "\"logoImg1\":\"\",\"backgroundImg1\":\"\",\"defaultCard\":false,\"hasTicket\":false,\"cardNo\":\"\",\"cardMoney\":\"0\","
            + "\"cardSdate\":\"0001-01-01 00:00:00\",\"cardVdate\":\"0001-01-01 00:00:00\"},"
            + "{\"cardId\":\"2\",\"cardMainType\":2,\"cardName\":\"济南公交日票\",\"cardState\":\"0\",\"cardDescription\":\"购买日票，有效期内不限次乘车\","
            + "\"logoImg1\":\"\",\"backgroundImg1\":\"\",\"defaultCard\":false,\"hasTicket\":false,\"cardNo\":\"\",\"cardMoney\":\"0\","
            + "\"cardSdate\":\"0001-01-01 00:00:00\",\"cardVdate\":\"0001-01-01 00:00:00\"}],"
            + "\"banner\":{\"type\":\"0\",\"picUrl\":\"\",\"targetUrl\":\"\"},"
            + "\"rechargeSet\":[{\"rechargeMoney\":\"1000\",\"discountMoney\":\"0\"},{\"rechargeMoney\":\"2000\",\"discountMoney\":\"0\"},"
            + "{\"rechargeMoney\":\"5000\",\"discountMoney\":\"200\"}],"
            + "\"dayTickets\":[{\"name\":\"日票\",\"cards\":["
            + "{\"daylyCardId\":11,\"name\":\"一日票\",\"days\":1,\"tag\":\"\",\"logo\":\"\",\"price\":\"1000\",\"detail\":\"\",\"disableMsg\":\"\",\"url\":\"\",\"enableTime\":\"tomorrow\"},"
            + "{\"daylyCardId\":12,\"name\":\"三日票\",\"days\":3,\"tag\":\"优惠\",\"logo\":\"\",\"price\":\"2500\",\"detail\":\"连续三日不限次乘车\",\"disableMsg\":\"\",\"url\":\"\",\"enableTime\":\"\"}]}],"
            + "\"coupons\":[{\"couponInfoId\":\"C1\",\"name\":\"日票立减券\",\"disCount\":\"2元\",\"amount\":200,\"introduction\":\"购买日票可用\",\"endDate\":\"2027-12-31\",\"used\":false}],"
            + "\"nextBillId\":1003,"
            + "\"bills\":["
            + "{\"rechargeId\":\"1002\",\"cardId\":\"2\",\"cardNo\":\"370000002\",\"cardMainType\":2,\"name\":\"一日票\",\"logo\":\"\",\"detail\":\"\",\"money\":\"800\",\"rechargeSum\":\"1000\","
            + "\"payType\":\"0\",\"rechargeState\":\"12\",\"orderTime\":\"2026-12-10 10:00:00\",\"payTime\":\"2026-12-10 10:01:00\",\"enableTime\":\"2026-12-30 00:00\","
            + "\"disableTime\":\"2026-12-31 00:00\",\"daylyCardId\":\"11\",\"couponInfoId\":\"\",\"enableFund\":true},"
            + "{\"rechargeId\":\"1001\",\"cardId\":\"1\",\"cardNo\":\"341100001\",\"cardMainType\":1,\"name\":\"乘车码充值\",\"logo\":\"\",\"detail\":\"\",\"money\":\"2000\",\"rechargeSum\":\"2000\","
            + "\"payType\":\"0\",\"rechargeState\":\"2\",\"orderTime\":\"2026-12-01 09:00:00\",\"payTime\":\"2026-12-01 09:00:30\",\"enableTime\":\"\","
            + "\"disableTime\":\"\",\"daylyCardId\":\"\",\"couponInfoId\":\"\",\"enableFund\":false}],"
            + "\"rides\":["
            + "{\"ridingTime\":\"2026-12-16 08:15:00\",\"paid\":\"200\",\"stationNo\":\"12\",\"lineNo\":\"K51路\",\"payTime\":\"2026-12-16 08:15:02\",\"busNo\":\"鲁A12345\",\"payType\":\"余额支付\"},"
            + "{\"ridingTime\":\"2026-12-15 18:02:00\",\"paid\":\"200\",\"stationNo\":\"7\",\"lineNo\":\"BRT1\",\"payTime\":\"2026-12-15 18:02:05\",\"busNo\":\"鲁A67890\",\"payType\":\"余额支付\"}]"
            + "}";
}
