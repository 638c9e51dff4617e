// Part of the server stand-in (see StubServer): the home channels, in the order kept, and what the qcb
// tabs call: weather, the workspace apps, the interact form; collected matters and app subscriptions.
package com.eldero.stub.server;

import static com.eldero.stub.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        // Channels of the home tabs; paths of this server made whole URLs.
        server.jpaas("jmportalnzjk", "channelfirst", req -> {
            JsonArray channels = new JsonArray();
            for (JsonElement e : req.store.list("homechannels")) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                for (String key : new String[]{"firstpic", "weexOffline", "remark"}) {
                    if (channel.has(key) && channel.get(key).getAsString().startsWith("/")) {
                        channel.addProperty(key, req.server.url() + channel.get(key).getAsString());
                    }
                }
                channels.add(channel);
            }
            JsonObject answer = new JsonObject();
            answer.add("channels", channels);
            return answer.toString();
        });

        // Today's weather of the located city.
        server.jpaas("tq", "tqjk", req -> {
            JsonObject answer = new JsonObject();
            answer.add("data", req.store.object("weather").deepCopy());
            return answer.toString();
        });

        // Weather warnings in force: one data entry per station, its warnings under "list".
        server.jpaas("tqyj", "tqyjjk", req -> {
            JsonObject station = new JsonObject();
            station.add("list", req.store.list("warnings").deepCopy());
            JsonArray data = new JsonArray();
            data.add(station.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "200");
            answer.add("data", data);
            return answer.toString();
        });

        // The logged-in user's workspace apps (user tab).
        server.jpaas("qcbbgkj", "getworkSpaceInfo", req -> {
            JsonObject data = new JsonObject();
            data.add("params", req.store.list("workspace").deepCopy());
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", data);
            return answer.toString();
        });

        // Interact form: departments, a code for the user's uuid, image uploads, the posting.
        server.jpaas("hqtjdxjk", "hqtjdxjk", req -> {
            JsonObject answer = new JsonObject();
            answer.add("group", req.store.list("interactGroups").deepCopy());
            return answer.toString();
        });
        server.jpaas("hqtjdxjk", "hqyzmjk", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "code-" + str(req.biz, "uuid"));
            return answer.toString();
        });
        server.jpaas("hqtjdxjk", "mslxscwjz", req -> {
            JsonObject answer = new JsonObject();
            if (str(req.biz, "pic").isEmpty()) {
                answer.addProperty("result", "fail");
                return answer.toString();
            }
            JsonArray uploads = req.store.list("interactFiles");
            uploads.add(str(req.biz, "pic").length());
            answer.addProperty("fileUuid", "file-" + uploads.size());
            return answer.toString();
        });
        matterCollect(server);
        subscriptions(server);
        server.jpaas("hqtjdxjk", "hqtjdxjkzs", req -> {
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"title", "content", "code", "groupid", "xjlbko"}) {
                if (str(req.biz, key).isEmpty()) {
                    answer.addProperty("result", "fail");
                    answer.addProperty("message", "缺少" + key);
                    return answer.toString();
                }
            }
            req.store.list("interactions").add(req.biz.deepCopy());
            answer.addProperty("result", "success");
            answer.addProperty("message", "提交成功");
            return answer.toString();
        });
    }

    // An account's app subscriptions: the fixed ones (subscribeDefaults) first, then those it saved by
    // lightorderall (resourceids, comma-separated), each the app of that id in the column colId.
    private static void subscriptions(StubServer server) {
        server.jpaas("wdsc", "qcbwddy", req -> {
            JsonObject apps = new JsonObject();
            for (Map.Entry<String, JsonElement> group : req.store.object("columns").getAsJsonObject("cates").entrySet()) {
                for (JsonElement column : group.getValue().getAsJsonArray()) {
                    if (str(column.getAsJsonObject(), "resourceid").equals(str(req.biz, "colId"))) {
                        for (JsonElement app : column.getAsJsonObject().getAsJsonArray("apps")) {
                            apps.add(str(app.getAsJsonObject(), "appid"), app);
                        }
                    }
                }
            }
            Set<String> ids = new LinkedHashSet<>();
            req.store.list("subscribeDefaults").forEach(id -> ids.add(id.getAsString()));
            ids.addAll(Arrays.asList(str(req.store.object("subscribed"), str(req.biz, "loginid")).split(",")));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                if (apps.has(id)) {
                    JsonObject app = apps.getAsJsonObject(id);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("uid", id);
                    entry.addProperty("name", str(app, "appname"));
                    entry.addProperty("iconUrl", req.server.url() + str(app, "iconpath"));
                    list.add(entry);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNo", 1);
            data.addProperty("totalCount", list.size());
            data.add("list", list);
            JsonObject answer = new JsonObject();
            answer.addProperty("resut", true);
            answer.add("data", data);
            return answer.toString();
        });
        server.jpaas("jmportalnzjk", "lightorderall", req -> {
            req.store.object("subscribed").addProperty(str(req.biz, "loginid"), str(req.biz, "resourceids"));
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "success");
            return answer.toString();
        });
    }

    // Matters collected in the QCB web container (listed by wdsc/qcbscck): query, add, cancel.
    private static void matterCollect(StubServer server) {
        server.jpaas("wdsc", "qcbsccz", req -> code(find(req) != null));
        server.jpaas("wdsc", "qcbscadd", req -> {
            if (find(req) == null) {
                JsonObject matter = new JsonObject();
                for (String key : new String[]{"collectid", "collectname", "userid", "username", "type"}) {
                    matter.addProperty(key, str(req.biz, key));
                }
                req.store.list("matters").add(matter);
            }
            return code(true);
        });
        server.jpaas("wdsc", "qcbqxsc", req -> {
            JsonElement matter = find(req);
            return code(matter != null && req.store.list("matters").remove(matter));
        });
    }

    private static JsonElement find(StubServer.Req req) {
        for (JsonElement e : req.store.list("matters")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "collectid").equals(str(req.biz, "collectid")) && str(m, "userid").equals(str(req.biz, "userid"))) {
                return e;
            }
        }
        return null;
    }

    private static String code(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", ok ? "200" : "501");
        return answer.toString();
    }
}
