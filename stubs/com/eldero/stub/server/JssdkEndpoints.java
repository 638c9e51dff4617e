// Part of the server stand-in (see StubServer): what the JS-SDK's web containers call.
package com.eldero.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class JssdkEndpoints {

    private JssdkEndpoints() {
    }

    static void register(StubServer server) {
        // Key, secret and plug-in switches of a light app, found by its address; an unknown app
        // gets no key and no modules.
        server.jpaas("jmopennzjk", "hqyymy", req -> {
            String appUrl = req.biz.has("appUrl") ? req.biz.get("appUrl").getAsString() : "";
            JsonObject data = new JsonObject();
            for (JsonElement e : req.store.list("lightapps")) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("appUrl").getAsString().equals(appUrl)) {
                    data = app.deepCopy();
                    data.remove("appUrl");
                    break;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", data);
            return answer.toString();
        });

        // Usage statistics of a light app (visit, exit, error): each report is kept.
        server.jpaas("jmopennzjk", "yyyhsjtj", req -> {
            JsonArray reports = req.store.list("appstatistics");
            reports.add(req.biz);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("count", reports.size());
            return answer.toString();
        });
    }
}
