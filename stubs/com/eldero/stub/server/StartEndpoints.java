// Part of the server stand-in (see StubServer): what the JS-SDK's app check and the app start call.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(StubServer server) {
        // App-validity check of ElderoJSSDK: the stand-in always refuses.
        server.jpaas("jmopennzjk", "qdhfxyz", req -> "{\"isvalid\":\"false\"}");

        // Splash settings; pictures are files of this server.
        server.jpaas("jmportalnzjk", "splash", req -> {
            JsonObject splash = req.store.object("splash").deepCopy();
            if (splash.has("pics")) {
                for (JsonElement pic : splash.getAsJsonArray("pics")) {
                    JsonObject p = pic.getAsJsonObject();
                    p.addProperty("pic", req.server.url() + p.get("pic").getAsString());
                }
            }
            return splash.toString();
        });

        // Switch of the statistics (data collection).
        server.jpaas("publicnzjk", "qdglcxxq", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", true);
            JsonObject message = new JsonObject();
            message.addProperty("isdata", req.store.object("settings").get("isdata").getAsInt());
            answer.add("message", message);
            return answer.toString();
        });

        // Statistics: each record is kept.
        server.jpaas("jdaasnzjk", "jdaascollect", req -> {
            JsonArray collected = req.store.list("collect");
            collected.add(req.biz);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", true);
            answer.addProperty("count", collected.size());
            return answer.toString();
        });

        // Notice shown at start instead of the version check.
        server.jpaas("jmportalnzjk", "noticeParameter", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", req.store.object("notice").deepCopy());
            return answer.toString();
        });

        // Version check: "0" when the client already has the newest version, else the stored answer.
        server.jpaas("jmportalnzjk", "versionupdate", req -> {
            JsonObject version = req.store.object("version");
            String newest = version.get("newversion").getAsString();
            boolean current = req.biz.has("version") && newest.equals(req.biz.get("version").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("hasnew", current ? "0" : version.get("hasnew").getAsString());
            String url = version.get("downloadurl").getAsString();
            answer.addProperty("downloadurl", url.startsWith("/") ? req.server.url() + url : url);
            JsonObject updatemsg = new JsonObject();
            updatemsg.addProperty("newversion", newest);
            updatemsg.addProperty("prompt", version.get("prompt").getAsString());
            answer.add("updatemsg", updatemsg);
            return answer.toString();
        });

        // Developer login (About us, five taps): the fields come SM2-encrypted to the real server's key,
        // which cannot be had, so this sign-in stand-in keeps each attempt and accepts one whose fields
        // are all present.
        server.jpaas("cafxkjdk", "kfzmsyz", req -> {
            req.store.list("developerLogins").add(req.biz.deepCopy());
            boolean complete = true;
            for (String field : new String[]{"name", "password"}) {
                complete &= !str(req.biz, field).isEmpty();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", complete);
            answer.addProperty("message", complete ? "验证登录成功" : "开发者账号或密码错误");
            return answer.toString();
        });

        // Long-press shortcuts of the launcher icon.
        server.jpaas("cafxkjdk", "findLongpressShortcut", req -> {
            JsonObject answer = new JsonObject();
            answer.add("data", req.store.list("shortcuts").deepCopy());
            return answer.toString();
        });
            // Privacy policy text (HTML).
        server.jpaas("jmportalnzjk", "findSecretParameter", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", req.store.object("privacy").deepCopy());
            return answer.toString();
        });

        // Feedback: one posted is kept, then listed newest first; type 1 gives the first page,
        // type 2 the page after the item created at sendtime.
        server.jpaas("jmportalnzjk", "uploadfeed", req -> {
            JsonObject answer = new JsonObject();
            String content = req.biz.has("content") ? req.biz.get("content").getAsString().trim() : "";
            if (content.isEmpty()) {
                answer.addProperty("result", "false");
                answer.addProperty("message", "反馈内容不能为空");
                return answer.toString();
            }
            JsonArray feedback = req.store.list("feedback");
            JsonObject item = new JsonObject();
            item.addProperty("uid", String.valueOf(feedback.size() + 1));
            item.addProperty("siteId", req.biz.has("siteid") ? req.biz.get("siteid").getAsString() : "");
            item.addProperty("content", content);
            item.addProperty("contact", req.biz.has("contact") ? req.biz.get("contact").getAsString() : "");
            item.addProperty("ctime", String.valueOf(System.currentTimeMillis()));
            item.addProperty("loginName", req.biz.has("loginname") ? req.biz.get("loginname").getAsString() : "");
            feedback.add(item);
            answer.addProperty("result", "true");
            answer.addProperty("message", "提交成功");
            return answer.toString();
        });

        server.jpaas("jmportalnzjk", "feedbacklist", req -> {
            JsonArray feedback = req.store.list("feedback");
            int page = req.biz.has("page") ? Integer.parseInt(req.biz.get("page").getAsString()) : 10;
            boolean more = req.biz.has("type") && "2".equals(req.biz.get("type").getAsString());
            long before = Long.MAX_VALUE;
            if (more && req.biz.has("sendtime") && !req.biz.get("sendtime").getAsString().isEmpty()) {
                before = Long.parseLong(req.biz.get("sendtime").getAsString());
            }
            JsonArray infolist = new JsonArray();
            for (int i = feedback.size() - 1; i >= 0 && infolist.size() < page; i--) {
                JsonObject item = feedback.get(i).getAsJsonObject();
                if (Long.parseLong(item.get("ctime").getAsString()) < before) {
                    infolist.add(item.deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("infolist", infolist);
            return answer.toString();
        });
    }
}
