// Part of the server stand-in (see StubServer): a matter's collect switch on its page (wdsc), the
// JIS ticket (sdjisjr) and the weather warnings (tqyj) of the qcb screens.
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuditEndpoints {

    private AuditEndpoints() {
    }

    static void register(StubServer server) {
        // Whether a user collected a matter: code 200 yes, 501 no. Listed by qcbscck.
        server.jpaas("wdsc", "qcbsccz", req -> code(find(req) != null));
        server.jpaas("wdsc", "qcbscadd", req -> {
            if (find(req) == null) {
                JsonObject matter = new JsonObject();
                for (String key : new String[]{"userid", "username", "collectid", "collectname", "type"}) {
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

        // JIS ticket of the logged-in user (LoginPlugin, LoginModule, ElderoJssdkUtils): data holds the
        // ticket as JSON text; each ticket issued is kept.
        server.jpaas("sdjisjr", "sdjiscommon", req -> {
            if (!"generateTicket".equals(str(req.biz, "servicename"))) {
                return "{\"result\":\"false\",\"message\":\"unknown service\"}";
            }
            String ticket = "TK" + (req.store.list("tickets").size() + 1);
            req.store.list("tickets").add(ticket);
            JsonObject data = new JsonObject();
            data.addProperty("ticket", ticket);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "true");
            answer.addProperty("data", data.toString());
            return answer.toString();
        });

        // Warnings as the weather service groups them: data holds each group's JSON text with its list.
        server.jpaas("tqyj", "tqyjjk", req -> {
            JsonObject group = new JsonObject();
            group.add("list", req.store.list("weatherWarnings").deepCopy());
            JsonArray data = new JsonArray();
            data.add(group.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "200");
            answer.add("data", data);
            return answer.toString();
        });
    }

    private static JsonElement find(StubServer.Req req) {
        for (JsonElement e : req.store.list("matters")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userid").equals(str(req.biz, "userid")) && str(m, "collectid").equals(str(req.biz, "collectid"))) {
                return e;
            }
        }
        return null;
    }

    private static String code(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", ok ? "200" : "501");
        answer.addProperty("message", ok ? "" : "未收藏");
        return answer.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
