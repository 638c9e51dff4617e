// Part of the server stand-in (see StubServer): a matter's collect switch on its page (wdsc) and the
// weather warnings (tqyj) of the qcb screens.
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
