// Part of the server stand-in (see StubServer): the user, message, subscription and mine endpoints.
// Accounts, messages and subscriptions live in the DataStore, so a read message stays read, a
// removed one is gone and a switched subscription stays switched.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.flag;
import static com.eldero.stub.server.StubServer.str;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(StubServer server) {
        // Login by account and MD5 password (seed users keep theirs plain, registered ones as sent): the stored user, or an error status.
        server.path("interfaces/login.do", req -> {
            JsonObject user = user(req.store, req.params.get("loginid"));
            if (user == null || !(user.has("passwordMd5") ? user.get("passwordMd5").getAsString() : md5(user.get("password").getAsString())).equalsIgnoreCase(req.params.get("password"))) {
                throw new IllegalArgumentException("wrong account or password");
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            answer.remove("passwordMd5");
            answer.addProperty("type", req.params.get("type"));
            return answer.toString();
        });
        server.path("interfaces/regist.do", req -> {
            String loginid = req.params.get("loginid");
            if (loginid == null || loginid.isEmpty() || user(req.store, loginid) != null) {
                return result("false", "账号已存在");
            }
            if (!codeMatches(req, loginid)) {
                return result("false", "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("loginname", loginid);
            user.addProperty("name", req.params.getOrDefault("name", ""));
            user.addProperty("mobile", req.params.getOrDefault("phone", ""));
            user.addProperty("email", req.params.getOrDefault("email", ""));
            user.addProperty("headurl", req.params.getOrDefault("headurl", ""));
            user.addProperty("passwordMd5", req.params.getOrDefault("password", ""));
            req.store.list("users").add(user);
            return result("true", "");
        });
        server.path("interfaces/updatepass.do", req -> {
            JsonObject user = user(req.store, req.params.get("loginid"));
            if (user == null) {
                return result("false", "账号不存在");
            }
            if (!codeMatches(req, req.params.get("loginid"))) {
                return result("false", "验证码错误");
            }
            if (req.params.containsKey("password")) {
                user.addProperty("passwordMd5", req.params.get("password"));
            }
            return result("true", "");
        });
        server.path("interfaces/sendcode.do", req -> {
            String to = req.params.containsKey("phone") ? req.params.get("phone") : req.params.get("loginid");
            if (to == null || to.isEmpty()) {
                return result("false", "");
            }
            // Every code stored here is the fixed 123456, and nothing is delivered to the phone or
            // mailbox; a later regist.do or updatepass.do for that same key passes only with code
            // 123456.
            req.store.object("codes").addProperty(to, "123456");
            return result("true", "");
        });
        server.path("interfaces/user/user_activate.do", req -> {
            req.store.object("activated").addProperty(req.params.getOrDefault("uname", ""), req.params.get("state"));
            return result("true", "");
        });
        // Personal and corporate user records uploaded after a JIS login: kept.
        StubServer.Endpoint keep = req -> {
            req.store.list("uploadedUsers").add(req.biz);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", true);
            return answer.toString();
        };
        server.jpaas("jnjis", "gryhxxldjk", keep);
        server.jpaas("jnjis", "fryhxxldjk", keep);
        // The JIS user of a login page's token: personal (findOutsideUserByToken) or corporate
        // (findCorUserByToken) from "jisUsers", its data sealed as the protocol seals it (CryptoUtils
        // with the app's APPWORD); an unknown token is refused with no data.
        server.path("interfaces/jisinterface.do", req -> {
            String usertype = "findOutsideUserByToken".equals(req.params.get("servicename")) ? "1"
                    : "findCorUserByToken".equals(req.params.get("servicename")) ? "2" : null;
            if (usertype == null) {
                return null;
            }
            String token = str(JsonParser.parseString(req.params.getOrDefault("params", "{}")).getAsJsonObject(), "token");
            JsonObject answer = new JsonObject();
            for (JsonElement e : req.store.list("jisUsers")) {
                if (token.equals(str(e.getAsJsonObject(), "token")) && usertype.equals(str(e.getAsJsonObject(), "usertype"))) {
                    answer.addProperty("retcode", "000000");
                    answer.addProperty("data", CryptoUtils.encrypt(ConstantNew.APPWORD, e.toString()));
                    return answer.toString();
                }
            }
            answer.addProperty("retcode", "100001");
            answer.addProperty("msg", "token无效");
            return answer.toString();
        });

        // Medals a user wears on the mine page.
        server.jpaas("jmportalnzjk", "wearingmedal", req -> {
            JsonObject medals = req.store.object("medals");
            String openid = str(req.biz, "openid");
            return success(medals.has(openid) ? medals.getAsJsonArray(openid).deepCopy() : new JsonArray());
        });

        // User messages: page by pageNo/pageSize, newest first.
        StubServer.Endpoint userMessages = req -> {
            String account = str(req.biz, "account");
            int pageNo = Integer.parseInt(str(req.biz, "pageNo", "1"));
            int pageSize = Integer.parseInt(str(req.biz, "pageSize", "10"));
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement e : req.store.list("userMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (account.equals(str(m, "account")) && index++ >= (pageNo - 1) * pageSize && page.size() < pageSize) {
                    page.add(m);
                }
            }
            return success(page);
        };
        server.jpaas("jmsnzjk", "getMessageListweb", userMessages);
        server.jpaas("jmsnzjk", "jmsremovemsgweb", req -> {
            boolean removed = removeBy(req.store.list("userMessages"), "iid", str(req.biz, "iid"));
            return flag(removed, removed ? "" : "消息不存在");
        });

        // System messages, grouped as the app parses them; type 2 pages on from a send time.
        server.jpaas("jmportalnzjk", "pushinfolist", req -> {
            String sendtime = str(req.biz, "sendtime");
            boolean more = "2".equals(str(req.biz, "type"));
            int size = Integer.parseInt(str(req.biz, "page", "10"));
            JsonArray titles = new JsonArray();
            for (JsonElement e : req.store.list("systemMessages")) {
                JsonObject m = e.getAsJsonObject();
                if ((!more || str(m, "sendtime").compareTo(sendtime) < 0) && titles.size() < size) {
                    titles.add(m);
                }
            }
            JsonObject group = new JsonObject();
            group.add("resourcetitle", titles);
            JsonArray resource = new JsonArray();
            resource.add(group);
            JsonObject answer = new JsonObject();
            answer.add("resource", resource);
            return answer.toString();
        });

        // Subscribed-app messages of the message centre: paged, and marked read on request.
        server.jpaas("jmsnzyywpimp", "getMessageListNewweb", req -> {
            String account = str(req.biz, "account");
            int pageNo = Integer.parseInt(str(req.biz, "pageNo", "1"));
            int pageSize = Integer.parseInt(str(req.biz, "pageSize", "10"));
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement e : req.store.list("appMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (account.equals(str(m, "account")) && index++ >= (pageNo - 1) * pageSize && page.size() < pageSize) {
                    page.add(m);
                }
            }
            return success(page);
        });
        server.jpaas("jmsnzyywpimp", "jmsReadMsg", req -> {
            for (JsonElement e : req.store.list("appMessages")) {
                if (str(e.getAsJsonObject(), "iid").equals(str(req.biz, "iid"))) {
                    e.getAsJsonObject().addProperty("isRead", 1);
                    return flag(true, "");
                }
            }
            return flag(false, "消息不存在");
        });

        // Message subscriptions of an account: every app with its state ("1" on), switched by subscriptionweb.
        StubServer.Endpoint subscriptionStates = req -> {
            JsonObject states = req.store.object("msgSubscriptions").has(str(req.biz, "account"))
                    ? req.store.object("msgSubscriptions").getAsJsonObject(str(req.biz, "account")) : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : req.store.list("msgApps")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                String appcode = str(app, "appcode");
                app.addProperty("subscriptionState", states.has(appcode) ? states.get(appcode).getAsString() : "0");
                list.add(app);
            }
            return success(list);
        };
        StubServer.Endpoint subscriptionSwitch = req -> {
            String account = str(req.biz, "account");
            JsonObject all = req.store.object("msgSubscriptions");
            if (!all.has(account)) {
                all.add(account, new JsonObject());
            }
            String state = str(req.biz, "state");
            all.getAsJsonObject(account).addProperty(str(req.biz, "appcode"), state);
            return flag(true, "1".equals(state) ? "订阅成功" : "取消订阅成功");
        };
        server.jpaas("jmsnzjk", "getsubcriptionstateweb", subscriptionStates);
        server.jpaas("jmsnzyywpimp", "getsubcriptionstateweb", subscriptionStates);
        server.jpaas("jmsnzjk", "subscriptionweb", subscriptionSwitch);
        server.jpaas("jmsnzyywpimp", "subscriptionweb", subscriptionSwitch);

        // Info-column subscriptions: categories, columns, and each user's own list.
        server.path("interfaces/bookcatesdimension.do", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", req.store.object("bookcates").get("flag").getAsString());
            answer.add("classes", req.store.list("bookClasses").deepCopy());
            return answer.toString();
        });
        server.path("interfaces/bookcateslist.do", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", req.store.object("bookcates").get("flag").getAsString());
            answer.add("resource", req.store.list("bookResources").deepCopy());
            return answer.toString();
        });
        server.path("interfaces/mybookcateslist.do", req -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : req.store.list("myBookcates")) {
                if (str(e.getAsJsonObject(), "loginid").equals(req.params.get("loginid"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("resourceid", str(e.getAsJsonObject(), "resourceid"));
                    row.addProperty("oprtime", str(e.getAsJsonObject(), "oprtime"));
                    mine.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "success");
            answer.add("resource", mine);
            return answer.toString();
        });
        server.path("interfaces/mybookcates.do", req -> {
            String loginid = req.params.getOrDefault("loginid", "");
            String resourceid = req.params.getOrDefault("resourceid", "");
            JsonArray mine = req.store.list("myBookcates");
            if (loginid.isEmpty() || resourceid.isEmpty()) {
                return result("error", "参数错误");
            }
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject row = mine.get(i).getAsJsonObject();
                if (loginid.equals(str(row, "loginid")) && resourceid.equals(str(row, "resourceid"))) {
                    mine.remove(i);
                }
            }
            if ("1".equals(req.params.get("type"))) {
                JsonObject row = new JsonObject();
                row.addProperty("loginid", loginid);
                row.addProperty("resourceid", resourceid);
                row.addProperty("oprtime", String.valueOf(System.currentTimeMillis()));
                mine.add(row);
            }
            return result("success", "");
        });
    }

    /** A code sent to the account (sendcode.do) must come back with the request; with none sent there is nothing to check. */
    private static boolean codeMatches(StubServer.Req req, String account) {
        JsonObject codes = req.store.object("codes");
        // An account with no stored code passes with any code or none, so regist.do and
        // updatepass.do are unchecked until sendcode.do has run for that exact key; a code sent to
        // a phone does not guard a loginid that differs from it.
        return !codes.has(account) || codes.get(account).getAsString().equals(req.params.get("code"));
    }

    private static JsonObject user(DataStore store, String loginid) {
        for (JsonElement e : store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (loginid != null && (loginid.equals(str(user, "loginname")) || loginid.equals(str(user, "mobile"))
                    || loginid.equals(str(user, "email")))) {
                return user;
            }
        }
        return null;
    }

    private static boolean removeBy(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), key).equals(value)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String result(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer.toString();
    }

    private static String success(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer.toString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
